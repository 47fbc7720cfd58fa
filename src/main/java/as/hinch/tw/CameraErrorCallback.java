/*
 * Single shared Action1 with no state: getInstance returns it, and each error is cast to Throwable
 * and handed to CameraActivity.logError.
 */
package as.hinch.tw;

final class CameraErrorCallback implements rx.functions.Action1 {
    private static final CameraErrorCallback INSTANCE = new CameraErrorCallback();

    private CameraErrorCallback() {
        // Private constructor
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        CameraActivity.logError((Throwable) error);
    }
}
