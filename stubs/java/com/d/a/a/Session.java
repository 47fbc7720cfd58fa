// Stands in for Snowplow's Session: a(boolean) is setIsBackground.
package com.d.a.a;

public class Session {
    public volatile boolean background;

    public void a(boolean isBackground) {
        background = isBackground;
    }
}
