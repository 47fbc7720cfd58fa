/*
 * Robolectric tests of the match dialog that TwitterUtils.showMatchDialog builds, and of
 * CalendarActivity, checked through the texts they render. The matchDialog and calendar tests
 * first call Harness.server(), pick a current team with App.switchTeam, and open the main screen
 * through main(). matchRules instead feeds hand-written match JSON straight to the dialog through
 * show(). dialog() flattens the newest AlertDialog into one string, so a single comparison checks
 * event order, side and layout. The calendar test also swaps the IO scheduler through RxJavaHooks,
 * so a request can finish only after its activity is destroyed.
 */
package as.hinch.tw;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    /**
     * One minute in milliseconds. 1440 * MINUTE is one day, the step between calendar tabs.
     */
    private static final long MINUTE = 60000;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes element 0 of the first array the channel lookup emits, so the code must resolve to at
     * least one item.
     */
    private static FeedItem team(String code) {
        return App.getCachedApiClient().getChannel(code, null).toBlocking().first()[0];
    }

    /**
     * Drains every activity start the main screen made while settling, so a later Harness.next or
     * getNextStartedActivity sees only starts caused by the test's own taps.
     */
    private MainActivity main() {
        MainActivity main = Harness.launch(MainActivity.class, new Intent(app, MainActivity.class));
        Harness.settle();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** Result, status and one line a row of the latest match dialog: the row's layout name and texts. */
    private static String dialog() {
        // Needs a dialog to have been shown already; otherwise getLatestAlertDialog gives null and
        // this line throws.
        View root = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        RecyclerView events = (RecyclerView) root.findViewById(R.id.events);
        StringBuilder out = new StringBuilder(((TextView) root.findViewById(R.id.matchResult)).getText() + " "
                + ((TextView) root.findViewById(R.id.matchTime)).getText());
        // Child i is read as adapter position i, so only rows laid out and unscrolled are listed.
        for (int i = 0; i < events.getChildCount(); i++) {
            // The adapter's view type is read as a layout resource id; an id with no resource
            // would make getResourceEntryName throw.
            out.append('\n').append(root.getResources().getResourceEntryName(events.getAdapter().getItemViewType(i)))
                    .append(Harness.texts(events.getChildAt(i)));
        }
        return out.toString();
    }

    /** Match dialog from a tap on a main-screen match: header, event rows newest first, the match's tweets in comments. */
    @Test
    public void matchDialog() {
        Harness.server();
        App.get(app).switchTeam(team("THomeFC000000000000010"));
        RecyclerView matches = (RecyclerView) main().findViewById(R.id.matches);
        // Match rows arrive asynchronously, so this waits for at least one before searching them.
        Harness.settle(() -> matches.getChildCount() > 0);
        // Every row that mentions Verde SC is tapped; if several did, the last tap's dialog is the
        // one checked.
        for (int i = 0; i < matches.getChildCount(); i++) {
            if (Harness.texts(matches.getChildAt(i)).contains("Verde SC")) {
                matches.getChildAt(i).performClick();
            }
        }
        View root = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        // The first seven texts are the competition, home side, result, status, away side and the
        // two tab titles.
        assertEquals(Arrays.asList("Copa Continental", "Verde SC", "2-1", "TC", "Atlético Oeste", "Desarrollo", "Comentarios"),
                Harness.texts(root).subList(0, 7));
        // Rows run from minute 85 down to 12, with the start row last. Away rows put the minute
        // last and home rows put it first.
        assertEquals("2-1 TC\nitem_list_red_card_visitor[Molina, 85]\nitem_list_goal_visitor[Ortega, 70]\n"
                + "item_list_player_change_local[60, ⇆, Santos, Pereira]\nitem_list_own_goal_visitor[(p.p.), Ramos, 40]\n"
                + "item_list_yellow_card_local[30, Costa]\nitem_list_goal_local[12, Silva]\nitem_list_start_end_penalties[Inicio]", dialog());
        ((ViewGroup) root.findViewById(R.id.tabbar)).getChildAt(1).performClick();
        // The second tab holds comments, and its tweets load asynchronously, hence the wait for
        // the match tweet text.
        View feed = root.findViewById(R.id.view_pager_feed);
        Harness.settle(() -> Harness.texts(feed).contains("Verde SC beat Atlético Oeste 2-1 in the Copa"));
    }

    /** Calendar from the main toolbar's item for a team with a summary: seven day tabs opening on today, each day's matches; left before they come, nothing is delivered. */
    @Test
    public void calendar() {
        Harness.server();
        App.get(app).switchTeam(team("THomeFC000000000000010"));
        MainActivity main = main();
        // Baseline count of recorded requests, so only requests made after the toolbar tap are
        // searched below.
        int requests = Harness.server().requests().size();
        main.findViewById(R.id.action_summary).performClick();
        CalendarActivity calendar = Harness.next(CalendarActivity.class);
        Harness.settle(() -> Harness.texts(FeedTest.page(calendar)).contains("Copa Continental"));
        List<String> days = new ArrayList<>();
        ViewGroup tabs = (ViewGroup) calendar.findViewById(R.id.tabbar);
        long now = System.currentTimeMillis();
        for (int i = 0; i < 7; i++) {
            // Tab i shows the day i − 2 days from now: tab 0 is two days back, tab 2 is today and
            // tab 6 is four days ahead.
            days.add(new SimpleDateFormat("EEE\nd").format(new Date(now + (i - 2) * 1440 * MINUTE)));
            assertEquals(days.get(i), ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        List<String> today = Harness.texts(FeedTest.page(calendar));
        assertEquals("Liga Sur", today.get(0));
        assertTrue(today.containsAll(Arrays.asList("Home FC", "Away FC", "Rio Azul", "Copa Continental", "Verde SC", "Selección Norte")));
        // %tF gives yyyy-MM-dd for now, so the request must ask for team 10's matches on today's
        // date.
        assertTrue(Harness.server().requests().subList(requests, Harness.server().requests().size())
                .stream().anyMatch(r -> r.startsWith("GET /api/v0/matches_by_team/10/" + String.format("%tF", now) + "/")));
        // Tab 0 is two days back; its page is expected to hold a single finished match.
        tabs.getChildAt(0).performClick();
        Harness.settle(() -> !Harness.texts(FeedTest.page(calendar)).isEmpty());
        assertEquals(Arrays.asList("Liga Sur", "TC", "Home FC", "Rio Azul", "3", "0"), Harness.texts(FeedTest.page(calendar)));
        // Only the activity built on the next line gets this scheduler. Its IO work stays queued
        // until triggerActions runs it.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> io);
        // The calendar is created and fully destroyed before any of its IO work has run.
        Robolectric.buildActivity(CalendarActivity.class, new Intent(app, CalendarActivity.class)).setup().pause().stop().destroy();
        // Restores the normal IO scheduler so the queued work is the only thing delayed.
        RxJavaHooks.reset();
        // Clears earlier log lines, so only what the delayed work logs is checked.
        ShadowLog.clear();
        io.triggerActions();
        Harness.settle();
        // An empty log for the tag means the late result produced nothing under CalendarActivity.
        assertTrue(ShadowLog.getLogsForTag("CalendarActivity").isEmpty());
    }

    /** Match dialog rules: own goal and red card sides, unknown card skipped, substitution pairs (an odd first one skipped), numeric minute order, status, an unreadable date. */
    @Test
    public void matchRules() {
        Harness.server();
        // A bare Activity hosts the dialog, so no app screen or server data is involved.
        Activity activity = Harness.launch(Activity.class, new Intent());
        // The expected output shows how these events render. The own goal at '6' becomes a home
        // row. Card '4' becomes an away red card, and card '2' yields no row. Of the changes, only
        // Out and In, same team and same minute, make a row; Lone, A/B (minutes 50 and 51) and C/D
        // (different teams) do not.
        String ev = "'ev':{'go':[{'mi':10,'at':'6','pl':{'dn':'Own'},'te':{'id':1}}],"
                + "'ca':[{'mi':9,'at':'4','pl':{'dn':'Red'},'te':{'id':2}},{'mi':45,'at':'2','pl':{'dn':'Skip'},'te':{'id':1}}],"
                + "'ch':[{'mi':3,'at':'18','pl':{'dn':'Lone'},'te':{'id':1}},{'mi':5,'at':'19','pl':{'dn':'Out'},'te':{'id':1}},{'mi':5,'at':'18','pl':{'dn':'In'},'te':{'id':1}},"
                + "{'mi':50,'at':'18','pl':{'dn':'A'},'te':{'id':2}},{'mi':51,'at':'19','pl':{'dn':'B'},'te':{'id':2}},"
                + "{'mi':70,'at':'18','pl':{'dn':'C'},'te':{'id':1}},{'mi':70,'at':'19','pl':{'dn':'D'},'te':{'id':2}}]},";
        // Status 1 with a 'pe' value shows 4-3 as the status. Minute 10 is listed before 9, so
        // minutes are compared as numbers, not text.
        show(activity, 1, "", "1-1", "'pe':'4-3'," + ev, -30);
        assertEquals("1-1 4-3\nitem_list_own_goal_local[10, Own, (p.p.)]\nitem_list_red_card_visitor[Red, 9]\n"
                + "item_list_player_change_local[5, ⇆, Out, In]\nitem_list_start_end_penalties[Inicio]", dialog());
        // Status 0 with state Des shows ET. Without events, a no-actions row stands above the
        // start row.
        show(activity, 0, "Des", "0-0", "", -30);
        String none = "\nitem_list_no_actions[" + app.getString(R.string.str_no_actions) + "]\nitem_list_start_end_penalties[Inicio]";
        assertEquals("0-0 ET" + none, dialog());
        // A state such as 63' is shown as it is.
        show(activity, 0, "63'", "0-0", "", -30);
        assertEquals("0-0 63'" + none, dialog());
        // A future kickoff with status -1 shows VS and the local kickoff time, with no event rows.
        long kickoff = show(activity, -1, "", "0-0", "", 60);
        assertEquals("VS " + new SimpleDateFormat("HH:mm").format(new Date(kickoff)), dialog());
        // Status -1 but kickoff three hours ago shows the result with status TC.
        show(activity, -1, "", "0-0", "", -180);
        assertEquals("0-0 TC" + none, dialog());
        // A date that cannot be parsed leaves the time blank after VS.
        TwitterUtils.showMatchDialog(activity, new Gson().fromJson("{'id':1,'st':-1,'re':'0-0','dt':'soon','lt':{'id':1,'dn':'L'},'vt':{'id':2,'dn':'V'}}", Match.class));
        assertEquals("VS ", dialog());
    }

    /**
     * The state goes inside double quotes so that an apostrophe, as in 63', does not end the JSON
     * string. Kickoff is floored to a whole minute, so the HH:mm text matches exactly; minutes =
     * 60 gives floor(now) + 3,600,000 ms, written in UTC.
     */
    private static long show(Activity activity, int status, String state, String result, String more, long minutes) {
        long kickoff = System.currentTimeMillis() / MINUTE * MINUTE + minutes * MINUTE;
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        TwitterUtils.showMatchDialog(activity, new Gson().fromJson("{'id':1,'st':" + status + ",'mi':\"" + state + "\",'re':'" + result
                + "'," + more + "'dt':'" + iso.format(new Date(kickoff)) + "','lt':{'id':1,'dn':'L'},'vt':{'id':2,'dn':'V'}}", Match.class));
        return kickoff;
    }
}
