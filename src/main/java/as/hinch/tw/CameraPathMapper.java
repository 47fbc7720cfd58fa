package as.hinch.tw;

/**
 * Mapping step: turns each emitted path String into the result of CameraActivity.uploadImage.
 */
final class CameraPathMapper implements g.c.f_2 {
    private static final CameraPathMapper INSTANCE = new CameraPathMapper();

    private CameraPathMapper() {
        // Private constructor
    }

    public static g.c.f_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object path) {
        return CameraActivity.uploadImage((String) path);
    }
}
