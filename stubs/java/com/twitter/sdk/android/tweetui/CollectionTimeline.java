// Stands in for Twitter Kit's CollectionTimeline and its Builder: GET
// /1.1/collections/entries.json?id=<id>&count=<n>, answered with [tweet,...].
package com.twitter.sdk.android.tweetui;

import com.google.gson.JsonParser;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.a.o;

import java.io.IOException;
import java.util.List;

public class CollectionTimeline implements s<o> {
    private final Long collectionId;

    CollectionTimeline(Long collectionId) {
        this.collectionId = collectionId;
    }

    @Override
    public List<o> load(int count) throws IOException {
        String body = TwitterApiClient.get("/1.1/collections/entries.json?id=" + collectionId + "&count=" + count);
        return TwitterApiClient.tweets(JsonParser.parseString(body));
    }

    public static class Builder {
        private Long collectionId;

        public Builder id(Long collectionId) {
            this.collectionId = collectionId;
            return this;
        }

        /**
         * Accepts a null id, which Twitter Kit's build rejects; the request then carries id=null.
         */
        public CollectionTimeline build() {
            return new CollectionTimeline(collectionId);
        }
    }
}
