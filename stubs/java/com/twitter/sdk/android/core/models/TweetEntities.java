// Stands in for Twitter Kit's TweetEntities: b is the media list (empty when the tweet has none).
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TweetEntities {
    @SerializedName("media")
    public List<MediaEntity> b = new ArrayList<>();
}
