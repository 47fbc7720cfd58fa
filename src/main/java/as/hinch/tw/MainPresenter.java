package as.hinch.tw;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import nucleus.presenter.RxPresenter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for MainActivity. Each restartable request is registered under an integer id and
 * started again through start(id).
 */
public class MainPresenter extends RxPresenter<MainActivity> {

    /**
     * Bundle keys are prefixed with the class name so they cannot clash with other keys in the
     * same state bundle.
     */
    private static final String TEAM_UUID_KEY = MainPresenter.class.getName() + "#teamUUID";

    private static final String TWEET_ID_KEY = MainPresenter.class.getName() + "#tweetId";

    private String teamUUID = "";

    /**
     * Saved in onSave but never restored in onCreate, so it is always 0 after a restart.
     */
    private Long tweetId = 0l;

    private String bannerRel = null;

    private String userId = null;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        if (savedState != null) {
            // Prefers the saved id over the current parent. A missing key gives null here, not "".
            teamUUID = savedState.getString(TEAM_UUID_KEY);
        } else if (App.getInstance().getCurrentUser().parent != null) {
            teamUUID = App.getInstance().getCurrentUser().parent.getCode();
        }

        // The Calendar's time zone does not change the instant. Only the formats below use the
        // device default zone.
        Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        // "Z" gives the device offset, for example "+0200" or "-0500". The plus sign is later
        // turned into "_" for the URL path, so "+0200" becomes "_0200".
        String delta = new SimpleDateFormat("Z").format(date);
        // Without a parent, a blank team stands in, as on a fresh install.
        FeedItem team = App.getTeam() != null ? App.getTeam() : new FeedItem();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Logs the same URL that buildMatchesByDateRequest builds when team.link is null.
        TwitterUtils.logDebug("URLx", "http://sportsfeed.example/api/v0/matches_by_team/" + team.getCode() + "/" + sdf.format(date) + "/" + delta.replace("+", "_"));

        // Restartable requests, each registered under its id
        restartableLatestCache(1, MatchesCallable.create(this), TeamAction.getInstance(), VerboseLogAction.getInstance());
        // Ids are not in call order. Ids 3 and 4 are started from loadBanner and refresh, and id
        // 6 from retry.
        restartableLatestCache(5, RefreshCallable.create(this), TeamsAction.getInstance(), WarnLogAction.getInstance());
        restartableLatestCache(3, BannerCallable.create(this), MatchesUpdateAction.getInstance(), DebugLogAction.getInstance());
        restartableLatestCache(4, ConfigCallable.getInstance(), TokenLogAction.getInstance(), InfoLogAction.getInstance());
        // Team, format, date and offset are captured once here, so a retry after midnight or after
        // a zone change still asks for the original day.
        restartableLatestCache(6, MatchesByDateCallable.create(team, sdf, date, delta), MatchesAction.getInstance(), ErrorLogAction.getInstance());
    }

    public void loadBanner(String rel) {
        userId = App.getInstance().getCurrentUser().getCode();
        bannerRel = rel;
        // The banner request only starts once a link name is known.
        if (bannerRel != null) {
            start(3);
        }
    }

    public void refresh() {
        start(4);
    }

    public void updateTeam(String newId, boolean withChallenges) {
        teamUUID = newId;
        // Ids of 20 characters or fewer are ignored, and no request starts for them.
        if (teamUUID != null && teamUUID.length() > 20) {
            start(1);
            // The refresh request (id 5) only runs with challenges enabled, and always after the team
            // request.
            if (withChallenges) {
                start(5);
            }
        }
    }

    public void retry() {
        start(6);
    }

    @Override
    public void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putString(TEAM_UUID_KEY, teamUUID);
        outState.putLong(TWEET_ID_KEY, tweetId);
    }

    static void showFeeds(MainActivity activity, FeedItem.FeedSections sections) {
        activity.updateFeeds(sections);
    }

    static void logRequestToken(MainActivity activity, String x) {
        // Logs the token value. x.toString() throws if the result is null.
        Log.v("REQUEST_TOKEN", x.toString());
    }

    static void showChallenges(MainActivity activity, FeedItem[] items) {
        activity.updateChallenges(items);
    }

    static void showBanner(MainActivity activity, JsonElement element) {
        activity.updateBanner(element);
    }

    static void showMatches(MainActivity activity, JsonElement element) {
        activity.updateMatches(element);
    }

    static void reportVerbose(MainActivity activity, Throwable x) {
        // Passes 1, which is not one of the Log level constants used by the sibling methods.
        activity.showNetworkError(x, 1);
    }

    static void reportDebug(MainActivity activity, Throwable x) {
        activity.showNetworkError(x, Log.DEBUG);
    }

    static void reportInfo(MainActivity activity, Throwable x) {
        activity.showNetworkError(x, Log.INFO);
    }

    static void reportWarn(MainActivity activity, Throwable x) {
        activity.showNetworkError(x, Log.WARN);
    }

    static void reportError(MainActivity activity, Throwable x) {
        activity.showNetworkError(x, Log.ERROR);
    }

    /**
     * Appends user, lower-cased locale and an optional team to the link found in list. If bannerRel
     * or userId is unset, the text "null" ends up in the URL.
     */
    Observable buildBannerLinkRequest(JsonElement list) {
        return App.getCachedApiClient()
                .getRawJson(TwitterUtils.findLinkHref(bannerRel, list) + "?user=" + userId +
                        "&locale=" + App.getLanguageCode().toLowerCase() + (App.getInstance().getCurrentUser().parent != null ? "&team=" + App.getInstance().getCurrentUser().parent.getCode() : ""))
                ;
    }

    static Observable buildConfigRequest() {
        return App.getClientSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Loads the banner, then chains a second request built from its result by buildBannerLinkRequest.
     */
    final Observable buildBannerRequest() {
        return App.getCachedApiClient()
                .getRawJson(App.getInstance().getString(R.string.banner_url))
                .flatMap(RequestBuilderFunc.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    final Observable buildRefreshRequest() {
        return App.getCachedApiClient().getKicks(teamUUID, 5, App.getLanguageCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    final Observable buildTeamRequest() {
        return App.getCachedApiClient().getAllChannels(teamUUID, App.getLanguageCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Uses the by-country endpoint when the team has a link, and passes the team as a query
     * parameter. Otherwise it uses the by-team endpoint.
     */
    static Observable buildMatchesByDateRequest(FeedItem team, SimpleDateFormat sdf, Date date, String delta) {
        return App.getCachedApiClient().getRawJson(team.link == null ?
                "http://sportsfeed.example/api/v0/matches_by_team/" + team.getCode() + "/" + sdf.format(date) + "/" + delta.replace("+", "_") :
                "http://sportsfeed.example/api/v0/matches_by_country/" + team.link + "/" + sdf.format(date) + "/" + delta.replace("+", "_") + "?team=" + team.getCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

}
