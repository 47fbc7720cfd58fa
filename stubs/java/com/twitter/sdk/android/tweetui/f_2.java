// Stands in for Twitter Kit's CompactTweetView (shrunk name f_2); see c_2.
package com.twitter.sdk.android.tweetui;

import android.content.Context;

import com.twitter.sdk.android.core.models.Tweet;

public class f_2 extends c_2 {
    /**
     * Lays out as c_2; Twitter Kit's compact view has its own layout.
     */
    public f_2(Context context, Tweet tweet, int styleResId) {
        super(context, tweet, styleResId);
    }
}
