/*
 * Single shared Func1 with no state that casts each emitted path to String and returns whatever
 * CameraActivity.uploadImage yields for it.
 */
package as.hinch.tw;

final class CameraPathMapper implements rx.functions.Func1 {
    private static final CameraPathMapper INSTANCE = new CameraPathMapper();

    private CameraPathMapper() {
        // Private constructor
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object path) {
        return CameraActivity.uploadImage((String) path);
    }
}
