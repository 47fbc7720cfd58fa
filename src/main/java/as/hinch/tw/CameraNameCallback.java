package as.hinch.tw;

/**
 * Passes each emitted String to the activity's upload-complete handler.
 */
final class CameraNameCallback implements g.c.b_2 {
    private final CameraActivity activity;

    private CameraNameCallback(CameraActivity activity) {
        this.activity = activity;
    }

    public static g.c.b_2 create(CameraActivity activity) {
        return new CameraNameCallback(activity);
    }

    @Override
    public void call(Object value) {
        activity.onUploadComplete((String) value);
    }
}
