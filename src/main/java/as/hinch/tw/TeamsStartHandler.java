/*
 * Rx callback for Void events. Each time it fires it calls showFeedbackDialog on its
 * TeamsActivity, passing the emitted value through unchanged.
 */
package as.hinch.tw;

import rx.functions.Action1;

final class TeamsStartHandler implements Action1<Void> {
    private final TeamsActivity activity;
    private TeamsStartHandler(TeamsActivity activity) {
        this.activity = activity;
    }

    public static Action1<Void> create(TeamsActivity activity) {
        return new TeamsStartHandler(activity);
    }

    @Override
    public void call(Void nothing) {
        activity.showFeedbackDialog(nothing);
    }
}
