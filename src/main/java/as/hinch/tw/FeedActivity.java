/*
 * Shows one feed screen whose layout, FeedItem entity, title, header images, optional colour and
 * optional tab entities all come from Intent extras. onCreate loads the header, subscribes click
 * streams for whichever of the photo, play, follow and countries buttons the chosen layout
 * contains, then fills the pager. The tabs come either straight from the "entities" extra or, when
 * it is absent, from a team-channel request for the entity's code. Both paths end in showTabs. The
 * countries dialog starts a new instance of this activity with ready-made trend tabs.
 */
package as.hinch.tw;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The feed of one trend, challenge, team or channel: a header with the entity's images and one
 * ChannelFragment tab per tab entity. A team opened without tab entities loads its channels.
 */
public class FeedActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Null until onCreate assigns it. showTabs dereferences both this field and tabLayout, so it
     * must not run before they are set.
     */
    private ViewPager viewPager = null;
    private TabLayout tabLayout = null;
    /**
     * Read from the "entity" extra in onCreate. The button checks use it without a null check, and
     * openCountryFeed forwards it unchanged.
     */
    private FeedItem entity;

    /**
     * Static, so it keeps no reference to the activity. The tab list is stored as given, not
     * copied, and its size and order fix the pages.
     */
    public static class FeedPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        List<Entity> tabs;

        public FeedPagerAdapter(FragmentManager fm, List<Entity> tabs) {
            super(fm);
            this.tabs = tabs;
        }

        // One ChannelFragment per tab entity
        @Override
        public Fragment a(int position) {
            // Builds a fresh fragment on each call, carrying the tab's entity under "entity", so
            // every tab entity must be Serializable.
            Bundle b = new Bundle();
            b.putSerializable("entity", tabs.get(position));
            Fragment f = new ChannelFragment();
            f.g(b);
            return f;
        }

        @Override
        public int b() {
            return tabs.size();
        }

        @Override
        public CharSequence b(int position) {
            // Tab titles are the entities' names, in list order.
            return tabs.get(position).getName();
        }
    }

    static void onSectionsRefreshed(FeedActivity activity, FeedItem[] items) {
        // Arrays.asList wraps the array without copying, as a fixed-size list typed as Entity.
        activity.showTabs(Arrays.<Entity>asList(items));
    }

    static void onItemsLoaded(FeedActivity activity, FeedItem[] items) {
        activity.showTabs(Arrays.<Entity>asList(items));
    }

    static void onError(FeedActivity activity, Throwable error) {
        // The throwable itself is not shown; the user sees only a generic network-error message.
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    static void logError(Throwable error) {
        TwitterUtils.logError("FeedActivity", error.getMessage());
    }

    /**
     * The photo button of a challenge: the camera screen takes and posts the photo.
     */
    static void onDone(FeedActivity activity, Void result) {
        activity.startActivity(new Intent(activity, CameraActivity.class));
    }

    /**
     * The play button of a challenge that carries a video.
     */
    static void onItemDone(FeedActivity activity, FeedItem item, Void result) {
        Intent intent = new Intent(activity, VideoActivity.class);
        // item is the entity captured when onCreate subscribed, and onCreate subscribes only when
        // its video id is non-null.
        intent.putExtra("videoId", item.getVideoId());
        activity.startActivity(intent);
    }

    static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    final void followTeam(FeedItem team, Void result) {
        App.get(this).addTeam(team);
    }

    /**
     * Lists the countries in a dialog. A tap opens that country's trend feed.
     */
    final void showCountries(FeedItem[] countries, Void result) {
        // The dialog content is built in code: a vertical list with one row per country and a
        // close button last.
        final Dialog dialog = new Dialog(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final FeedItem country : countries) {
            TextView row = new TextView(this);
            row.setText(country.getName());
            // Each listener captures its own final country. The dialog is dismissed before the new
            // feed starts, so it is not still showing when the user comes back.
            row.setOnClickListener(v -> {
                dialog.dismiss();
                openCountryFeed(country);
            });
            list.addView(row);
        }
        Button close = new Button(this);
        close.setText(R.string.str_close);
        close.setOnClickListener(DismissClickListener.create(dialog));
        list.addView(close);
        dialog.setContentView(list);
        dialog.show();
    }

    /**
     * The same feed MainActivity opens for a challenge with countries, for the given country.
     */
    private void openCountryFeed(FeedItem country) {
        // Both trend tabs get id 0 and the country's code. They differ in their localized name and
        // in whether the country's date or its description is passed in that argument position.
        FeedItem trendLatest = FeedItem.createFromId(0L, country.getCode(), "h", getString(R.string.trend_latest), country.altText, country.date, country.tags);
        FeedItem trendBest = FeedItem.createFromId(0L, country.getCode(), "h", getString(R.string.trend_best), country.altText, country.description, country.tags);
        Intent intent = new Intent(this, FeedActivity.class);
        intent.putExtra("entity", entity);
        // Passing ready tabs makes the new screen's onCreate take the tabs branch, so it makes no
        // team-channel request. An ArrayList is used because the extra must be Serializable.
        intent.putExtra("entities", new ArrayList<Entity>(Arrays.asList(trendLatest, trendBest)));
        intent.putExtra("layout", R.layout.activity_feed_trend);
        intent.putExtra("title", country.getName());
        // No iconUrl or color extra is set, so the new header keeps its layout's background.
        intent.putExtra("pictureUrl", country.getStatus().url);
        startActivity(intent);
    }

    private void showTabs(List<Entity> tabs) {
        // Each call creates a new adapter, replacing any earlier one. setupWithViewPager must come
        // after setAdapter because it builds the tabs from the pager's current adapter.
        viewPager.setAdapter(new FeedPagerAdapter(f(), tabs));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Layouts differ in which buttons they contain, which is why every button lookup below is
        // null-checked. Without the extra, the channel layout is used.
        setContentView(intent.getIntExtra("layout", R.layout.activity_feed_channel));
        entity = (FeedItem) intent.getSerializableExtra("entity");

        a((Toolbar) findViewById(R.id.toolbar));
        g().c(true);
        g().a(true);
        g().b(true);
        setTitle(intent.getStringExtra("title"));

        // A margin of 0 makes the circle touch the icon's edges.
        App.getImageLoader(this).load(intent.getStringExtra("iconUrl")).transform(new RoundedTransformation(0)).into((ImageView) findViewById(R.id.feed_icon));
        App.getImageLoader(this).load(intent.getStringExtra("pictureUrl")).into((ImageView) findViewById(R.id.feed_picture));
        if (intent.getStringExtra("color") != null) {
            // A bad colour leaves the header unchanged.
            try {
                findViewById(R.id.feed_header).setBackgroundDrawable(new ColorDrawable(Color.parseColor(intent.getStringExtra("color"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // findViewById returns null when the chosen layout has no such button, and then no click
        // subscription is made.
        View photo = findViewById(R.id.btn_photo);
        if (photo != null) {
            RxView.clicks(photo).subscribe(VoidCallback.create(this));
        }
        View play = findViewById(R.id.btn_play);
        // The play button is made visible only for an entity with a video id; otherwise it keeps
        // whatever visibility the layout gives it.
        if (play != null && entity.getVideoId() != null) {
            play.setVisibility(View.VISIBLE);
            RxView.clicks(play).subscribe(ItemVoidCallback.create(this, entity));
        }
        View follow = findViewById(R.id.btn_follow);
        if (follow != null) {
            RxView.clicks(follow).subscribe(FeedTeamAction.create(this, entity));
        }
        View countries = findViewById(R.id.btn_countries);
        // The countries array must be both non-null and non-empty, so a dialog with only a close
        // button is never offered.
        if (countries != null && entity.getCountries() != null && entity.getCountries().length > 0) {
            countries.setVisibility(View.VISIBLE);
            RxView.clicks(countries).subscribe(FeedCountriesAction.create(this, entity.getCountries()));
        }

        // Found before the tabs branch below, because showTabs uses both at once, or later on the
        // main thread when channels arrive.
        tabLayout = (TabLayout) findViewById(R.id.tabbar);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Unchecked cast of the Serializable extra. When it is missing, the channels are requested
        // on an io thread and the result is delivered on the main thread.
        List<Entity> tabs = (List<Entity>) intent.getSerializableExtra("entities");
        if (tabs != null) {
            showTabs(tabs);
        } else {
            // A team opened from a list or from My teams brings no tabs: its channels are loaded.
            App.getCachedApiClient().getTeamChannels(entity.getCode(), "team", App.getLanguageCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .doOnError(LogErrorCallback.instance())
                    .subscribe(SectionsRefreshCallback.create(this), ErrorCallback2.create(this));
        }
    }
}
