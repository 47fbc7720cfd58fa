/*
 * Shared factory for restartable request 4; each call returns the client-session Observable from
 * MainPresenter.buildConfigRequest.
 */
package as.hinch.tw;

final class ConfigCallable implements rx.functions.Func0 {

    private static final rx.functions.Func0 INSTANCE = new ConfigCallable();

    private ConfigCallable() {

    }

    public static rx.functions.Func0 getInstance() {

        return INSTANCE;
    }

    @Override
    public Object call() {

        return MainPresenter.buildConfigRequest();
    }
}
