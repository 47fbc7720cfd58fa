// Stands in for Twitter Kit's Tweet model: A is the user, x the text, d the entities, under the
// Twitter API's JSON keys.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;
import com.twitter.sdk.android.core.a.g_2;
import com.twitter.sdk.android.core.a.s;

public class Tweet implements g_2 {
    @SerializedName("id")
    public long id;
    @SerializedName("text")
    public String x;
    @SerializedName("user")
    public s A;
    @SerializedName("entities")
    public TweetEntities d = new TweetEntities();

    @Override
    public long getId() {
        return id;
    }
}
