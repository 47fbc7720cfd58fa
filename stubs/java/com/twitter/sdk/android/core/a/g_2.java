// Stands in for Twitter Kit's Identifiable (shrunk name a.g_2): a model with an id.
package com.twitter.sdk.android.core.a;

public interface g_2 {
    long getId();
}
