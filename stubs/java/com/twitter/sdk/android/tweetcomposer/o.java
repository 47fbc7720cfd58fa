// Stands in for Twitter Kit's TweetComposer kit (shrunk name o), handed to Fabric; it holds
// nothing.
package com.twitter.sdk.android.tweetcomposer;

public class o {
}
