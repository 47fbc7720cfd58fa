/*
 * Single shared Action1 with no state: each error is cast to Throwable and passed to
 * DetailActivity.logTeamChannelError, so one instance serves every subscription.
 */
package as.hinch.tw;

final class DetailThrowableCallback implements rx.functions.Action1 {
    private static final DetailThrowableCallback INSTANCE = new DetailThrowableCallback();

    private DetailThrowableCallback() {
        // Private constructor
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        DetailActivity.logTeamChannelError((Throwable) error);
    }
}
