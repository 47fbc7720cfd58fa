/*
 * Holds one MainActivity and is built through create. A value that is not a String fails the cast
 * with ClassCastException; null is passed on unchanged to the activity.
 */
package as.hinch.tw;

/**
 * Forwards each String result to MainActivity.updateTeamHeader.
 */
final class MainTagAction implements rx.functions.Action1 {
    private final MainActivity activity;

    private MainTagAction(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MainActivity activity) {
        return new MainTagAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.updateTeamHeader((String) result);
    }
}
