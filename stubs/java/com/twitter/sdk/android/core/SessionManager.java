// Stands in for Twitter Kit's SessionManager: keeps the active session in memory; it is null
// when signed out.
package com.twitter.sdk.android.core;

public class SessionManager {
    private volatile v activeSession;

    public v getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(v session) {
        activeSession = session;
    }
}
