/*
 * Holds one MainActivity and is built through create. The emitted value is cast to Void, so only
 * null values pass without a ClassCastException.
 */
package as.hinch.tw;

/**
 * Forwards each event to MainActivity.openBannerLink.
 */
final class MainShowAction implements rx.functions.Action1 {
    private final MainActivity activity;

    private MainShowAction(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MainActivity activity) {
        return new MainShowAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.openBannerLink((Void) result);
    }
}
