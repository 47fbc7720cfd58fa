/*
 * Rx Action1 bound to one CameraActivity that casts each emitted value to Void and passes it to
 * onPhotoReady; instances come only from create().
 */
package as.hinch.tw;

final class CameraCompleteCallback implements rx.functions.Action1 {
    private final CameraActivity activity;

    private CameraCompleteCallback(CameraActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(CameraActivity activity) {
        return new CameraCompleteCallback(activity);
    }

    @Override
    public void call(Object value) {
        activity.onPhotoReady((Void) value);
    }
}
