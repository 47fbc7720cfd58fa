/*
 * Rx Action1 capturing a DetailActivity and an Intent at creation; each emission is cast to Void
 * and passed with the stored Intent to shareChallengeChooser, and instances come only from
 * create().
 */
package as.hinch.tw;

import android.content.Intent;

final class DetailIntentCallback implements rx.functions.Action1 {
    private final DetailActivity activity;
    private final Intent intent;

    private DetailIntentCallback(DetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public static rx.functions.Action1 create(DetailActivity activity, Intent intent) {
        return new DetailIntentCallback(activity, intent);
    }

    @Override
    public void call(Object value) {
        activity.shareChallengeChooser(intent, (Void) value);
    }
}
