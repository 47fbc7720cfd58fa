// Stands in for Snowplow's Logger (shrunk name com.d.a.a.f.b_2): a(level) is updateLogLevel.
package com.d.a.a.f;

public class b_2 {
    public static void a(a_2 logLevel) {
    }
}
