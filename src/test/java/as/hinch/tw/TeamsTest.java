package as.hinch.tw;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        // Runs before every test, so each one starts from the state of a fresh install, which the
        // picker tests depend on.
        Harness.server();
        Harness.freshInstall();
    }

    static FeedItem team(String code) {
        // Takes the first result and its element 0; a result with no emission or an empty array
        // throws and fails the test.
        return App.getCachedApiClient().getChannel(code, null).toBlocking().first()[0];
    }

    static String name(RecyclerView list, int row) {
        // row counts attached child views, not adapter positions; a row that is not laid out gives
        // null and a NullPointerException.
        return ((TextView) list.getChildAt(row).findViewById(android.R.id.text1)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent launcher() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the launcher intent stops pointing at MainActivity, since the tests enter
        // the app through it.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the picker's grid shows the given team first and the other team loads have landed. */
    private static RecyclerView grid(TeamsActivity picker, String first) {
        RecyclerView grid = picker.findViewById(R.id.teams);
        Harness.settle(() -> grid.getChildCount() > 0 && first.equals(name(grid, 0)));
        Harness.settle();
        // Checked again after the second settle, since a late load could still have replaced row
        // 0.
        assertEquals(first, name(grid, 0));
        return grid;
    }

    /** Start: a fresh install shows the picker with the splash over it, "no login" closes the splash; with a team the launcher shows the main screen. */
    @Test
    public void start() {
        Harness.launch(MainActivity.class, launcher());
        TeamsActivity picker = Harness.next(TeamsActivity.class);
        SplashActivity splash = Harness.next(SplashActivity.class);
        splash.findViewById(R.id.bt_no_login).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(picker.isFinishing());
        App.get(app).switchTeam(team("THomeFC000000000000010"));
        MainActivity main = Harness.launch(MainActivity.class, launcher());
        Harness.settle();
        // Nothing else was started: with a team chosen, the launcher opens neither picker nor
        // splash.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Home FC", text(main, R.id.teamName));
    }

    /** Pick a team: GEOIP country first with its teams, a page change loads the next country's teams, a tap selects the team shown in the main header. */
    @Test
    public void pickTeam() {
        MainActivity main = Harness.launch(MainActivity.class, launcher());
        TeamsActivity picker = Harness.next(TeamsActivity.class);
        Harness.next(SplashActivity.class);
        RecyclerViewPager pager = picker.findViewById(R.id.viewpager);
        RecyclerView grid = grid(picker, "Club Norte");
        assertEquals(Arrays.asList("España", "Argentina", "Brasil"), Harness.texts(pager));
        pager.b(1);
        grid(picker, "Home FC");
        grid.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        Harness.settle();
        assertEquals("Home FC", text(main, R.id.teamName));
    }

    /** Add a team: followed and current teams are dimmed and untappable, a tap adds the team to the main list and My teams. */
    @Test
    public void addTeam() {
        App.get(app).switchTeam(team("TClubNorte000000000020"));
        App.get(app).addTeam(team("TAtleticoOeste00000021"));
        MainActivity main = Harness.launch(MainActivity.class, launcher());
        Harness.settle();
        // Empties the started-activity queue so that no activity launched at startup is still in
        // it when the picker is opened.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        main.findViewById(R.id.btnAddTeam).performClick();
        TeamsActivity picker = Harness.next(TeamsActivity.class);
        assertEquals(app.getString(R.string.str_addteam_title), text(picker, R.id.title));
        grid(picker, "Club Norte");
        picker.findViewById(R.id.button_right).performClick();
        grid(picker, "Home FC");
        picker.findViewById(R.id.button_left).performClick();
        RecyclerView grid = grid(picker, "Club Norte");
        for (int row = 0; row < 3; row++) {
            // Only rows 0 and 1, the current and the followed team, are dimmed to 0.2; row 2 keeps
            // full alpha 1. A delta of 0 demands exact values.
            assertEquals(row < 2 ? 0.2f : 1f, grid.getChildAt(row).findViewById(android.R.id.icon1).getAlpha(), 0f);
        }
        // Taps on the dimmed rows do nothing: the picker stays open and the team count stays at 1.
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        assertFalse(picker.isFinishing());
        assertEquals(1, App.getTeams().size());
        grid.getChildAt(2).performClick();
        assertTrue(picker.isFinishing());
        Harness.settle();
        // The new team comes after the team already followed; the current team is not in this
        // list.
        assertEquals(Arrays.asList("Atlético Oeste", "Real Costa"), Harness.texts(main.findViewById(R.id.teams)));
        main.findViewById(R.id.menu_item_select_myteams).performClick();
        MyTeamsActivity mine = Harness.next(MyTeamsActivity.class);
        assertEquals(Arrays.asList("Atlético Oeste", "Real Costa"), Harness.texts(mine.findViewById(R.id.teams)));
    }

    /** Picker buttons: right and left move the country page and reload the grid; recommend opens the feedback dialog. */
    @Test
    public void pickerButtons() {
        App.get(app).switchTeam(team("THomeFC000000000000010"));
        TeamsActivity picker = Harness.launch(TeamsActivity.class, new Intent(app, TeamsActivity.class));
        RecyclerViewPager pager = picker.findViewById(R.id.viewpager);
        grid(picker, "Club Norte");
        picker.findViewById(R.id.button_right).performClick();
        grid(picker, "Home FC");
        assertEquals(1, pager.getCurrentPosition());
        picker.findViewById(R.id.button_left).performClick();
        grid(picker, "Club Norte");
        assertEquals(0, pager.getCurrentPosition());
        picker.findViewById(R.id.bt_recomendar).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.str_team_feedback), shadowOf(dialog).getTitle().toString());
    }

    /** Without a team a country tap and back leave the picker open and a second picker opens no splash; with a team back closes it. */
    @Test
    public void pickerStaysUntilTeamChosen() {
        TeamsActivity picker = Harness.launch(TeamsActivity.class, new Intent(app, TeamsActivity.class));
        Harness.next(SplashActivity.class);
        RecyclerViewPager pager = picker.findViewById(R.id.viewpager);
        grid(picker, "Club Norte");
        // With no team chosen, neither the country tap nor back closes the picker.
        pager.getChildAt(0).performClick();
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
        Harness.launch(TeamsActivity.class, new Intent(app, TeamsActivity.class));
        assertNull(shadowOf(app).getNextStartedActivity());
        App.get(app).switchTeam(team("THomeFC000000000000010"));
        // Once a team has been switched in, the same back press finishes the picker.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }
}
