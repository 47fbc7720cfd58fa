// Stands in for Google Analytics' Tracker (shrunk name h): a/b/c(boolean) are the setup switches,
// a(name) setScreenName, a(key, value) set, a(hit) send. Nothing is sent: each hit is kept in
// events (the last 100) with the screen name under "screen" and the set fields.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class h {
    public static final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void a(boolean enabled) {
    }

    public void c(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    /**
     * Kept under "screen" here; Google Analytics' Tracker uses the key &cd.
     */
    public void a(String screenName) {
        fields.put("screen", screenName);
    }

    public void a(String key, String value) {
        fields.put(key, value);
    }

    public void a(Map<String, String> hit) {
        Map<String, String> recorded = new LinkedHashMap<>(fields);
        recorded.putAll(hit);
        events.add(recorded);
        if (events.size() > 100) {
            events.remove(0);
        }
    }
}
