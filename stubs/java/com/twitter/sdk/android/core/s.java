// Stands in for Twitter Kit's TwitterException under its shrunk name s.
package com.twitter.sdk.android.core;

public class s extends TwitterException {
    public s(String message) {
        super(message);
    }
}
