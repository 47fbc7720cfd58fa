package as.hinch.tw;

/**
 * Closes the activity when the value, cast to Void, arrives.
 */
final class CameraDoneCallback implements g.c.b_2 {
    private final CameraActivity activity;

    private CameraDoneCallback(CameraActivity activity) {
        this.activity = activity;
    }

    public static g.c.b_2 create(CameraActivity activity) {
        return new CameraDoneCallback(activity);
    }

    @Override
    public void call(Object value) {
        activity.closeActivity((Void) value);
    }
}
