// Stands in for Google Analytics (GoogleAnalytics, shrunk name d_2): a(Context) is getInstance,
// g() getLogger, b(seconds) setLocalDispatchPeriod, a(xmlRes) newTracker. Nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class d_2 {
    private static d_2 instance;
    private final Logger logger = new Logger();

    public static synchronized d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public Logger g() {
        return logger;
    }

    public void b(int dispatchPeriodSeconds) {
    }

    /**
     * The XML config resource is ignored here, unlike newTracker.
     */
    public h a(int configResId) {
        return new h();
    }
}
