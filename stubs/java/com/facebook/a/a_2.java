// Stands in for Facebook's AppEventsLogger (shrunk name com.facebook.a.a_2): a(Context) is
// activateApp, b(Context) deactivateApp, c(Context) newLogger, a(event, parameters) logEvent.
// Nothing is sent: each event is kept in events (the last 100), as "event" plus the parameters;
// activation and deactivation are kept as the events "activateApp" and "deactivateApp".
package com.facebook.a;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    public static final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());

    public static void a(Context context) {
        record("activateApp", null);
    }

    public static void b(Context context) {
        record("deactivateApp", null);
    }

    public static a_2 c(Context context) {
        return new a_2();
    }

    public void a(String event, Bundle parameters) {
        record(event, parameters);
    }

    private static void record(String event, Bundle parameters) {
        Map<String, String> recorded = new LinkedHashMap<>();
        recorded.put("event", event);
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                // Non-string parameter values are kept as null, since getString only returns
                // strings.
                recorded.put(key, parameters.getString(key));
            }
        }
        events.add(recorded);
        if (events.size() > 100) {
            events.remove(0);
        }
    }
}
