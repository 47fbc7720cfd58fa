// Stands in for Twitter Kit's TweetUi kit, handed to Fabric; it holds nothing.
package com.twitter.sdk.android.tweetui;

public class TweetUi {
}
