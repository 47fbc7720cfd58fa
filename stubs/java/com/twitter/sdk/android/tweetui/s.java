// Stands in for Twitter Kit's Timeline (shrunk name s): load reads the first page from the
// stand-in server; it blocks, so the timeline delegate calls it on a background thread.
package com.twitter.sdk.android.tweetui;

import java.io.IOException;
import java.util.List;

public interface s<T> {
    /**
     * Twitter Kit's Timeline has asynchronous next and previous calls instead.
     */
    List<T> load(int count) throws IOException;
}
