// Stands in for Twitter Kit's CollectionTimeline (shrunk name d_2) and its Builder a_2:
// GET /1.1/collections/entries.json?id=<id>&count=<n>, answered with [tweet,...].
package com.twitter.sdk.android.tweetui;

import com.google.gson.JsonParser;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.a.o;

import java.io.IOException;
import java.util.List;

public class d_2 implements s<o> {
    private final Long collectionId;

    d_2(Long collectionId) {
        this.collectionId = collectionId;
    }

    @Override
    public List<o> load(int count) throws IOException {
        String body = TwitterApiClient.get("/1.1/collections/entries.json?id=" + collectionId + "&count=" + count);
        return TwitterApiClient.tweets(JsonParser.parseString(body));
    }

    public static class a_2 {
        private Long collectionId;

        public a_2 a(Long collectionId) {
            this.collectionId = collectionId;
            return this;
        }

        public d_2 a() {
            return new d_2(collectionId);
        }
    }
}
