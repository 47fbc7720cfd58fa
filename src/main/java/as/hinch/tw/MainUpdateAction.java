/*
 * Rx action bound to one MainActivity that passes each value, cast to Void, to openDetail; a
 * non-null value fails the cast.
 */
package as.hinch.tw;

final class MainUpdateAction implements rx.functions.Action1 {
    private final MainActivity activity;

    private MainUpdateAction(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MainActivity activity) {
        return new MainUpdateAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.openDetail((Void) result);
    }
}
