/*
 * Shared error callback for the MatchesFragment URL request; it casts the error to Throwable and
 * passes it to MatchesFragment.logError.
 */
package as.hinch.tw;

final class ErrorHandler implements rx.functions.Action1 {

    private static final rx.functions.Action1 INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        MatchesFragment.logError((Throwable)throwable);
    }

}
