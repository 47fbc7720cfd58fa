/*
 * Shared error callback for restartable request 1, the team request; MainPresenter.reportVerbose
 * shows the Throwable on MainActivity with level 1.
 */
package as.hinch.tw;

final class VerboseLogAction implements rx.functions.Action2 {

    private static final rx.functions.Action2 INSTANCE = new VerboseLogAction();

    private VerboseLogAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object activity, Object error) {
        MainPresenter.reportVerbose(((MainActivity)activity), (Throwable)error);
    }
}
