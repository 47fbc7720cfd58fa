// Stands in for Twitter Kit's TweetComposer kit, handed to Fabric; it holds nothing.
package com.twitter.sdk.android.tweetcomposer;

public class TweetComposer {
}
