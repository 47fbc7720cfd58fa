// Stands in for Twitter Kit's TwitterAuthConfig, handed to TwitterCore (r); it holds nothing.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
