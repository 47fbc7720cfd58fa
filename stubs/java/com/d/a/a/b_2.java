// Stands in for Snowplow's Emitter (shrunk name com.d.a.a.b_2) and its EmitterBuilder a_2; it
// sends nothing.
package com.d.a.a;

import android.content.Context;

public class b_2 {
    b_2() {
    }

    public static class a_2 {
        public a_2(String uri, Context context) {
        }

        public a_2 a(com.d.a.a.b.c_2 method) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
