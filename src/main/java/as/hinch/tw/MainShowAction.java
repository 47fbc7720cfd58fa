package as.hinch.tw;

/**
 * Forwards each event to MainActivity through access$4100.
 */
final class MainShowAction implements g.c.b_2 {
    private final MainActivity activity;

    private MainShowAction(MainActivity activity) {
        this.activity = activity;
    }

    public static g.c.b_2 create(MainActivity activity) {
        return new MainShowAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.openBannerLink((Void) result);
    }
}
