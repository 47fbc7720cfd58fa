// Stands in for Mixpanel (MixpanelAPI, shrunk name k): a(Context, token) is getInstance, a(id)
// identify, c() getPeople, a() flush, a(event, properties) track. Nothing is sent: each tracked
// event is kept in events (the last 100), as "event" plus the properties as strings.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class k {
    public static final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
    private static k instance;
    private final People people = new People();

    /**
     * One instance serves every token here; Mixpanel keeps one per token.
     */
    public static synchronized k a(Context context, String token) {
        if (instance == null) {
            instance = new k();
        }
        return instance;
    }

    /**
     * identify is ignored; recorded events carry no distinct id.
     */
    public void a(String distinctId) {
    }

    public People c() {
        return people;
    }

    public void a() {
    }

    public void a(String event, JSONObject properties) {
        Map<String, String> recorded = new LinkedHashMap<>();
        recorded.put("event", event);
        if (properties != null) {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                recorded.put(key, properties.optString(key, null));
            }
        }
        events.add(recorded);
        if (events.size() > 100) {
            events.remove(0);
        }
    }

    /** Stands in for MixpanelAPI.People: the profile values are kept in properties. */
    public static class People {
        public final Map<String, Object> properties = Collections.synchronizedMap(new LinkedHashMap<>());

        public void a(String distinctId) {
        }

        public void a(String key, Object value) {
            properties.put(key, value);
        }

        public void b(String key, Object value) {
            properties.putIfAbsent(key, value);
        }

        public void b(String senderId) {
        }
    }
}
