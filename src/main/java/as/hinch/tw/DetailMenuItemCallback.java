/*
 * Rx Action1 pairing a DetailActivity with one FeedItem fixed at creation; each emitted value is
 * cast to a FeedItem array and passed together with that item to bindChallenge, so one instance
 * serves one item.
 */
package as.hinch.tw;

final class DetailMenuItemCallback implements rx.functions.Action1 {
    private final DetailActivity activity;
    private final FeedItem menuItem;

    private DetailMenuItemCallback(DetailActivity activity,
                                   FeedItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    public static rx.functions.Action1 create(DetailActivity activity,
                                                FeedItem menuItem) {
        return new DetailMenuItemCallback(activity, menuItem);
    }

    @Override
    public void call(Object items) {
        activity.bindChallenge(menuItem, (FeedItem[]) items);
    }
}
