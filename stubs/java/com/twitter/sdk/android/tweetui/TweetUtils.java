// Stands in for Twitter Kit's TweetUtils: loadTweet asks the stand-in server for the tweet
// (GET /1.1/statuses/show.json?id=<id>) and answers the callback on the main looper.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.a.o;
import com.twitter.sdk.android.core.models.Tweet;

public final class TweetUtils {
    public static void loadTweet(final long tweetId, Callback<Tweet> callback) {
        TwitterApiClient.async(() -> TwitterApiClient.GSON.fromJson(TwitterApiClient.get("/1.1/statuses/show.json?id=" + tweetId), o.class), callback);
    }
}
