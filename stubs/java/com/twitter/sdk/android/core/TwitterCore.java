// Stands in for Twitter Kit's TwitterCore: the session manager, and logOut.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static TwitterCore instance;
    private final SessionManager sessionManager = new SessionManager();

    /**
     * Ignores the config, which Twitter Kit keeps for getAuthConfig.
     */
    public TwitterCore(TwitterAuthConfig authConfig) {
        instance = this;
    }

    public static synchronized TwitterCore getInstance() {
        if (instance == null) {
            instance = new TwitterCore(null);
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void logOut() {
        sessionManager.setActiveSession(null);
    }
}
