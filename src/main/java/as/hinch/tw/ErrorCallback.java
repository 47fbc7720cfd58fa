/*
 * Single shared Action1 with no state that casts each error to Throwable and hands it to
 * TwitterUtils.ignoreError, which discards it.
 */
package as.hinch.tw;

final class ErrorCallback implements rx.functions.Action1 {
    private static final ErrorCallback INSTANCE = new ErrorCallback();

    private ErrorCallback() {
        // Private constructor
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        TwitterUtils.ignoreError((Throwable) error);
    }
}
