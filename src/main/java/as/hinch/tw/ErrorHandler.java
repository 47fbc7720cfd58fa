package as.hinch.tw;

/**
 * Stateless error callback that only logs the failure, shared as one instance.
 */
final class ErrorHandler implements g.c.b_2 {

    private static final g.c.b_2 INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    public static g.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        MatchesFragment.logError((Throwable)throwable);
    }

}
