package as.hinch.tw;

/**
 * Forwards each String result to MainActivity through access$3100.
 */
final class MainStringAction implements g.c.b_2 {
    private final MainActivity activity;

    private MainStringAction(MainActivity activity) {
        this.activity = activity;
    }

    public static g.c.b_2 create(MainActivity activity) {
        return new MainStringAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.loadTwitterProfile((String) result);
    }
}
