/*
 * Shared error callback for restartable request 5, the refresh request; MainPresenter.reportWarn
 * shows the Throwable on MainActivity at Log.WARN level.
 */
package as.hinch.tw;

final class WarnLogAction implements rx.functions.Action2 {

    private static final rx.functions.Action2 INSTANCE = new WarnLogAction();

    private WarnLogAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object activity, Object error) {
        MainPresenter.reportWarn(((MainActivity)activity), (Throwable)error);
    }
}
