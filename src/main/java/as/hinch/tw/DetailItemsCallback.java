/*
 * Rx Action1 bound to one DetailActivity that casts each emitted value to a FeedItem array and
 * hands it to bindTweets; instances come only from create().
 */
package as.hinch.tw;

final class DetailItemsCallback implements rx.functions.Action1 {
    private final DetailActivity activity;

    private DetailItemsCallback(DetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(DetailActivity activity) {
        return new DetailItemsCallback(activity);
    }

    @Override
    public void call(Object items) {
        activity.bindTweets((FeedItem[]) items);
    }
}
