/*
 * Rx Action1 bound to one VideoActivity that casts each emitted value to Void and passes it to
 * onContinueClicked; instances come only from create().
 */
package as.hinch.tw;

final class VideoCompleteCallback implements rx.functions.Action1 {
    private final VideoActivity activity;

    private VideoCompleteCallback(VideoActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(VideoActivity activity) {
        return new VideoCompleteCallback(activity);
    }
    @Override
    public void call(Object value) {
        activity.onContinueClicked((Void) value);
    }
}
