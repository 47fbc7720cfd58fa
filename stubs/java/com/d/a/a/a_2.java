// Stands in for Snowplow's DevicePlatforms (shrunk name com.d.a.a.a_2).
package com.d.a.a;

public enum a_2 {
    Mobile
}
