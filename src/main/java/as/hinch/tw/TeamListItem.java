/*
 * Gson-mapped list row whose only data are a display name and an icon, read from the short JSON
 * keys dn and ic. Each TweetIdentifiable accessor it overrides returns a fixed value. hasType is
 * false for any type, getLogo is the literal "t", getCountries gives a new empty array and the
 * other getters give null. getLayoutId picks item_list_team for this row.
 */
package as.hinch.tw;

import com.google.gson.annotations.SerializedName;

public class TeamListItem extends TweetIdentifiable {

    /**
     * These two fields are not returned by getName or getIconUrl, which both return null, so code
     * that needs them must read the fields directly.
     */
    @SerializedName("dn")
    public String displayName;

    @SerializedName("ic")
    public String icon;

    @Override
    public boolean hasType(String type) {
        return false;
    }

    @Override
    public String getLogo() {
        return "t";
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
        return null;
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
        return R.layout.item_list_team;
    }
}
