/*
 * Screen for picking a team: a horizontal pager of countries above a three-column grid of teams.
 * onCreate requests the country list, whose result goes to TeamsLoadHandler, and updateCountries
 * fills the pager and loads the teams of the first country. Paging reloads the grid through
 * loadTeamsForPage. Choosing a team either adds it or switches to it, depending on the "add"
 * extra, and then closes the screen. Back is ignored until the App instance is valid.
 */
package as.hinch.tw;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamsActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Grid adapter created in onCreate; every team load, on start or on page change, writes into
     * this one adapter.
     */
    private EntityAdapter teamAdapter;
    /**
     * Created lazily by the first updateCountries call, so it stays null until the country list
     * has arrived.
     */
    private EntityAdapter countryAdapter;
    private RecyclerViewPager viewPager;
    /**
     * Read once from the "add" extra in onCreate; it picks the row layout, the title and whether a
     * selection adds or switches.
     */
    private boolean addMode = false;

    /**
     * The current user's code is passed under the "UUID" key, and when a linked user exists a
     * second call passes that user's code under the same key.
     */
    void showFeedbackDialog(Void aVoid) {
        // The app id resource is parsed as an Integer, so a non-numeric string throws
        // NumberFormatException here.
        b.a.a.a_2 feedbackDialog = new b.a.a.a_2(this, new Integer(getString(R.string.doorbell_app_id)), getString(R.string.doorbell_api_key));
        feedbackDialog.a("UUID", App.get(this).getCurrentUser().getCode());
        if (App.get(this).getCurrentUser().linkedUser != null) {
            feedbackDialog.a("UUID", App.get(this).getCurrentUser().linkedUser.getCode());
        }
        feedbackDialog.f(R.string.str_team_feedback);
        feedbackDialog.b(R.string.str_your_mail);
        feedbackDialog.c(R.string.str_your_feedback);
        feedbackDialog.d(android.R.string.ok);
        feedbackDialog.e(android.R.string.cancel);
        feedbackDialog.a(View.GONE);
        feedbackDialog.show();
    }

    void updateCountries(FeedItem[] countries) {
        // No countries leaves nothing to show, so the screen closes instead of showing an empty
        // pager.
        if (countries == null || countries.length < 1) {
            finish();
            return;
        }
        if (countryAdapter == null) {
            countryAdapter = new EntityAdapter(viewPager, TeamItemClickListener.create(this), R.layout.item_list_country);
            viewPager.setAdapter(countryAdapter);
        }
        // Moves the first entry from index 1 on that has geoIp set to the front, in the caller's
        // own array. Example: [A, B, C(geo)] becomes [C, B, A], so C's teams are loaded first.
        for (int i = 1; i < countries.length; i++) {
            if (countries[i].geoIp) {
                FeedItem t = countries[0];
                countries[0] = countries[i];
                countries[i] = t;
                break;
            }
        }
        // Builds a debug line such as "C:true, B:false, A:false, " only for logging.
        String countries_updated = "";
        for (FeedItem country : countries) {
            countries_updated += country.getName() + ":" + country.geoIp + ", ";
        }
        TwitterUtils.logDebug("onCountriesUpdated", "" + countries_updated);
        countryAdapter.setItemsFromArray(countries);
        if (countryAdapter.a() > 1) {
            viewPager.a(0);
        }
        // Teams are requested by the link of the entry now at index 0, on an IO thread, and
        // delivered on the main thread into teamAdapter.
        App.getCachedApiClient()
                .getTeamsByLocation(countries[0].link, App.getLanguageCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(ChannelsItemsHandler.create(teamAdapter), TeamsLoadErrorHandler.getInstance());
    }

    /**
     * Moves one page forward; nothing moves unless the pager and its adapter exist and
     * viewPager.getAdapter().a() is above 1.
     */
    void nextPage(Void v) {
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().a() > 1) {
            viewPager.b(viewPager.getCurrentPosition() + 1);
        } else {
            android.util.Log.v("TeamsActivity", "mRecyclerView==null !!!!!!!");
        }
    }

    /**
     * Mirror of nextPage: moves back one page under the same condition.
     */
    final void previousPage(Void v) {
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().a() > 1) {
            viewPager.b(viewPager.getCurrentPosition() - 1);
        } else {
            android.util.Log.v("TeamsActivity", "mRecyclerView==null !!!!!!!");
        }
    }

    /**
     * The Throwable is not logged; only fixed tag and message strings are written.
     */
    static void logPageChangedError(Throwable err) {
        TwitterUtils.logError("getTeamsForLocation", "onPageChanged");
    }

    static void logCountriesUpdateError(Throwable err) {
        TwitterUtils.logError("getTeamsForLocation", "onCountriesUpdated");
    }

    static void logCountriesLoadError(Throwable err) {
        TwitterUtils.logError("getCountriesForLocation", "");
    }


    /**
     * Finds the country whose id the wrapper adapter gives for realposition and loads its teams
     * into teamAdapter. Nothing is requested when the wrapper adapter is null or no country
     * matches that id.
     */
    void loadTeamsForPage(int page, int realposition) {
        Entity country = null;
        if (viewPager.getWrapperAdapter() != null) {
            country = countryAdapter.findItemById(viewPager.getWrapperAdapter().a(realposition));
        }
        if (country != null) {
            // A country without a code falls back to "AR".
            String countryCode = country.getCountryCode() != null ? country.getCountryCode() : "AR";
            App.getCachedApiClient()
                    .getTeamsByLocation(countryCode, App.getLanguageCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(TeamsItemsHandler.create(teamAdapter), TeamsKicksErrorHandler.getInstance());
        }
    }

    /**
     * Only logs the position; returning false leaves the event unhandled.
     */
    boolean onCountrySelected(RecyclerView parent, View view, int position, Entity entity) {
        Log.v("TeamsActivity", "onCountrySelected:" + position);
        return false;
    }


    boolean onTeamSelected(RecyclerView parent, View view, int position, Entity entity) {
        android.util.Log.v("TeamsActivity", "onEntitySelected:" + (entity != null));
        // Only entities of type "t" change the team list; any other entity just closes the screen.
        if (entity.hasType("t")) {
            if (addMode) App.get(getApplicationContext()).addTeam((FeedItem) entity);
            else App.get(getApplicationContext()).switchTeam((FeedItem) entity);
        }
        // Runs for every selection, so the handler always reports the event as handled.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while App.getInstance() is null or not valid.
        if (App.getInstance() != null && App.getInstance().isValid()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.util.Log.v("TeamsActivity", "onCreate");
        // Defaults to false, which selects the switch-team layout and title.
        addMode = getIntent().getBooleanExtra("add", false);
        setContentView(R.layout.activity_teams);

        // Horizontal pager that may fling across several pages; the page-change listener keeps the
        // team grid in step.
        viewPager = (RecyclerViewPager) findViewById(R.id.viewpager);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        viewPager.setLayoutManager(manager);
        viewPager.setSinglePageFling(false);
        viewPager.setTriggerOffset(0.15f);
        viewPager.setFlingFactor(0.25f);
        viewPager.setHasFixedSize(true);
        viewPager.setLongClickable(true);
        viewPager.a(TeamPageChangeListener.create(this));

        RecyclerView rv = (RecyclerView) findViewById(R.id.teams);
        // Uses the add layout when addMode is true; the listener routes taps to onTeamSelected.
        teamAdapter = new EntityAdapter(rv, TeamItemLongClickListener.create(this), addMode ? R.layout.item_list_team_add : R.layout.item_list_team);
        rv.setAdapter(teamAdapter);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        ((TextView) findViewById(R.id.title)).setText(addMode ? R.string.str_addteam_title : R.string.str_selteam_title);

        // "*" asks for all countries; the result goes to TeamsLoadHandler on the main thread.
        App.getCachedApiClient()
                .getCountryTeams("*", App.getLanguageCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(TeamsLoadHandler.create(this), TeamsChannelsErrorHandler.getInstance());

        // Left, right and recommend buttons each feed their clicks to a separate handler.
        RxView.clicks(findViewById(R.id.button_left)).subscribe(TeamsRefreshHandler.create(this));
        RxView.clicks(findViewById(R.id.button_right)).subscribe(TeamsStopHandler.create(this));
        RxView.clicks(findViewById(R.id.bt_recomendar)).subscribe(TeamsStartHandler.create(this));

        // The static App.splashShown flag makes the splash start at most once per process, and
        // only while the App instance is missing or invalid.
        if (!App.splashShown && (App.getInstance() == null || !App.getInstance().isValid())) {
            android.util.Log.v("TeamsActivity", "Opening SplashActivity");
            App.splashShown = true;
            startActivity(new Intent(this, SplashActivity.class));
        }

        // Decodes the star pattern and tiles it in both directions as the layout background.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.bg_stars_pttrn);
        BitmapDrawable backgroundImage = new BitmapDrawable(bm);
        backgroundImage.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        LinearLayout backgroundLayout = (LinearLayout) findViewById(R.id.bgstarlayout);
        backgroundLayout.setBackgroundDrawable(backgroundImage);
    }
}
