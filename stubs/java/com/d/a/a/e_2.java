// Stands in for the Snowplow Tracker (shrunk name com.d.a.a.e_2) and its TrackerBuilder a_2:
// a() is getSession, a(event) track. Nothing is sent: each tracked event is kept in events (the
// last 100) as its fields (category, action, label, property, value, timestamp).
package com.d.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class e_2 {
    public static final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
    private final Session session = new Session();

    e_2() {
    }

    public Session a() {
        return session;
    }

    public void a(com.d.a.a.c.b_2 event) {
        events.add(event.fields());
        if (events.size() > 100) {
            events.remove(0);
        }
    }

    public static class a_2 {
        public a_2(b_2 emitter, String namespace, String appId, Context context) {
        }

        public a_2 c(long sessionCheckInterval) {
            return this;
        }

        public a_2 a(long foregroundTimeout) {
            return this;
        }

        public a_2 b(long backgroundTimeout) {
            return this;
        }

        public a_2 a(com.d.a.a.a_2 platform) {
            return this;
        }

        public a_2 a(d_2 subject) {
            return this;
        }

        public e_2 a() {
            return new e_2();
        }
    }
}
