package as.hinch.tw;

/**
 * Shared stateless instance; every error is sent to the team channel error logger.
 */
final class DetailThrowableCallback implements g.c.b_2 {
    private static final DetailThrowableCallback INSTANCE = new DetailThrowableCallback();

    private DetailThrowableCallback() {
        // Private constructor
    }

    public static g.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        DetailActivity.logTeamChannelError((Throwable) error);
    }
}
