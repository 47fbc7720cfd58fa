/*
 * Shared error callback for restartable request 6, the dated matches query;
 * MainPresenter.reportError shows the Throwable on MainActivity at Log.ERROR level.
 */
package as.hinch.tw;

final class ErrorLogAction implements rx.functions.Action2 {

    private static final rx.functions.Action2 INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object activity, Object error) {
        MainPresenter.reportError(((MainActivity)activity), (Throwable)error);
    }

}
