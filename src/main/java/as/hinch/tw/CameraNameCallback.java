/*
 * Rx Action1 bound to one CameraActivity that casts each emitted value to String and passes it to
 * onUploadComplete; instances come only from create().
 */
package as.hinch.tw;

final class CameraNameCallback implements rx.functions.Action1 {
    private final CameraActivity activity;

    private CameraNameCallback(CameraActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(CameraActivity activity) {
        return new CameraNameCallback(activity);
    }

    @Override
    public void call(Object value) {
        activity.onUploadComplete((String) value);
    }
}
