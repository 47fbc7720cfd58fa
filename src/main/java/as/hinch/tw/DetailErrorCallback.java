package as.hinch.tw;

/**
 * Shared stateless instance; every error is sent to the channel-load error logger.
 */
final class DetailErrorCallback implements g.c.b_2 {
    private static final DetailErrorCallback INSTANCE = new DetailErrorCallback();

    private DetailErrorCallback() {
        // Private constructor
    }

    public static g.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        DetailActivity.logChannelLoadError((Throwable) error);
    }
}
