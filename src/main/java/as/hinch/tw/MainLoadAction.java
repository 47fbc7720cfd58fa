package as.hinch.tw;

/**
 * Forwards each event to MainActivity.openTeamFeed.
 */
final class MainLoadAction implements g.c.b_2 {
    private final MainActivity activity;

    private MainLoadAction(MainActivity activity) {
        this.activity = activity;
    }

    public static g.c.b_2 create(MainActivity activity) {
        return new MainLoadAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.openTeamFeed((Void) result);
    }
}
