// Stands in for Twitter Kit's MediaEntity: c is the media URL.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class MediaEntity {
    @SerializedName("media_url")
    public String c;
}
