// Stands in for Twitter Kit's TwitterSession (shrunk name v): a() is getAuthToken, c() getUserId.
package com.twitter.sdk.android.core;

public class v {
    private final TwitterAuthToken authToken;
    private final long userId;

    public v(TwitterAuthToken authToken, long userId) {
        this.authToken = authToken;
        this.userId = userId;
    }

    public TwitterAuthToken a() {
        return authToken;
    }

    public long c() {
        return userId;
    }
}
