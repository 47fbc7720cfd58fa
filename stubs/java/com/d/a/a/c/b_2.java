// Stands in for Snowplow's Structured event (shrunk name com.d.a.a.c.b_2) and its Builder: d() is
// builder; a/b/c/d(String) set category, action, label and property, a(Double) the value, a(long)
// the timestamp; b() builds.
package com.d.a.a.c;

import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    private final Map<String, String> fields;

    b_2(Map<String, String> fields) {
        this.fields = fields;
    }

    public static Builder d() {
        return new Builder();
    }

    public Map<String, String> fields() {
        return new LinkedHashMap<>(fields);
    }

    public static class Builder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        public Builder a(String category) {
            fields.put("category", category);
            return this;
        }

        public Builder b(String action) {
            fields.put("action", action);
            return this;
        }

        public Builder c(String label) {
            fields.put("label", label);
            return this;
        }

        public Builder d(String property) {
            fields.put("property", property);
            return this;
        }

        public Builder a(Double value) {
            fields.put("value", String.valueOf(value));
            return this;
        }

        public Builder a(long timestamp) {
            fields.put("timestamp", String.valueOf(timestamp));
            return this;
        }

        public b_2 b() {
            // This builds without checking that category and action are set, which Snowplow's
            // builder requires.
            return new b_2(fields);
        }
    }
}
