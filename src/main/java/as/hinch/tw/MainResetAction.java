/*
 * Holds one MainActivity and is built through create. Because the emitted value is cast to Void,
 * only null values reach the activity without a ClassCastException.
 */
package as.hinch.tw;

/**
 * Forwards each event to MainActivity.toggleMatchesExpanded.
 */
final class MainResetAction implements rx.functions.Action1 {
    private final MainActivity activity;

    private MainResetAction(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MainActivity activity) {
        return new MainResetAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.toggleMatchesExpanded((Void) result);
    }
}
