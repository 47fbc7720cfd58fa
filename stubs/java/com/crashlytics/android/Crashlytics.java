// Stands in for Crashlytics: log(priority, tag, message) writes to Logcat; nothing is sent.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static Crashlytics instance;

    public Crashlytics() {
        instance = this;
    }

    public static Crashlytics getInstance() {
        return instance;
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
