// Stands in for Twitter Kit's SearchTimeline (shrunk name q) and its Builder a_2:
// GET /1.1/search/tweets.json?q=<query>&count=<n>, answered with {"statuses":[tweet,...]}.
package com.twitter.sdk.android.tweetui;

import com.google.gson.JsonParser;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.a.o;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

public class q implements s<o> {
    private final String query;

    q(String query) {
        this.query = query;
    }

    @Override
    public List<o> load(int count) throws IOException {
        String body = TwitterApiClient.get("/1.1/search/tweets.json?q=" + URLEncoder.encode(query, "UTF-8") + "&count=" + count);
        return TwitterApiClient.tweets(JsonParser.parseString(body).getAsJsonObject().get("statuses"));
    }

    public static class a_2 {
        private String query;

        public a_2 a(String query) {
            this.query = query;
            return this;
        }

        public q a() {
            return new q(query);
        }
    }
}
