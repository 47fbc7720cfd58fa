/*
 * Holds one MainActivity and is built through create. A value that is not a String fails the cast
 * with ClassCastException, while null passes through unchanged.
 */
package as.hinch.tw;

/**
 * Forwards each String result to MainActivity.refreshTeams.
 */
final class MainNameAction implements rx.functions.Action1 {
    private final MainActivity activity;

    private MainNameAction(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MainActivity activity) {
        return new MainNameAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.refreshTeams((String) result);
    }
}
