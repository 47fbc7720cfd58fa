/*
 * Runs the app's main screen: it builds the match, recommendation, channel, team, trend and
 * challenge lists, fills them as new data arrives, and turns taps into launches of feed, detail,
 * team, calendar and settings screens. The public update methods (updateFeeds, updateMatches,
 * updateChallenges, updateBanner) write into the adapters and into shared fields such as the
 * pinned and summary entities, the match days and the banner link. Later click handlers read those
 * same fields. onCreate wires click streams and the app-wide store subscriptions to handler
 * methods through small action factories. The drawer toggle is created later, in onStart, and
 * onPostCreate and onConfigurationChanged rely on it being there.
 */
package as.hinch.tw;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nucleus.factory.RequiresPresenter;
import retrofit2.HttpException;
import rx.subscriptions.CompositeSubscription;

@RequiresPresenter(MainPresenter.class)
public class MainActivity extends nucleus.view.NucleusAppCompatActivity<MainPresenter> {
    /**
     * Each list is created by createRecyclerView in onCreate; challengesList is created only when
     * challengesEnabled is true and is otherwise null.
     */
    RecyclerView matchesList;
    RecyclerView challengesList;
    RecyclerView trendsList;
    RecyclerView recommendedList;
    RecyclerView channelsList;
    RecyclerView teamsList;
    private Toolbar toolbar = null;
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private View navigationContainer;
    /**
     * Set in onCreateOptionsMenu and null until then, which is why updateFeeds checks it before
     * toggling the summary item.
     */
    private Menu optionsMenu = null;
    /**
     * Team section from the latest updateFeeds that had one, passed as pinned tabs to the team
     * feed; null until such an update arrives.
     */
    private List<Entity> pinnedEntities = null;
    private List<Entity> summaryEntities = null;
    private List<Entity> allEntities = null;
    private HLoopRecyclerViewPager pager;
    /**
     * Leagues from the last updateMatches; updateMatchList reads them again on every expand or
     * collapse.
     */
    private League[] matchDays;
    /**
     * openDetail launches the detail screen only while this is non-zero.
     */
    private Long entityId = 0L;
    /**
     * Read by openBannerLink; updateBanner keeps the previous value when the banner JSON has no
     * click tag.
     */
    private String bannerUrl = null;
    private ImageView bannerImage;
    private TextView moreMatchesText;
    private ImageView moreMatchesArrow;
    private boolean expanded = false;
    /**
     * Gates both the challenge list and opening challenge feeds.
     */
    private boolean challengesEnabled = true;
    /**
     * While false, selecting a challenge with no countries shows an update-app toast instead of a
     * feed.
     */
    private boolean challengesAvailable = false;
    /**
     * Collects the store subscriptions made in onCreate so onDestroy can release them together.
     */
    private final CompositeSubscription storeSubscriptions = new CompositeSubscription();

