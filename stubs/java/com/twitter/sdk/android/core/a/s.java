// Stands in for Twitter Kit's User model (shrunk name a.s): c is id_str, d the screen name, e the
// profile image URL and g the display name, under the Twitter API's JSON keys.
package com.twitter.sdk.android.core.a;

import com.google.gson.annotations.SerializedName;

public class s {
    @SerializedName("id_str")
    public String c;
    @SerializedName("screen_name")
    public String d;
    @SerializedName("profile_image_url")
    public String e;
    @SerializedName("name")
    public String g;
}
