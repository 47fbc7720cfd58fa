package as.hinch.tw;

/**
 * Forwards each event to MainActivity.openDetail.
 */
final class MainUpdateAction implements g.c.b_2 {
    private final MainActivity activity;

    private MainUpdateAction(MainActivity activity) {
        this.activity = activity;
    }

    public static g.c.b_2 create(MainActivity activity) {
        return new MainUpdateAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.openDetail((Void) result);
    }
}
