// Stands in for Twitter Kit's SearchTimeline and its Builder: GET
// /1.1/search/tweets.json?q=<query>&count=<n>, answered with {"statuses":[tweet,...]}.
package com.twitter.sdk.android.tweetui;

import com.google.gson.JsonParser;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.a.o;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

public class SearchTimeline implements s<o> {
    private final String query;

    SearchTimeline(String query) {
        this.query = query;
    }

    @Override
    public List<o> load(int count) throws IOException {
        // The query goes out as given; Twitter Kit's SearchTimeline appends " -filter:retweets" to
        // leave retweets out.
        String body = TwitterApiClient.get("/1.1/search/tweets.json?q=" + URLEncoder.encode(query, "UTF-8") + "&count=" + count);
        return TwitterApiClient.tweets(JsonParser.parseString(body).getAsJsonObject().get("statuses"));
    }

    public static class Builder {
        private String query;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query);
        }
    }
}
