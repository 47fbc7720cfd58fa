/*
 * A single fixture row that Gson fills from the matches JSON and that MatchesFragment lists under
 * its league row. The string fields keep the raw server text. The getters turn result and
 * penalties into goal counts and date into a Date, and isStale compares that Date with the current
 * time. Most overridden display getters return null or fixed values, while getName shows the
 * result text.
 */
package as.hinch.tw;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Match extends TweetIdentifiable {

    @SerializedName("dt")
    public String date;

    @SerializedName("mi")
    public String statusText;

    @SerializedName("re")
    public String result;

    @SerializedName("pe")
    public String penalties;

    @SerializedName("lt")
    public TeamListItem localTeam;

    @SerializedName("vt")
    public TeamListItem visitorTeam;

    @SerializedName("le")
    public League league;

    @SerializedName("ev")
    public JsonElement events;

    @SerializedName("tv")
    public JsonElement tv;

    /**
     * isNotStarted is true only for 0, and the field starts at 1.
     */
    @SerializedName("st")
    public int status = 1;

    /**
     * Returns this so the call can sit inside list.add; MatchesFragment passes a League that holds
     * only the display name.
     */
    Match setGroup(League g) {
        this.league = g;
        return this;
    }

    @Override
    public boolean hasType(String type) {
        // No type string matches a match row.
        return false;
    }

    public Date getDate() {
        return TwitterUtils.parseIsoDate(date);
    }

    public Integer getHomeGoals() {
        // "2-1" gives 2. A result that is null or holds no "-" gives 0.
        return result != null ? TwitterUtils.parseIntOrDefault(result.substring(0, Math.max(result.indexOf("-"), 0)), 0) : 0;
    }

    public Integer getAwayGoals() {
        // For "2-1" this reads the text after the first dash, giving 1. A null result or a part
        // that cannot be parsed gives 0.
        return result != null ? TwitterUtils.parseIntOrDefault(result.substring(result.indexOf("-")+1), 0) : 0;
    }

    public Integer getHomePenalties() {
        // Expects home-away text, so "4-3" gives 4; a null value gives 0.
        return penalties != null ? TwitterUtils.parseIntOrDefault(penalties.substring(0, penalties.indexOf("-")), 0) : 0;
    }

    public Integer getAwayPenalties() {
        // For "4-3" this gives 3. Without a dash, indexOf plus one is 0, so the whole text is
        // parsed.
        return penalties != null ? TwitterUtils.parseIntOrDefault(penalties.substring(penalties.indexOf("-")+1), 0) : 0;
    }

    @Override
    public int getLayoutId() {
        // Selects the row layout EntityAdapter uses for a match.
        return R.layout.item_list_match;
    }

    public FeedItem getTeam() {
        return null;
    }

    public boolean isStale() {
        // True once more than two hours (7,200,000 ms) have passed since kickoff. An unparseable
        // date is never stale.
        Date start = getDate();
        return start != null && new Date().getTime() - start.getTime() > 1000 * 60 * 60 * 2;
    }

    public boolean isNotStarted() {
        return status == 0;
    }

    @Override
    public String getLogo() {
        return "m";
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
    public String getIconUrl(){
        return null;
    }

    @Override
    public String getColor(){
        return null;
    }

    @Override
    public String getName(){
        return result;
    }

    @Override
    public String getSlug(){
        return null;
    }

    @Override
    public FeedItem.SizedImage getType(){
        return null;
    }

    @Override
    public String getUrl(){
        return null;
    }

    @Override
    public String getDescription(){
        return null;
    }

    @Override
    public String getImageUrl(){
        return null;
    }

    @Override
    public FeedItem.SizedImage getStatus(){
        return null;
    }

    @Override
    public String getKey(){
        return null;
    }
}
