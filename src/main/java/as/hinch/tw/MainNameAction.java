package as.hinch.tw;

/**
 * Forwards each String result to MainActivity through access$4000.
 */
final class MainNameAction implements g.c.b_2 {
    private final MainActivity activity;

    private MainNameAction(MainActivity activity) {
        this.activity = activity;
    }

    public static g.c.b_2 create(MainActivity activity) {
        return new MainNameAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.refreshTeams((String) result);
    }
}
