/*
 * Rx action bound to one MainActivity that passes each value, cast to Void, to openTeamFeed; a
 * non-null value fails the cast.
 */
package as.hinch.tw;

final class MainLoadAction implements rx.functions.Action1 {
    private final MainActivity activity;

    private MainLoadAction(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MainActivity activity) {
        return new MainLoadAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.openTeamFeed((Void) result);
    }
}
