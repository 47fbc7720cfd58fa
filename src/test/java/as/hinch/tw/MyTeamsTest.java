/*
 * Tests of the followed-team list that App keeps and that MyTeamsActivity shows. Before each test,
 * Harness.server() is called and then Harness.freshInstall(). myTeams drives the screens: the
 * drawer item, the row taps and remove buttons, and the add area. teamListRules calls App directly
 * and checks what is stored in default SharedPreferences and what teamsStore emits. codes() lists
 * App.getTeams() in order, so list order is part of what is checked.
 */
package as.hinch.tw;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static as.hinch.tw.TeamsTest.team;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTeamsTest {

    private static final String HOME = "THomeFC000000000000010";
    private static final String AWAY = "TAwayFC000000000000011";
    private static final String RIO = "TRioAzul00000000000012";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        Harness.server();
        Harness.freshInstall();
    }

    private static List<String> codes() {
        List<String> codes = new ArrayList<>();
        for (Entity team : App.getTeams()) {
            codes.add(team.getCode());
        }
        return codes;
    }

    /** My teams from the drawer: the followed teams, a tap opens the team feed, remove drops the row here and on main (not on a closed My teams), the add area opens the picker in add mode. */
    @Test
    public void myTeams() {
        // Home is the current team; Away and Rio Azul are followed.
        App.get(app).switchTeam(team(HOME));
        App.get(app).addTeam(team(AWAY));
        App.get(app).addTeam(team(RIO));
        MainActivity main = Harness.launch(MainActivity.class, new Intent(app, MainActivity.class));
        Harness.settle();
        // Drains starts made while the main screen settled, so Harness.next below returns the My
        // teams screen the drawer tap opens.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        main.findViewById(R.id.menu_item_select_myteams).performClick();
        // A second My teams screen, created and destroyed before any change, later shows that a
        // removal is not pushed to a destroyed screen: it keeps both rows.
        MyTeamsActivity closed = Robolectric.buildActivity(MyTeamsActivity.class, new Intent(app, MyTeamsActivity.class)).setup().pause().stop().destroy().get();
        MyTeamsActivity mine = Harness.next(MyTeamsActivity.class);
        RecyclerView list = mine.findViewById(R.id.teams);
        // The current team is not listed.
        assertEquals(Arrays.asList("Away FC", "Rio Azul"), Harness.texts(list));
        list.getChildAt(0).findViewById(android.R.id.text1).performClick();
        FeedActivity feed = Harness.next(FeedActivity.class);
        Harness.settle();
        assertTrue(Harness.texts(feed.getWindow().getDecorView()).contains("Away FC"));
        // button1 on row 1 removes Rio Azul, leaving Away FC here and on the main screen.
        list.getChildAt(1).findViewById(android.R.id.button1).performClick();
        Harness.settle();
        assertEquals(Arrays.asList("Away FC"), Harness.texts(list));
        assertEquals(Arrays.asList("Away FC"), Harness.texts(main.findViewById(R.id.teams)));
        assertEquals(2, ((RecyclerView) closed.findViewById(R.id.teams)).getAdapter().getItemCount());
        // The add area opens the picker with the add-team title.
        mine.findViewById(R.id.main_container).performClick();
        TeamsActivity picker = Harness.next(TeamsActivity.class);
        assertEquals(app.getString(R.string.str_addteam_title), TeamsTest.text(picker, R.id.title));
    }

    /** App's team list: no duplicates, never the current team, a switch takes the new team out; each change is stored, survives a reload and is re-emitted. */
    @Test
    public void teamListRules() {
        App a = App.get(app);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        List<String> emitted = new ArrayList<>();
        // Records every value teamsStore emits; the asserts read only the last one.
        a.teamsStore.asObservable().subscribe(emitted::add);
        a.switchTeam(team(HOME));
        a.addTeam(team(AWAY));
        // A second add of Away FC and an add of the current team both change nothing, leaving Away
        // FC then Rio Azul.
        a.addTeam(team(AWAY));
        a.addTeam(team(HOME));
        a.addTeam(team(RIO));
        assertEquals(Arrays.asList(AWAY, RIO), codes());
        // The list is stored as a JSON array of codes, in add order.
        assertEquals("[\"" + AWAY + "\",\"" + RIO + "\"]", prefs.getString("PROFILE_teamsUUIDs", null));
        assertTrue(emitted.get(emitted.size() - 1).contains(RIO));
        // Switching to a followed team takes it out of the list.
        a.switchTeam(team(RIO));
        // An empty item leaves the current team as Rio Azul.
        a.switchTeam(new FeedItem());
        assertEquals(RIO, App.getTeam().getCode());
        assertEquals(RIO, prefs.getString("PROFILE_teamUUID", null));
        assertEquals(Arrays.asList(AWAY), codes());
        // False for a team that is not followed; Home was never added after it stopped being
        // current.
        assertFalse(a.removeTeam(team(HOME)));
        // Reloads from preferences, proving each change was stored.
        a.loadSession();
        assertEquals(RIO, App.getTeam().getCode());
        assertEquals(Arrays.asList(AWAY), codes());
        assertTrue(a.removeTeam(team(AWAY)));
        // The final removal emits an empty JSON array.
        assertEquals("[]", emitted.get(emitted.size() - 1));
        a.loadSession();
        assertEquals(0, App.getTeams().size());
    }
}
