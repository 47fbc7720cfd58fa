package as.hinch.tw;

public abstract class TweetIdentifiable implements Entity {
    @com.google.a.a.c_2(a = "id")
    public Long primaryId = 0L;

    @com.google.a.a.c_2(a = "_id")
    public Long underscoreId = 0L;

    @com.google.a.a.c_2(a = "__id")
    public String stringId = null;

    @Override
    public Long getId() {
        // primaryId wins when non-zero; otherwise underscoreId, which may itself be 0 or null
        // after parsing.
        return (this.primaryId != 0) ? this.primaryId : this.underscoreId;
    }

    @Override
    public String getCode() {
        return this.stringId;
    }
}