    /**
     * Binds an EntityAdapter to the view with the given id. The teams list gets only a selection
     * listener, and every other list gets the long-click listener plus the callback (all calls
     * here pass null). Nested scrolling is off and the size is not fixed, because the item counts
     * change with each update.
     */
    private RecyclerView createRecyclerView(int id, int orientation, rx.functions.Func1 callback, int layout) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        if (id == R.id.teams) {
            recyclerView.setAdapter(new EntityAdapter(recyclerView, MainItemSelectListener.create(this), layout));
        } else {
            recyclerView.setAdapter(new EntityAdapter(recyclerView, MainItemLongClickListener.create(this), null, callback, layout));
        }
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(recyclerView, orientation, false, 1));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        return recyclerView;
    }

    /**
     * Picks the feed screen from the entity's type and builds its pinned tabs. An 'h' item becomes
     * a latest/best trend pair. A 'k' item with no countries opens a challenge pair, and a 'k'
     * item with countries opens its first country as a trend. A 't' item opens a team feed, a
     * Match opens a dialog, and any other item whose logo is 'h' opens a one-tab channel feed.
     * Always returns true.
     */
    boolean onEntitySelected(RecyclerView parent, View v, int pos, Entity item) {
        TwitterUtils.logDebug("MainActivity", "onEntitySelected");
        if (item.hasType("h")) {
            // The two trend tabs share code, key and color; the sixth argument is the subtitle for
            // latest and the icon URL for best.
            FeedItem trendLatest = FeedItem.createFromId(0L, item.getCode(), "h", getString(R.string.trend_latest), item.getKey(), item.getSubtitle(), item.getColor());
            FeedItem trendBest = FeedItem.createFromId(0L, item.getCode(), "h", getString(R.string.trend_best), item.getKey(), item.getIconUrl(), item.getColor());
            startFeedActivity(item, new ArrayList<Entity>(Arrays.asList(trendLatest, trendBest)), item.getName(), null, item.getStatus().url, R.layout.activity_feed_trend);
        } else if (item.hasType("k")) {
            if (item.getCountries() == null) {
                if (challengesAvailable) {
                    // Challenge tabs keep the entity's own id, where trend tabs pass 0; the two
                    // differ only in title and the literal sixth argument.
                    FeedItem challengeFree = FeedItem.createFromId(item.getId(), item.getCode(), "k", getString(R.string.trend_latest), item.getKey(), "w", item.getColor());
                    FeedItem challengeBest = FeedItem.createFromId(item.getId(), item.getCode(), "k", getString(R.string.trend_best), item.getKey(), "h", item.getColor());
                    // With challenges available but disabled, the tabs are built and nothing
                    // opens.
                    if (challengesEnabled) {
                        startFeedActivity(item, new ArrayList<Entity>(Arrays.asList(challengeFree, challengeBest)), item.getName(), item.getType().url, item.getStatus().url, R.layout.activity_feed_challenge);
                    }
                } else {
                    Toast toast = Toast.makeText(this, R.string.str_update_app, Toast.LENGTH_SHORT);
                    // The lookup can return null, in which case the toast shows with its default
                    // alignment.
                    TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
                    if (textView != null) {
                        textView.setGravity(Gravity.CENTER);
                    }
                    toast.show();
                }
            } else if (item.getCountries() != null && item.getCountries().length > 0) {
                FeedItem country = item.getCountries()[0];
                FeedItem trendLatest = FeedItem.createFromId(0L, country.getCode(), "h", getString(R.string.trend_latest), country.altText, country.date, country.tags);
                FeedItem trendBest = FeedItem.createFromId(0L, country.getCode(), "h", getString(R.string.trend_best), country.altText, country.description, country.tags);
                startFeedActivity(item, new ArrayList<Entity>(Arrays.asList(trendLatest, trendBest)), country.getName(), null, country.getStatus().url, R.layout.activity_feed_trend);
            }
        } else if (item.hasType("t")) {
            TwitterUtils.logDebug("MainActivity", "onEntitySelected: Team");
            // No pinned tabs, icon or picture are passed; startFeedActivity adds the team's
            // description as its color.
            startFeedActivity(item, null, item.getName(), null, null, R.layout.activity_feed_team);
        } else if (item instanceof Match) {
            TwitterUtils.logDebug("MainActivity", "onEntitySelected: Match");
            TwitterUtils.showMatchDialog(getActivity(), (Match) item);
        } else if (!"menu".equals(item.getLogo()) && "h".equals(item.getLogo())) {
            startFeedActivity(item, new ArrayList<Entity>(Arrays.asList(item)), item.getName(), item.getType().url, null,
                    item.hasType("k") ? R.layout.activity_feed_challenge : R.layout.activity_feed_channel);
        }
        return true;
    }

    /**
     * The Void parameter carries no data; it lets the method act as a click-stream action.
     */
    final void openDetail(Void result) {
        if (entityId != 0) {
            Intent intent = new Intent(this, as.hinch.tw.DetailActivity.class);
            intent.putExtra("id", this.entityId);
            super.startActivity(intent);
        }
    }

    /**
     * Without a chosen team the team picker opens. Otherwise the team feed opens with
     * pinnedEntities, and no 'entities' extra is sent if that list is still null.
     */
    final void openTeamFeed(Void result) {
        if (App.getTeam() == null) {
            startActivity(new Intent(getActivity(), TeamsActivity.class));
        } else if (App.getTeam() != null) {
            startFeedActivity(App.getTeam(), pinnedEntities, App.getTeam().getName(), null, null, R.layout.activity_feed_team);
        }
    }

    /**
     * Packs what FeedActivity needs into extras. The pinned list is copied into a fresh ArrayList
     * whatever list type is passed in, and a null list leaves out the 'entities' extra. Null title
     * and URLs are still put as extras, and for team entities the description is sent as 'color'.
     */
    private void startFeedActivity(Entity entity, List<Entity> pinned, String title, String iconUrl, String pictureUrl, int layout) {
        Intent intent = new Intent(this, FeedActivity.class);
        intent.putExtra("entity", entity);
        if (pinned != null) {
            ArrayList array = new ArrayList(pinned);
            intent.putExtra("entities", array);
        }
        intent.putExtra("layout", layout);
        intent.putExtra("title", title);
        intent.putExtra("iconUrl", iconUrl);
        intent.putExtra("pictureUrl", pictureUrl);
        if (entity != null && entity.hasType("t")) {
            intent.putExtra("color", entity.getDescription());
        }
        startActivity(intent);
    }

    private MainActivity getActivity() {
        return this;
    }

    /**
     * Team and summary arrays replace the stored lists only when present; a null section keeps the
     * previous list. The suggested, additional and trend arrays go straight into their adapters on
     * every call.
     */
    public void updateFeeds(FeedItem.FeedSections sections) {
        if (sections.team != null) {
            pinnedEntities = Arrays.<Entity>asList(sections.team);
        }
        if (sections.summary != null) {
            // If the menu has not been created yet, the summary item's visibility is left as
            // inflated.
            if (optionsMenu != null && optionsMenu.findItem(R.id.action_summary) != null) {
                optionsMenu.findItem(R.id.action_summary).setVisible(true);
            }
            summaryEntities = Arrays.<Entity>asList(sections.summary);
        } else if (optionsMenu != null && optionsMenu.findItem(R.id.action_summary) != null) {
            optionsMenu.findItem(R.id.action_summary).setVisible(false);
        }
        EntityAdapter recommendedAdapter = (EntityAdapter) recommendedList.getAdapter();
        recommendedAdapter.setItemsFromArray(sections.suggested);

        EntityAdapter channelAdapter = (EntityAdapter) channelsList.getAdapter();
        channelAdapter.setItemsFromArray(sections.additional);

        EntityAdapter trendsAdaper = (EntityAdapter) trendsList.getAdapter();
        trendsAdaper.setItemsFromArray(sections.trend);

        // allEntities is rebuilt on every update from the additional, pinned and summary lists.
        allEntities = new ArrayList();
        if (sections.additional != null) {
            allEntities.addAll(Arrays.asList(sections.additional));
        }
        if (pinnedEntities != null) {
            allEntities.addAll(pinnedEntities);
        }
        if (summaryEntities != null) {
            allEntities.addAll(summaryEntities);
        }
    }

    /**
     * Replaces the pager's adapter with a looping search timeline for the trend's description.
     * When the trend, its description or the pager is missing, the current adapter stays.
     */
    public void updateTrendPager(FeedItem trend) {
        if (trend != null && trend.description != null && pager != null) {
            TweetRecyclerAdapter timelineAdapter = new TweetRecyclerAdapter<>(this, new com.twitter.sdk.android.tweetui.SearchTimeline.Builder().query(trend.description).build(),
                    R.style.tw__TweetLightStyle, R.layout.item_list_tweet, true, null);
            pager.setAdapter(new com.lsjwzh.widget.recyclerviewpager.a_2(pager, timelineAdapter) {
                // Reports an endless count so the pager wraps around the tweets
                @Override
                public int a() {
                    return b() > 0 ? Integer.MAX_VALUE : 0;
                }

                @Override
                public int c(int position) {
                    // Folds an endless position back into range by modulo. When b() returns 5,
                    // position 12 becomes 12 % 5 = 2, positions below 5 pass unchanged, and with
                    // b() below 1 every position maps to 0.
                    if (b() < 1) {
                        position = 0;
                    } else if (position >= b()) {
                        position = position % b();
                    }
                    return position;
                }
            });
        }
    }

    /**
     * Orders matches by start time in whole seconds; an unreadable date counts as 1970 and sorts
     * first. Differences beyond about 68 years overflow the int cast and can reverse the order.
     */
    static int compareMatchTimes(Match m1, Match m2) {
        // The parameters are already typed Match, so this test fails only for a null argument, and
        // that pair then compares as equal.
        if (m1 instanceof Match && m2 instanceof Match) {
            Match mm1 = (Match) m1;
            Match mm2 = (Match) m2;
            Date date1 = mm1.getDate();
            Date date2 = mm2.getDate();
            // Example: starts at 10:00:30 and 10:00:00 differ by 30000 ms, 30000 / 1000 = 30, so
            // m1 sorts after m2.
            return (int) (((date1 != null ? date1.getTime() : 0) - (date2 != null ? date2.getTime() : 0)) / 1000);
        }
        return 0;
    }

    /**
     * The arrow turns to 270 degrees when expanded and 90 when collapsed; the list is rebuilt from
     * the stored matchDays.
     */
    void toggleMatchesExpanded(Void result) {
        expanded = !expanded;
        moreMatchesText.setText(expanded ? R.string.str_view_less_matches : R.string.str_view_more_matches);
        moreMatchesArrow.setRotation(expanded ? 270 : 90);
        updateMatchList(expanded);
    }

    void openAddTeam(Void result) {
        Intent intent = new Intent(this, TeamsActivity.class);
        intent.putExtra("add", true);
        startActivity(intent);
    }

    public void updateMatches(JsonElement json) {
        Log.v("updateMatches", "" + json.toString());
        // A fresh Gson reads the element as an array of leagues; a JSON value that is not an array
        // makes it throw JsonSyntaxException.
        matchDays = new Gson().fromJson(json, League[].class);
        updateMatchList(expanded);
    }

    /**
     * Flattens every league's matches, sorts them with MatchComparator, and filters them into the
     * adapter. It also decides whether the expand button and its divider show. matchDays must
     * already be set by updateMatches.
     */
    private void updateMatchList(boolean expanded) {
        View button = findViewById(R.id.expand_button_container);
        View buttonDivider = findViewById(R.id.no_button_divider);

        List<Entity> items = new ArrayList();
        List<Match> matches = new ArrayList();
        for (League matchDay : matchDays) {
            for (Match matchDayMatch : matchDay.getMatches()) {
                Match match = matchDayMatch;
                // Whatever setGroup returns is what gets listed, and the League passed in is built
                // from the display name alone.
                matches.add(match.setGroup(new League(matchDay.displayName)));
            }
        }
        if (matches.size() > 1) {
            // Zero or one match needs no sort.
            Collections.sort(matches, MatchComparator.getInstance());
        }

        int future = 0;
        int today = 0;
        for (Match nextMatch : matches) {
            Log.v("TV", "" + nextMatch.tv);
            // Matches without a non-empty tv array are dropped entirely and are not counted.
            if (!(nextMatch.tv == null || nextMatch.tv.getAsJsonArray() == null || nextMatch.tv.getAsJsonArray().size() <= 0)) {
                // 'future' counts every listed-or-hidden match that is neither stale nor not
                // started, while 'today' counts only those actually shown, so future > today means
                // some were hidden.
                if (!(nextMatch.isStale() || nextMatch.isNotStarted())) {
                    future++;
                }
                // When collapsed, at most four regular matches are listed
                if (!nextMatch.isNotStarted() && (nextMatch.isStale() || (today >= 4 && !expanded))) {
                    // Started stale matches are dropped in both modes, and not-started matches
                    // always pass, even when stale.
                    continue;
                }
                if (!(nextMatch.isStale() || nextMatch.isNotStarted())) {
                    today++;
                }
                items.add(nextMatch);
            }
        }

        // With matches the title shows and the no-match text hides; without, the reverse.
        if (items.size() > 0) {
            findViewById(R.id.noMatchToday).setVisibility(View.GONE);
            findViewById(R.id.MatchTitle).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.MatchTitle).setVisibility(View.GONE);
            findViewById(R.id.noMatchToday).setVisibility(View.VISIBLE);
        }
        // Example: six current matches while collapsed give future 6 and today 4, so the button
        // shows and the divider hides. When expanded, the button stays so the list can collapse
        // again.
        if (expanded || future > today) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
        if (expanded || future > today) {
            buttonDivider.setVisibility(View.GONE);
        } else {
            buttonDivider.setVisibility(View.VISIBLE);
        }

        ((EntityAdapter) matchesList.getAdapter()).setItems(items);
    }

    /**
     * HTTP errors are only logged with their status code. For other errors, an offline device gets
     * a dialog and an online one gets a toast. A null error while online shows nothing, and status
     * only reaches the log.
     */
    public void showNetworkError(Throwable error, int status) {
        if (error instanceof HttpException) {
            TwitterUtils.logError("MainActivity", "onNetworkError: (" + status + ") HTTP Status" + ((HttpException) error).code() + " msg:" + error.getMessage());
        } else if (!App.get(getApplicationContext()).isNetworkAvailable()) {
            // Back and outside taps do not dismiss it; only the OK button does.
            new android.support.v7.app.AlertDialog.Builder(this).setTitle(R.string.network_error).setMessage(getString(R.string.network_error_message)).setCancelable(false).setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).create().show();
        } else {
            if (error != null) {
                Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void updateChallenges(FeedItem[] challenges) {
        Log.v("MainActivity", "updateChallenges" + (challenges != null ? challenges.length : "null"));
        // Disabled challenges, or a null or empty array, hide both views and leave the adapter's
        // previous items.
        if (!challengesEnabled || challenges == null || challenges.length <= 0) {
            findViewById(R.id.challengesLayout).setVisibility(View.GONE);
            findViewById(R.id.challenges).setVisibility(View.GONE);
            return;
        }
        // challengesList is non-null here, because challengesEnabled was true when onCreate built
        // it.
        findViewById(R.id.challengesLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.challenges).setVisibility(View.VISIBLE);
        ((EntityAdapter) challengesList.getAdapter()).setItemsFromArray(challenges);
    }

    /**
     * Returns false only for item ids not listed here, so unknown items are reported as unhandled.
     */
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.setChecked(true);
        drawerLayout.b();
        boolean accepted = true;
        if (menuItem.getItemId() == R.id.menu_item_settings) {
            startActivity(new Intent(getActivity(), ConfigActivity.class));
        } else if (menuItem.getItemId() == R.id.menu_item_select_team) {
            startActivity(new Intent(getActivity(), TeamsActivity.class));
        } else if (menuItem.getItemId() == R.id.menu_item_select_myteams) {
            startActivity(new Intent(getActivity(), MyTeamsActivity.class));
        } else if (menuItem.getItemId() == R.id.menu_item_feedback) {
            // The app id string resource is parsed into an Integer, so a non-numeric value throws
            // NumberFormatException.
            b.a.a.a_2 dialog = new b.a.a.a_2(this, new Integer(getString(R.string.doorbell_app_id)), getString(R.string.doorbell_api_key));
            dialog.a("UUID", App.get(this).getCurrentUser().getCode());
            if (App.get(this).getCurrentUser().linkedUser != null) {
                // A linked user's code follows with the same 'UUID' key after the current user's
                // code.
                dialog.a("UUID", App.get(this).getCurrentUser().linkedUser.getCode());
            }
            dialog.f(R.string.str_feedback);
            dialog.b(R.string.str_your_mail);
            dialog.c(R.string.str_your_feedback);
            dialog.d(android.R.string.ok);
            dialog.e(android.R.string.cancel);
            dialog.a(View.GONE);
            dialog.show();
        } else if (menuItem.getItemId() == R.id.menu_item_share) {
            App.share(this, null, null);
        } else if (menuItem.getItemId() == R.id.menu_item_signout) {
            // One item serves for both sign-out and sign-in; onPrepareOptionsMenu keeps its title
            // matching the state.
            if (App.isSignedIn()) {
                App.get(this).onTwitterSignOut();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else {
            accepted = false;
        }
        return accepted;
    }

    /**
     * Each lookup has its own try, so a missing click tag still lets the image load, and any
     * failure is ignored. Only sources ending in .jpg or .png are loaded. The banner shows when
     * loading succeeds and hides when it fails; other sources leave its visibility unchanged.
     */
    public void updateBanner(JsonElement json) {
        try {
            this.bannerUrl = json.getAsJsonObject().get("clicktags").getAsJsonObject().get("clickTAG").getAsString();
        } catch (Exception e) {
        }
        Log.v("bannerUrl", "" + this.bannerUrl);
        try {
            String imgUrl = json.getAsJsonObject().get("source").getAsString();
            if (imgUrl != null && (imgUrl.endsWith(".jpg") || imgUrl.endsWith(".png"))) {
                App.getImageLoader(getActivity()).load(imgUrl).into(bannerImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        bannerImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        bannerImage.setVisibility(View.GONE);
                    }
                });
            }
            Log.v("bannerImgUrl", imgUrl);
        } catch (Exception e2) {
        }
    }

    /**
     * Does nothing until updateBanner has stored a link. Links with the app's share prefix open
     * the share flow with the 'title' and 'url' query parameters, or with nulls when there is no
     * query. Every other link goes to an ACTION_VIEW intent.
     */
    void openBannerLink(Void result) {
        if (this.bannerUrl != null) {
            if (this.bannerUrl.startsWith("http://app.example/deep/share")) {
                Uri uri = Uri.parse(this.bannerUrl);
                Log.v("QUERY", "" + uri.getQuery());
                if (uri.getQuery() != null) {
                    App.share(this, uri.getQueryParameter("title"), uri.getQueryParameter("url"));
                } else {
                    App.share(this, null, null);
                }
            } else {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.bannerUrl)));
            }
        }
    }

    /**
     * The argument is unused and nothing happens without a current team. Otherwise the team bar,
     * drawer header and trend pager are refreshed before updateTeam gets the team code and
     * challengesEnabled; a failure there is only logged.
     */
    void updateTeamHeader(String teamId) {
        if (App.getTeam() != null) {
            ((TextView) findViewById(R.id.teamName)).setText(App.getTeam().getName());
            try {
                // A breadcrumb that Color.parseColor cannot read throws, leaving the bar's
                // previous background.
                findViewById(R.id.teamBar).setBackgroundDrawable(new ColorDrawable(Color.parseColor(App.getTeam().breadcrumb)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView teamText = (TextView) this.navigationView.c(0).findViewById(android.R.id.text2);
            // A missing text view or a team without a name leaves the header text as it was.
            if (!(teamText == null || App.getTeam().getName() == null)) {
                teamText.setText(App.getTeam().getName());
            }
            App.getImageLoader(getActivity()).load(App.getTeam().getType().url).transform(new RoundedTransformation(6)).into((ImageView) findViewById(R.id.teamIcon));
            updateTrendPager(App.getTeam());
            try {
                k().updateTeam(App.getTeam().getCode(), challengesEnabled);
            } catch (Exception e2) {
                Log.v("MainActivity", "" + e2.getMessage());
            }
        }
    }

    /**
     * The argument is unused; the list always reloads from App.getTeams().
     */
    void refreshTeams(String result) {
        ((EntityAdapter) teamsList.getAdapter()).setItems(App.getTeams());
    }

    void loadTwitterProfile(String result) {
        Log.v("twitterProfile", result + "    l:" + (result != null ? result.length() : "null"));
        // A null string makes Gson return null, which takes the empty-name and default-avatar
        // fallbacks below.
        com.twitter.sdk.android.core.a.s twitterProfile = new GsonBuilder().create().fromJson(result, com.twitter.sdk.android.core.a.s.class);
        View headerView = this.navigationView.c(0);
        ImageView avatar = (ImageView) headerView.findViewById(android.R.id.icon1);
        TextView username = (TextView) headerView.findViewById(android.R.id.text1);
        if (username == null || twitterProfile == null || twitterProfile.g == null) {
            username.setText("");
        } else {
            username.setText(twitterProfile.g);
        }
        if (avatar == null || twitterProfile == null || twitterProfile.e == null) {
            avatar.setImageResource(R.drawable.img_user_profile);
        } else {
            App.getImageLoader(getActivity()).load(twitterProfile.e).transform(new RoundedTransformation(0)).into(avatar);
        }
        // Runs after the header is filled, whichever branches were taken.
        k().retry();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.j(navigationContainer)) {
            drawerLayout.i(navigationContainer);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.a(newConfig);
    }

    /**
     * Builds the screen in order: the pager, match toggle and click streams, then the navigation
     * listener and toolbar, then the lists, then the store subscriptions. If no team is stored, or
     * the stored team fails FeedItem.isValid, the team picker opens at once. The drawer toggle is
     * left to onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            f().a().a();
        }
        findViewById(R.id.challengesLayout).setVisibility(View.GONE);
        findViewById(R.id.challenges).setVisibility(View.GONE);

        pager = (HLoopRecyclerViewPager) findViewById(R.id.viewpager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(linearLayoutManager);
        // Lets a fling cross several pages, turns the page after a 15% drag, and scales fling
        // speed by 0.25.
        pager.setSinglePageFling(false);
        pager.setTriggerOffset(0.15f);
        pager.setFlingFactor(0.25f);
        pager.setHasFixedSize(true);
        pager.setLongClickable(true);

        moreMatchesText = (TextView) findViewById(R.id.btn_more_match);
        moreMatchesArrow = (ImageView) findViewById(R.id.arrow_more_match);
        expanded = false;
        moreMatchesText.setText(R.string.str_view_more_matches);

        RxView.clicks(findViewById(R.id.teamBar)).subscribe(MainLoadAction.create(this));
        // The tweet view is optional in the layout, so its click stream is attached only when it
        // exists.
        View tweet = findViewById(R.id.tweet);
        if (tweet != null) {
            RxView.clicks(tweet).subscribe(MainUpdateAction.create(this));
        }
        bannerImage = (ImageView) findViewById(R.id.banner);
        RxView.clicks(bannerImage).subscribe(MainShowAction.create(this));
        RxView.clicks(findViewById(R.id.btnAddTeam)).subscribe(MainHideAction.create(this));
        RxView.clicks(moreMatchesText).subscribe(MainResetAction.create(this));

        // The same view serves as the container that onBackPressed and the drawer toggle callbacks
        // compare against.
        navigationContainer = navigationView = (NavigationView) findViewById(R.id.left_drawer);
        navigationView.setNavigationItemSelectedListener(NavigationItemListener.create(this));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        g().c(false);
        g().a(R.drawable.ic_twinchas_logo);
        g().a(true);
        g().f(true);

        matchesList = createRecyclerView(R.id.matches, LinearLayoutManager.VERTICAL, null, 0);
        recommendedList = createRecyclerView(R.id.recommended, LinearLayoutManager.HORIZONTAL, null, R.layout.item_list_recommendation);
        channelsList = createRecyclerView(R.id.channels, LinearLayoutManager.VERTICAL, null, R.layout.item_list_channel);
        teamsList = createRecyclerView(R.id.teams, LinearLayoutManager.VERTICAL, null, R.layout.item_list_channel);
        trendsList = createRecyclerView(R.id.trends, LinearLayoutManager.VERTICAL, null, R.layout.item_list_trend);
        if (challengesEnabled) {
            challengesList = createRecyclerView(R.id.challenges, LinearLayoutManager.VERTICAL, null, R.layout.item_list_challenge);
        }

        // The app-wide stores are followed until this screen is destroyed.
        storeSubscriptions.add(App.get(this).twitterUserStore.asObservable().subscribe(MainStringAction.create(this)));
        storeSubscriptions.add(App.get(this).userStore.asObservable().subscribe(MainTagAction.create(this)));
        storeSubscriptions.add(App.get(this).teamsStore.asObservable().subscribe(MainNameAction.create(this)));
        Log.v("MainActivity", "About to call TeamsActivity");
        // The store subscriptions above are already active when the picker opens.
        if (App.getTeam() == null || !FeedItem.isValid(App.getTeam())) {
            startActivity(new Intent(this, TeamsActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so updateFeeds can later show or hide the summary item.
        this.optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_summary) {
            startActivity(new Intent(this, CalendarActivity.class));
        }
        // The default handling still runs for every item, including the summary item after it
        // opens the calendar.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        App.trackEvent(this, null, "DeactivateApp", null, null, 0L, null);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onStart runs before onPostCreate, so the toggle exists by this point.
        drawerToggle.a();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Updates the drawer menu's sign-in/out title, not the options menu passed in.
        MenuItem item = navigationView.getMenu().findItem(R.id.menu_item_signout);
        if (item != null) {
            item.setTitle(App.isSignedIn() ? R.string.navigation_item_signout : R.string.navigation_item_signin);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.trackEvent(this, null, "ActivateApp", null, null, 0L, null);
        // Any exception from the pager, banner or refresh calls is ignored.
        try {
            updateTrendPager(App.getTeam());
            k().loadBanner("app_banner_main_endpoint");
            k().refresh();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the three store subscriptions from onCreate so they no longer call into this
        // finished activity.
        storeSubscriptions.unsubscribe();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, before the drawer setup.
        k().retry();
        // The toggle is built only while the layout, container or toggle is still unset, so a
        // restart keeps the existing one.
        if (!(drawerLayout != null && navigationContainer != null && drawerToggle != null)) {
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
            drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, android.R.string.ok, android.R.string.cancel) {
                @Override
                public void a(View drawerView) {
                    // The one-argument callbacks act only for the navigation container; the
                    // two-argument callback only defers to the superclass.
                    if (drawerView.equals(navigationContainer)) {
                        MainActivity.this.d();
                        drawerToggle.a();
                    }
                }

                @Override
                public void a(View drawerView, float slideOffset) {
                    super.a(drawerView, slideOffset);
                }

                @Override
                public void b(View drawerView) {
                    if (drawerView.equals(navigationContainer)) {
                        MainActivity.this.d();
                        drawerToggle.a();
                    }
                }
            };
            drawerLayout.setDrawerListener(drawerToggle);
        }
    }
}
