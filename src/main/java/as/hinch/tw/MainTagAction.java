package as.hinch.tw;

/**
 * Forwards each String result to MainActivity through access$3600.
 */
final class MainTagAction implements g.c.b_2 {
    private final MainActivity activity;

    private MainTagAction(MainActivity activity) {
        this.activity = activity;
    }

    public static g.c.b_2 create(MainActivity activity) {
        return new MainTagAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.updateTeamHeader((String) result);
    }
}
