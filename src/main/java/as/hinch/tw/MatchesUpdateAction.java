/*
 * Shared success callback for restartable request 3: the JSON from the banner link request reaches
 * MainActivity.updateBanner through MainPresenter.showBanner.
 */
package as.hinch.tw;

final class MatchesUpdateAction implements rx.functions.Action2 {

    private static final rx.functions.Action2 INSTANCE = new MatchesUpdateAction();

    private MatchesUpdateAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object activity, Object result) {
        MainPresenter.showBanner(((MainActivity)activity), ((com.google.gson.JsonElement)result));
    }
}
