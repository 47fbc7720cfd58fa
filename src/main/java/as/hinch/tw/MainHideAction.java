package as.hinch.tw;

/**
 * Forwards each event to MainActivity through access$4200.
 */
final class MainHideAction implements g.c.b_2 {
    private final MainActivity activity;

    private MainHideAction(MainActivity activity) {
        this.activity = activity;
    }

    public static g.c.b_2 create(MainActivity activity) {
        return new MainHideAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.openAddTeam((Void) result);
    }
}
