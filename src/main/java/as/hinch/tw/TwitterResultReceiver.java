/*
 * Logs the outcome of a tweet compose upload. The UPLOAD_SUCCESS action logs the tweet id extra;
 * any other action reads the retry intent extra and logs its data string.
 */
package as.hinch.tw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TwitterResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Intent i = intent;
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
            TwitterUtils.logVerbose("TwitterResultReceiver", "Success! tweetId: " + i.getExtras().getLong("EXTRA_TWEET_ID"));
        } else {
            final Intent retryIntent = i.getExtras().getParcelable("EXTRA_RETRY_INTENT");
            TwitterUtils.logVerbose("TwitterResultReceiver", "Err... retry data: " + retryIntent.getDataString());
        }
    }
}
