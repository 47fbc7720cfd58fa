// Stands in for Google Analytics' HitBuilders (shrunk name e_2) and its EventBuilder a_2:
// a/b/c(String) set the category, action and label; a() builds the hit as a map with those keys.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class e_2 {
    public static class a_2 {
        /**
         * Keys are plain names here; Google Analytics uses &ec, &ea and &el.
         */
        private final Map<String, String> hit = new LinkedHashMap<>();

        public a_2 a(String category) {
            hit.put("category", category);
            return this;
        }

        public a_2 b(String action) {
            hit.put("action", action);
            return this;
        }

        public a_2 c(String label) {
            hit.put("label", label);
            return this;
        }

        public Map<String, String> a() {
            return new LinkedHashMap<>(hit);
        }
    }
}
