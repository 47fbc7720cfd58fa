package as.hinch.tw;

/**
 * Stateless, so one shared instance serves every subscription; errors are dropped.
 */
final class ErrorCallback implements g.c.b_2 {
    private static final ErrorCallback INSTANCE = new ErrorCallback();

    private ErrorCallback() {
        // Private constructor
    }

    public static g.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        TwitterUtils.ignoreError((Throwable) error);
    }
}
