// Stands in for Twitter Kit's TwitterAuthToken: the session's token (b) and secret (c).
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String b;
    public final String c;

    public TwitterAuthToken(String token, String secret) {
        this.b = token;
        this.c = secret;
    }
}
