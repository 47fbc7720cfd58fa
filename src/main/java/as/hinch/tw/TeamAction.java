/*
 * Shared success callback for restartable request 1: the result is cast to FeedItem.FeedSections
 * and reaches MainActivity.updateFeeds through MainPresenter.showFeeds.
 */
package as.hinch.tw;

final class TeamAction implements rx.functions.Action2 {

    private static final rx.functions.Action2 INSTANCE = new TeamAction();

    private TeamAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object activity, Object result) {
        MainPresenter.showFeeds(((MainActivity)activity), ((FeedItem.FeedSections)result));
    }

}
