/*
 * Shared error callback for restartable request 4, the client-session request;
 * MainPresenter.reportInfo shows the Throwable on MainActivity at Log.INFO level.
 */
package as.hinch.tw;

final class InfoLogAction implements rx.functions.Action2 {

    private static final rx.functions.Action2 INSTANCE = new InfoLogAction();

    private InfoLogAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object activity, Object error) {
        MainPresenter.reportInfo(((MainActivity)activity), (Throwable)error);
    }
}
