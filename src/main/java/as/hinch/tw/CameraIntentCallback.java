/*
 * Rx Action1 holding a CameraActivity and an Intent fixed at creation; each emitted value is cast
 * to Void and passed with that Intent to shareIntent.
 */
package as.hinch.tw;

import android.content.Intent;

final class CameraIntentCallback implements rx.functions.Action1 {
    private final CameraActivity activity;
    private final Intent intent;

    private CameraIntentCallback(CameraActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public static rx.functions.Action1 create(CameraActivity activity, Intent intent) {
        return new CameraIntentCallback(activity, intent);
    }

    @Override
    public void call(Object value) {
        activity.shareIntent(intent, (Void) value);
    }
}
