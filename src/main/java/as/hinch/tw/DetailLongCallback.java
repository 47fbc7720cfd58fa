/*
 * Rx Action1 that stores a DetailActivity and a long id at creation; each emission is cast to Void
 * and passed together with that id to shareTweet.
 */
package as.hinch.tw;

final class DetailLongCallback implements rx.functions.Action1 {
    private final DetailActivity activity;
    private final long id;

    private DetailLongCallback(DetailActivity activity, long id) {
        this.activity = activity;
        this.id = id;
    }

    public static rx.functions.Action1 create(DetailActivity activity,
                                                long id) {
        return new DetailLongCallback(activity, id);
    }

    @Override
    public void call(Object value) {
        activity.shareTweet(id, (Void) value);
    }
}
