// Stands in for Twitter Kit's TweetView (shrunk name ag); see c_2.
package com.twitter.sdk.android.tweetui;

import android.content.Context;

import com.twitter.sdk.android.core.models.Tweet;

public class ag extends c_2 {
    public ag(Context context, Tweet tweet, int styleResId) {
        super(context, tweet, styleResId);
    }
}
