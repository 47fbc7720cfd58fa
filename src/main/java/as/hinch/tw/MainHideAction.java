/*
 * Built only through create around one MainActivity. The emitted value is cast to Void, so only
 * null values pass without a ClassCastException.
 */
package as.hinch.tw;

/**
 * Forwards each event to MainActivity.openAddTeam.
 */
final class MainHideAction implements rx.functions.Action1 {
    private final MainActivity activity;

    private MainHideAction(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MainActivity activity) {
        return new MainHideAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.openAddTeam((Void) result);
    }
}
