/*
 * Shared success callback for restartable request 6: the dated matches JSON is cast to a Gson
 * JsonElement and passed to MainActivity through MainPresenter.showMatches.
 */
package as.hinch.tw;

final class MatchesAction implements rx.functions.Action2 {

    private static final rx.functions.Action2 INSTANCE = new MatchesAction();

    private MatchesAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object activity, Object result) {
        MainPresenter.showMatches(((MainActivity)activity), ((com.google.gson.JsonElement)result));
    }
}
