// Stands in for Snowplow's Session: a(boolean) is setIsBackground, which does nothing here.
package com.d.a.a;

public class Session {
    public void a(boolean isBackground) {
    }
}
