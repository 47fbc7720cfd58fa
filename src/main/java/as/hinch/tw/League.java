/*
 * Gson-mapped league holding a display name under "dn" and its matches under "ma". It satisfies
 * Entity mostly with placeholders: null for most getters, an empty countries array and false from
 * hasType for every type. Callers therefore need null checks, and only getName and getLayoutId
 * carry real values.
 */
package as.hinch.tw;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class League extends TweetIdentifiable {
    @SerializedName("ma")
    public List<Match> matches;

    @SerializedName("dn")
    public String displayName;

    /**
     * Sets only the display name; matches stays null until Gson fills it, so getMatches can return
     * null.
     */
    League(String name) {
        this.displayName = name;
    }

    @Override
    public boolean hasType(String type) {
        return false;
    }

    List<Match> getMatches() {
        return matches;
    }

    @Override
    public String getLogo() {
        return null;
    }

    @Override
    public String getCountryCode() {
        return null;
    }

    @Override
    public FeedItem[] getCountries() {
        return new FeedItem[0];
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getColor() {
        return null;
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public String getSlug() {
        return null;
    }

    @Override
    public FeedItem.SizedImage getType() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public FeedItem.SizedImage getStatus() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_league;
    }
}
