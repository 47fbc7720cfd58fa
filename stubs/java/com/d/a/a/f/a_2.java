// Stands in for Snowplow's LogLevel (shrunk name com.d.a.a.f.a_2).
package com.d.a.a.f;

public enum a_2 {
    VERBOSE
}
