// Stands in for Twitter Kit's TwitterListTimeline and its Builder: GET
// /1.1/lists/statuses.json?list_id=<id>&count=<n>&include_rts=<bool>, answered with [tweet,...].
package com.twitter.sdk.android.tweetui;

import com.google.gson.JsonParser;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.a.o;

import java.io.IOException;
import java.util.List;

public class TwitterListTimeline implements s<o> {
    private final Long listId;
    private final Boolean includeRetweets;

    TwitterListTimeline(Long listId, Boolean includeRetweets) {
        this.listId = listId;
        this.includeRetweets = includeRetweets;
    }

    @Override
    public List<o> load(int count) throws IOException {
        // A null includeRetweets goes out as include_rts=null, where Twitter Kit's Retrofit call
        // leaves the parameter out.
        String body = TwitterApiClient.get("/1.1/lists/statuses.json?list_id=" + listId + "&count=" + count + "&include_rts=" + includeRetweets);
        return TwitterApiClient.tweets(JsonParser.parseString(body));
    }

    public static class Builder {
        private Long listId;
        private Boolean includeRetweets;

        public Builder id(Long listId) {
            this.listId = listId;
            return this;
        }

        public Builder includeRetweets(Boolean includeRetweets) {
            this.includeRetweets = includeRetweets;
            return this;
        }

        public TwitterListTimeline build() {
            return new TwitterListTimeline(listId, includeRetweets);
        }
    }
}
