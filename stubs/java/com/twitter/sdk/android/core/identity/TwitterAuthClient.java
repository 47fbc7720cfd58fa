// Stands in for Twitter Kit's TwitterAuthClient: signing in asks the stand-in server for the
// account (GET /1.1/account/verify_credentials.json) and makes a session for it, with a
// placeholder token and secret, the active session.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.v;

public class TwitterAuthClient {
    private static final String VERIFY_CREDENTIALS = "/1.1/account/verify_credentials.json";

    public void authorize(Activity activity, Callback<v> callback) {
        // No login screen here; Twitter Kit opens the Twitter app or web OAuth.
        TwitterApiClient.async(() -> {
            com.twitter.sdk.android.core.a.s user = fetchUser();
            v session = new v(new TwitterAuthToken("stand-in-token", "stand-in-secret"), Long.parseLong(user.c));
            TwitterCore.getInstance().getSessionManager().setActiveSession(session);
            return session;
        }, callback);
    }

    public void verifyCredentials(Callback<com.twitter.sdk.android.core.a.s> callback) {
        TwitterApiClient.async(TwitterAuthClient::fetchUser, callback);
    }

    private static com.twitter.sdk.android.core.a.s fetchUser() throws java.io.IOException {
        return TwitterApiClient.GSON.fromJson(TwitterApiClient.get(VERIFY_CREDENTIALS), com.twitter.sdk.android.core.a.s.class);
    }
}
