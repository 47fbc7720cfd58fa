// Stands in for Twitter Kit's TwitterCore (shrunk name r): d() is getInstance, j() the session
// manager, i() logOut.
package com.twitter.sdk.android.core;

public class r {
    private static r instance;
    private final SessionManager sessionManager = new SessionManager();

    public r(TwitterAuthConfig authConfig) {
        instance = this;
    }

    public static synchronized r d() {
        if (instance == null) {
            instance = new r(null);
        }
        return instance;
    }

    public SessionManager j() {
        return sessionManager;
    }

    public void i() {
        sessionManager.setActiveSession(null);
    }
}
