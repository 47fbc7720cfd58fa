/*
 * Shared success callback for restartable request 5: the result is cast to FeedItem[] and reaches
 * MainActivity.updateChallenges through MainPresenter.showChallenges.
 */
package as.hinch.tw;

final class TeamsAction implements rx.functions.Action2 {

    private static final rx.functions.Action2 INSTANCE = new TeamsAction();

    private TeamsAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object activity, Object result) {
        MainPresenter.showChallenges(((MainActivity)activity), ((FeedItem[])result));
    }
}
