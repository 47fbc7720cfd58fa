/*
 * Shared error callback for restartable request 3, the banner chain; MainPresenter.reportDebug
 * shows the Throwable on MainActivity at Log.DEBUG level.
 */
package as.hinch.tw;

final class DebugLogAction implements rx.functions.Action2 {

    private static final rx.functions.Action2 INSTANCE = new DebugLogAction();

    private DebugLogAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object activity, Object error) {
        MainPresenter.reportDebug(((MainActivity)activity), (Throwable)error);
    }
}
