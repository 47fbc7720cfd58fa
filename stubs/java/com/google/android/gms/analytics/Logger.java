// Stands in for Google Analytics' Logger: a(level) is setLogLevel.
package com.google.android.gms.analytics;

public class Logger {
    public void a(int level) {
    }
}
