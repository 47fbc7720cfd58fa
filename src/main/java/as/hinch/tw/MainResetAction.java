package as.hinch.tw;

/**
 * Forwards each event to MainActivity through access$4300.
 */
final class MainResetAction implements g.c.b_2 {
    private final MainActivity activity;

    private MainResetAction(MainActivity activity) {
        this.activity = activity;
    }

    public static g.c.b_2 create(MainActivity activity) {
        return new MainResetAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.toggleMatchesExpanded((Void) result);
    }
}
