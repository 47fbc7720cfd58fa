// Stands in for Crashlytics (com.crashlytics.android.Crashlytics, shrunk name com.a.a.a_2): e() is
// getInstance, a(priority, tag, message) is log, which writes to Logcat; nothing is sent.
package com.a.a;

import android.util.Log;

public class a_2 {
    private static a_2 instance;

    public a_2() {
        instance = this;
    }

    public static a_2 e() {
        return instance;
    }

    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
