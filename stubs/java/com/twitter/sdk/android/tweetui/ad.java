// Stands in for Twitter Kit's TweetUi kit (shrunk name ad), handed to Fabric; it holds nothing.
package com.twitter.sdk.android.tweetui;

public class ad {
}
