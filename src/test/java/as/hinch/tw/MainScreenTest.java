package as.hinch.tw;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A team the server doesn't know: its requests answer 404. */
    private static FeedItem unknown() {
        // An id the server has no data for, so every request about this team answers 404.
        return new Gson().fromJson("{\"__id\":\"TUnknownFC000000000099\",\"ty\":\"t\",\"dn\":\"Unknown FC\",\"bc\":\"#000000\"}", FeedItem.class);
    }

    private ActivityController<MainActivity> main(FeedItem team, FeedItem... followed) {
        // Current and followed teams are set before the activity is built, so the main screen
        // starts with them.
        App.get(app).switchTeam(team);
        for (FeedItem other : followed) {
            App.get(app).addTeam(other);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        // Returns once today's matches show. Other sections may still be loading, so tests wait
        // for their own lists.
        Harness.settleClock(() -> list(main.get(), R.id.matches).getChildCount() > 0);
        return main;
    }

    private static FeedItem team(String code) {
        Harness.server();
        // The channel is fetched in the current language, and the first item of the first result
        // is taken.
        return App.getCachedApiClient().getChannel(code, App.getLanguageCode()).toBlocking().first()[0];
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    private static List<String> texts(Activity a, int id) {
        return Harness.texts(a.findViewById(id));
    }

    /** Opens the feed screen the app started, checks its layout and waits until it shows the given texts. */
    private static void feed(int layout, String... shown) {
        // peek leaves the intent in place for Harness.next to take.
        assertEquals(layout, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntExtra("layout", 0));
        FeedActivity feed = Harness.next(FeedActivity.class);
        // containsAll, so order and any extra texts don't matter.
        Harness.settle(() -> Harness.texts(feed.getWindow().getDecorView()).containsAll(Arrays.asList(shown)));
    }

    private String str(int id) {
        return app.getString(id);
    }

    /** Main header: the team's name, colour and logo; a tap opens the team feed with its pinned tabs. */
    @Test
    public void header() {
        MainActivity a = main(team("THomeFC000000000000010")).get();
        // The logo comes through the image loader, which needs the looper clock to run.
        Harness.settleClock(() -> ((ImageView) a.findViewById(R.id.teamIcon)).getDrawable() != null
                && list(a, R.id.channels).getChildCount() > 0);
        assertEquals("Home FC", ((TextView) a.findViewById(R.id.teamName)).getText().toString());
        // The background is expected to be a plain ColorDrawable. Any other drawable fails with a
        // ClassCastException.
        assertEquals(Color.parseColor("#1E90FF"), ((ColorDrawable) a.findViewById(R.id.teamBar).getBackground()).getColor());
        a.findViewById(R.id.teamBar).performClick();
        feed(R.layout.activity_feed_team, "Home FC", "Latest", "Photos");
    }

    /** Trend pager: the team's tweets; a tap on a tweet's media opens that tweet's detail. */
    @Test
    public void trendPager() {
        MainActivity a = main(team("THomeFC000000000000010")).get();
        RecyclerView pager = list(a, R.id.viewpager);
        Harness.settleClock(() -> pager.getChildCount() > 0);
        List<String> tweets = Harness.texts(pager);
        // Only the team's tweets appear: the Derby trend's author must be absent.
        assertTrue(tweets.toString(), tweets.containsAll(Arrays.asList("Home FC", "Ana", "Vamos #HomeFC, all the way")) && !tweets.contains("Derby Fan"));
        // Tapping the first tweet's media, not the row, is what opens the detail.
        pager.getChildAt(0).findViewById(R.id.tw__tweet_media_container).performClick();
        DetailActivity detail = Harness.next(DetailActivity.class);
        Harness.settle(() -> Harness.texts(detail.getWindow().getDecorView()).contains("New signing announced #HomeFC"));
    }

    /** Feed sections: suggested, trends and channels fill; each tapped kind opens its feed; summary shows the calendar. */
    @Test
    public void feedSections() {
        ActivityController<MainActivity> main = main(team("THomeFC000000000000010"));
        MainActivity a = main.get();
        Harness.settleClock(() -> list(a, R.id.channels).getChildCount() > 0);
        assertEquals(Arrays.asList("Away FC", "Club Norte"), texts(a, R.id.recommended));
        assertEquals(Arrays.asList("#Derby", "Signings"), texts(a, R.id.trends));
        assertEquals(Arrays.asList("Club news", "Fan list", "Highlights"), texts(a, R.id.channels));
        list(a, R.id.trends).getChildAt(0).performClick();
        feed(R.layout.activity_feed_trend, "#Derby", str(R.string.trend_latest), str(R.string.trend_best));
        list(a, R.id.channels).getChildAt(0).performClick();
        feed(R.layout.activity_feed_channel, "Club news");
        list(a, R.id.recommended).getChildAt(1).performClick();
        feed(R.layout.activity_feed_team, "Club Norte", "Latest");
        // The menu is checked after a pause and resume, once the sections have loaded.
        main.pause().resume();
        assertTrue(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_summary).isVisible());
    }

    /** Sections of a team without summary: the calendar stays hidden; a followed team opens its team feed. */
    @Test
    public void sectionsWithoutSummary() {
        // Club Norte is the current team, and Home FC is followed.
        ActivityController<MainActivity> main = main(team("TClubNorte000000000020"), team("THomeFC000000000000010"));
        MainActivity a = main.get();
        Harness.settleClock(() -> list(a, R.id.channels).getChildCount() > 0);
        main.pause().resume();
        assertTrue(!((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_summary).isVisible());
        assertEquals(Arrays.asList("Fan list"), texts(a, R.id.channels));
        RecyclerView teams = list(a, R.id.teams);
        // The row is found by its text, not by its position.
        for (int i = 0; i < teams.getChildCount(); i++) {
            if (Harness.texts(teams.getChildAt(i)).contains("Home FC")) {
                teams.getChildAt(i).performClick();
            }
        }
        feed(R.layout.activity_feed_team, "Home FC", "Latest");
    }

    /** Gives text toasts their message view, as the device does for the app (Robolectric's text toasts have none). */
    @Implements(Toast.class)
    public static class TextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, int text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            TextView message = new TextView(context);
            // The message view carries android.R.id.message, so code that looks it up by that id
            // finds it.
            message.setId(android.R.id.message);
            toast.setView(message);
            return toast;
        }
    }

    /** First sections without the channel group (an unknown team's never came): the header still opens the team's pins. */
    @Test
    public void sectionsWithoutChannels() {
        MainActivity a = main(unknown()).get();
        // Sections are fed by hand with only a team pin and no channel group, as if the unknown
        // team's channels never arrived.
        a.updateFeeds(new Gson().fromJson("{\"team\":[{\"__id\":\"PinLatest301\",\"ty\":\"h\",\"dn\":\"Latest\",\"da\":\"#HomeFC\"}]}", FeedItem.FeedSections.class));
        a.findViewById(R.id.teamBar).performClick();
        feed(R.layout.activity_feed_team, "Unknown FC", "Latest");
    }

    /** A stored user without a team: the main screen still opens, with the team picker on top. */
    @Test
    public void noTeam() throws ReflectiveOperationException {
        Harness.server();
        Harness.freshInstall();
        // Clearing parent leaves the user without a team. Saving makes the launch read it that
        // way.
        App.getInstance().getCurrentUser().parent = null;
        App.getInstance().saveSession();
        Harness.launch(MainActivity.class, new Intent(app, MainActivity.class));
        // The picker is started during launch itself, with no settling needed.
        assertEquals(TeamsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Challenges: the list fills; without countries a tap asks to update, with countries it opens the trend feed; a null list hides them. */
    @Test
    @Config(shadows = TextToast.class)
    public void challenges() {
        MainActivity a = main(team("THomeFC000000000000010")).get();
        Harness.settleClock(() -> list(a, R.id.challenges).getChildCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.challengesLayout).getVisibility());
        assertEquals(Arrays.asList("Best goal photo", "Derby day", "Fan chant video"), texts(a, R.id.challenges));
        list(a, R.id.challenges).getChildAt(0).performClick();
        // The first challenge has no countries, so the tap only toasts and starts nothing.
        assertEquals(str(R.string.str_update_app), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        list(a, R.id.challenges).getChildAt(1).performClick();
        feed(R.layout.activity_feed_trend, "Derby", str(R.string.trend_latest));
        // A null list hides the whole section rather than failing.
        a.updateChallenges(null);
        assertEquals(View.GONE, a.findViewById(R.id.challengesLayout).getVisibility());
    }

    /** Banner: the image shows; a tap on its share link opens the share chooser with the link's title and url. */
    @Test
    public void banner() {
        MainActivity a = main(team("THomeFC000000000000010")).get();
        Harness.settleClock(() -> a.findViewById(R.id.banner).isShown());
        a.findViewById(R.id.banner).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://example.org/promo", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Join us", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Banner with a plain link (the Spanish variant): a tap opens it in a viewer. */
    @Test
    @Config(qualifiers = "es")
    public void bannerPlainLink() {
        MainActivity a = main(team("THomeFC000000000000010")).get();
        Harness.settleClock(() -> a.findViewById(R.id.banner).isShown());
        a.findViewById(R.id.banner).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/promo-es", view.getDataString());
    }

    /** Today's matches: four running ones collapsed, all expanded, the button flips; a tap opens the match dialog. */
    @Test
    public void todaysMatches() {
        MainActivity a = main(team("THomeFC000000000000010")).get();
        RecyclerView matches = list(a, R.id.matches);
        TextView more = (TextView) a.findViewById(R.id.btn_more_match);
        View arrow = a.findViewById(R.id.arrow_more_match);
        // Collapsed, the list shows six rows. Expanding adds a seventh, Selección Sur, at the end.
        assertEquals(6, matches.getChildCount());
        assertTrue(!Harness.texts(matches).contains("Selección Sur"));
        assertEquals(str(R.string.str_view_more_matches), more.getText().toString());
        more.performClick();
        assertEquals(7, matches.getChildCount());
        assertTrue(Harness.texts(matches.getChildAt(6)).contains("Selección Sur"));
        assertEquals(str(R.string.str_view_less_matches), more.getText().toString());
        // The arrow turns from 90° to 270° when expanded and back again when collapsed.
        assertEquals(270f, arrow.getRotation(), 0f);
        more.performClick();
        assertEquals(6, matches.getChildCount());
        assertEquals(90f, arrow.getRotation(), 0f);
        matches.getChildAt(3).performClick();
        // The match dialog appears asynchronously after the tap.
        Harness.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        List<String> dialog = Harness.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.containsAll(Arrays.asList("Liga Sur", "Rio Azul", "1-0", "35'", "Puerto Sur")));
    }

    /**
     * Network errors on main: HTTP errors (the unknown team's 404) are only logged, other errors toast (in French, a
     * language the app has no code for, the banner's second request fails before it is sent), and without network a
     * dialog shows.
     */
    @Test
    @Config(qualifiers = "fr")
    public void networkErrors() {
        Harness.server();
        ShadowLog.clear();
        ActivityController<MainActivity> main = main(unknown());
        Harness.settleClock(() -> ShadowToast.shownToastCount() > 0 && ShadowLog.getLogs().stream()
                .anyMatch(l -> l.msg.contains("HTTP Status404")));
        // Extra settling after the first toast, so any second toast would show in the count below.
        Harness.settle();
        // Exactly one toast: the 404 was only logged, and the one toast comes from the failure
        // that is not an HTTP error.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(str(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A null active network makes the device report no connection. Resuming then shows the
        // dialog without adding a toast.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.pause().resume();
        Harness.settleClock(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(Harness.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains(str(R.string.network_error)));
    }
}
