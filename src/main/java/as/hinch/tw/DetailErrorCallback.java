/*
 * Single shared Action1 with no state: each error is cast to Throwable and passed to
 * DetailActivity.logChannelLoadError, so one instance serves every subscription.
 */
package as.hinch.tw;

final class DetailErrorCallback implements rx.functions.Action1 {
    private static final DetailErrorCallback INSTANCE = new DetailErrorCallback();

    private DetailErrorCallback() {
        // Private constructor
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        DetailActivity.logChannelLoadError((Throwable) error);
    }
}
