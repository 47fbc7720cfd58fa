/*
 * MatchRowsTest checks the main screen's match list: which rows it keeps, in what order, and the
 * texts and dimming each row shows. Before each test it starts the test server through Harness,
 * opens MainActivity on the team fetched for the Club Norte code, and waits for the server's
 * matches to list. Each test then passes hand-built match days straight to updateMatches and reads
 * the rows back. All kickoff times are minute offsets from one instant taken when the class loads.
 */
package as.hinch.tw;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MatchRowsTest {

    /**
     * A match without this TV field, or with an empty tv array (NoTv and EmptyTv below), never
     * reaches the list.
     */
    private static final String TV = ",\"tv\":[{\"dn\":\"TV\"}]";

    private MainActivity main;

    @Before
    public void mainScreen() {
        Harness.server();
        App app = (App) RuntimeEnvironment.getApplication();
        app.switchTeam(App.getCachedApiClient().getChannel("TClubNorte000000000020", App.getLanguageCode()).toBlocking().first()[0]);
        main = Harness.launch(MainActivity.class, new Intent(app, MainActivity.class));
        // Waiting for the server's own rows means its delivery has landed before a test overwrites
        // the list with its own day.
        Harness.settle(() -> rows().getChildCount() > 0);
    }

    private RecyclerView rows() {
        return (RecyclerView) main.findViewById(R.id.matches);
    }

    private static final Instant NOW = Instant.now();

    private static Instant at(int minutes) {
        // Truncating to the minute makes the expected HH:mm text exact: if NOW is 10:12:30, at(45)
        // is 10:57:00 and the row shows 10:57.
        return NOW.plus(minutes, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.MINUTES);
    }

    /** A match of team `name` with status st, kicking off `minutes` from now; `more` adds fields. */
    private static String match(String name, int st, int minutes, String re, String more) {
        // The id is the name's hash masked to 16 bits, so it is never negative and the same name
        // always gives the same id. Instant.toString writes dt as ISO-8601 in UTC.
        return "{\"id\":" + (name.hashCode() & 0xffff) + ",\"st\":" + st + ",\"dt\":\"" + at(minutes) + "\",\"re\":\"" + re
                + "\",\"lt\":{\"dn\":\"" + name + "\"},\"vt\":{\"dn\":\"Other\"}" + more + "}";
    }

    /** Delivers the matches as the presenter does and returns the listed rows' visible texts. */
    private List<List<String>> show(String... matches) {
        // All matches go into one competition named Cup, so show() with no arguments sends a group
        // with an empty ma array.
        main.updateMatches(JsonParser.parseString("[{\"dn\":\"Cup\",\"ma\":[" + String.join(",", matches) + "]}]"));
        return listed();
    }

    private List<List<String>> listed() {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rows().getChildCount(); i++) {
            out.add(Harness.texts(rows().getChildAt(i)));
        }
        return out;
    }

    private List<String> teams(List<List<String>> rows) {
        List<String> out = new ArrayList<>();
        // Index 1 is the home team's name, because the status text comes first in every row this
        // is used on.
        rows.forEach(r -> out.add(r.get(1)));
        return out;
    }

    private String visible(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    /** Match-list rules: only televised matches; stale ended ones never; live ones always; four other recent ones collapsed. */
    @Test
    public void collapseRules() {
        String[] day = {match("Stale", 1, -200, "1-0", TV), match("Old", 0, -150, "0-0", TV),
                match("R1", 1, -110, "1-0", TV), match("R2", 2, -90, "0-0", TV), match("R3", 1, -80, "0-0", TV),
                match("R4", -1, -70, "0-0", TV), match("Live", 0, -30, "0-0", ",\"mi\":\"30'\"" + TV), match("R5", -1, 30, "0-0", TV),
                match("NoTv", -1, 40, "0-0", ""), match("EmptyTv", -1, 50, "0-0", ",\"tv\":[]")};
        // Stale, NoTv and EmptyTv are missing here, and R5 is held back until the list is
        // expanded.
        assertEquals(Arrays.asList("Old", "R1", "R2", "R3", "R4", "Live"), teams(show(day)));
        assertEquals("shown hidden", visible(R.id.expand_button_container) + " " + visible(R.id.no_button_divider));
        main.findViewById(R.id.btn_more_match).performClick();
        assertEquals(Arrays.asList("Old", "R1", "R2", "R3", "R4", "Live", "R5"), teams(listed()));
        main.findViewById(R.id.btn_more_match).performClick();
        // The second click collapses the list again. A day of only Stale, R1 and Live leaves
        // nothing to collapse, so the divider shows instead of the button.
        assertEquals(Arrays.asList("R1", "Live"), teams(show(day[0], day[2], day[6])));
        assertEquals("hidden shown", visible(R.id.expand_button_container) + " " + visible(R.id.no_button_divider));
        // An empty day lists no rows and also hides the section title.
        assertEquals(0, show().size());
        assertEquals("hidden", visible(R.id.MatchTitle));
    }

    /** Row status: kickoff time, live minute, ET at half-time, TC with scores and penalties, SUS; stale shows TC; no score gives 0s; an unreadable date lists first, without a time. */
    @Test
    public void statusScoresAndPenalties() {
        List<List<String>> rows = show(match("Due", -1, 45, "0-0", TV), match("Live", 0, -35, "1-0", ",\"mi\":\"35'\"" + TV),
                match("Half", 0, -50, "2-", ",\"mi\":\"Des\"" + TV), match("Won", 1, -100, "10-2", TV),
                match("Pens", 1, -110, "1-1", ",\"pe\":\"4-3\"" + TV), match("Sus", 2, -20, "1-0", TV),
                match("Old", 0, -150, "0-3", ",\"mi\":\"80'\"" + TV));
        // Rows come in kickoff order, earliest first: Old at -150 up to Due at +45. Old has live
        // status 0 but is long past, so it shows TC. Half's score "2-" is shown as 2 and 0.
        assertEquals(Arrays.asList(
                Arrays.asList("TC", "Old", "Other", "0", "3", "TV"),
                Arrays.asList("TC", "Pens", "Other", "1", "1", "4", "3", "TV"),
                Arrays.asList("TC", "Won", "Other", "10", "2", "TV"),
                Arrays.asList("ET", "Half", "Other", "2", "0", "TV"),
                Arrays.asList("35'", "Live", "Other", "1", "0", "TV"),
                Arrays.asList("SUS", "Sus", "Other", "TV"),
                Arrays.asList(new SimpleDateFormat("HH:mm").format(Date.from(at(45))), "Due", "Other", "TV")), rows);
        View won = rows().getChildAt(2);
        // Won is the third row in kickoff order, and its two texts are dimmed to different levels.
        assertEquals(0.7f, won.findViewById(android.R.id.text1).getAlpha(), 0.01f);
        assertEquals(0.4f, won.findViewById(android.R.id.text2).getAlpha(), 0.01f);
        assertEquals(0.4f, rows().getChildAt(0).findViewById(android.R.id.text1).getAlpha(), 0.01f);
        // The date "soon" cannot be read, so Undated is listed first and has no time text. Soon
        // has an empty score, which is shown as 0 and 0.
        rows = show(match("Soon", 0, 10, "", TV), "{\"id\":7,\"st\":-1,\"dt\":\"soon\",\"lt\":{\"dn\":\"Undated\"},\"vt\":{\"dn\":\"Other\"}" + TV + "}");
        assertEquals(Arrays.asList(Arrays.asList("Undated", "Other", "TV"), Arrays.asList("Soon", "Other", "0", "0", "TV")), rows);
    }
}
