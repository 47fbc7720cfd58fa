/*
 * Gson-mapped id holder: "id" and "_id" fill two Long fields defaulting to 0, "__id" a String;
 * getId prefers "id" unless it is 0, so JSON with only "_id": 7 yields 7.
 */
package as.hinch.tw;

import com.google.gson.annotations.SerializedName;

public abstract class TweetIdentifiable implements Entity {
    @SerializedName("id")
    public Long primaryId = 0L;

    @SerializedName("_id")
    public Long underscoreId = 0L;

    @SerializedName("__id")
    public String stringId = null;

    @Override
    public Long getId() {
        return (this.primaryId != 0) ? this.primaryId : this.underscoreId;
    }

    @Override
    public String getCode() {
        return this.stringId;
    }
}
