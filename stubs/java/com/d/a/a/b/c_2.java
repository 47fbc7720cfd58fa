// Stands in for Snowplow's emitter HttpMethod (shrunk name com.d.a.a.b.c_2).
package com.d.a.a.b;

public enum c_2 {
    GET
}
