// Stands in for Twitter Kit's Tweet model under its shrunk name a.o; the stand-ins always parse
// tweets into this class, so a tweet is both an o and a Tweet.
package com.twitter.sdk.android.core.a;

public class o extends com.twitter.sdk.android.core.models.Tweet {
}
