/*
 * Rx Action1 bound to one CameraActivity that casts each emitted value to Void and passes it to
 * closeActivity; instances come only from create().
 */
package as.hinch.tw;

final class CameraDoneCallback implements rx.functions.Action1 {
    private final CameraActivity activity;

    private CameraDoneCallback(CameraActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(CameraActivity activity) {
        return new CameraDoneCallback(activity);
    }

    @Override
    public void call(Object value) {
        activity.closeActivity((Void) value);
    }
}
