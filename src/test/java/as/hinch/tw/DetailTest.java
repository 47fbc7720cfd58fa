/*
 * Robolectric tests of DetailActivity against the stub server. They cover tweet and challenge deep
 * links resolved through the manifest, tweets opened from inside the app, the like, share and back
 * behaviour, and how a post's vote count is drawn. Started activities are drained before each
 * test, so getNextStartedActivity sees only what the test itself triggers. Sharing is checked
 * through the chooser intent the screen starts.
 */
package as.hinch.tw;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        Harness.server();
        // Empties the started-activity queue left over from earlier setup.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    /** Opens a deep link the way the system does, through the manifest's filters. */
    private DetailActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolving through the package manager fails the test if the manifest stops routing the
        // link to DetailActivity.
        String target = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(DetailActivity.class.getName(), target);
        return Harness.launch(DetailActivity.class, intent.setClassName(app, target));
    }

    private static Intent shared() {
        // Pops the next started activity, which must be a chooser, and returns the intent it
        // wraps.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static String text(DetailActivity detail, int id) {
        return TeamsTest.text(detail, id);
    }

    /** Tweet detail: a tweet deep link shows the tweet, a like signed out asks to log in, share sends its link, and back opens the main screen as a new task. */
    @Test
    public void tweetDetail() {
        // The user is signed out, so the like tap must send them to the login screen.
        com.twitter.sdk.android.core.TwitterCore.getInstance().logOut();
        DetailActivity detail = open("twinchas://tweet/1100000000000000003");
        ViewGroup tweet = detail.findViewById(R.id.my_tweet_layout);
        // Waits until the tweet view has been filled from the stub response.
        Harness.settle(() -> tweet.getChildCount() > 0);
        assertEquals(Arrays.asList("Derby Fan", "What a #Derby atmosphere", "Like"), Harness.texts(tweet));
        ArrayList<View> like = new ArrayList<>();
        tweet.findViewsWithText(like, "Like", View.FIND_VIEWS_WITH_TEXT);
        like.get(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.btn_share).performClick();
        assertEquals(app.getString(R.string.tweet_url_prefix) + "/1100000000000000003", shared().getStringExtra(Intent.EXTRA_TEXT));
        detail.onBackPressed();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that they are set while allowing any other flags.
        assertEquals(task, main.getFlags() & task);
    }

    /** Back from a tweet the app opened itself (no deep link) just closes the screen. */
    @Test
    public void tweetBackInApp() {
        // An explicit intent with an id and a layout and no link data, the way the app itself
        // opens a tweet.
        Intent intent = new Intent(app, DetailActivity.class).putExtra("id", 1100000000000000001L).putExtra("layout", R.layout.activity_tweet);
        DetailActivity detail = Harness.launch(DetailActivity.class, intent);
        ViewGroup tweet = detail.findViewById(R.id.my_tweet_layout);
        Harness.settle(() -> tweet.getChildCount() > 0);
        assertTrue(Harness.texts(tweet).contains("Matchday! #HomeFC v Away FC tonight"));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // No main screen is started, unlike back from a deep link.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Post detail: a challenge deep link shows the photo, the comment, the challenge card with its vote count, and the three share buttons share the comment and the photo's link. */
    @Test
    public void postDetail() {
        DetailActivity detail = open("twinchas://challenge/701");
        Harness.settle(() -> "Best goal photo".equals(text(detail, android.R.id.text1)));
        ImageView photo = detail.findViewById(R.id.imageView1);
        ImageView icon = detail.findViewById(android.R.id.icon1);
        // The images load asynchronously, so the test waits until both have drawables.
        Harness.settleClock(() -> photo.getDrawable() != null && icon.getDrawable() != null);
        assertEquals("What a goal!", text(detail, R.id.user_comment));
        assertEquals("Vote now", text(detail, android.R.id.text2));
        assertEquals(app.getString(R.string.str_vote_help, "Best goal photo"), text(detail, R.id.text_help));
        // This post has 7 votes, more than five, so the one-to-five container stays hidden and the
        // count appears in vote_text_plus6.
        assertFalse(detail.findViewById(R.id.votes_containter_1a5).isShown());
        assertEquals("7", text(detail, R.id.vote_text_plus6));
        for (int button : new int[]{R.id.share_fb, R.id.share_wa, R.id.share_tw}) {
            detail.findViewById(button).performClick();
            // Each button starts its own chooser, and all three must share the same subject and
            // link.
            Intent sent = shared();
            assertEquals("What a goal!", sent.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("http://s2.media.example/t/p/h/o/photo1_960x640yz.png", sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /** A post with five votes or fewer shows how many it lacks and lights one icon a vote; a challenge given inline loads no entity. */
    @Test
    public void votesToQualify() {
        // Requests are counted from this point, so only those made for this post are checked.
        int before = Harness.server().requests().size();
        DetailActivity detail = open("twinchas://challenge/703");
        Harness.settle(() -> "Best goal photo".equals(text(detail, android.R.id.text1)));
        assertTrue(detail.findViewById(R.id.votes_containter_1a5).isShown());
        assertFalse(detail.findViewById(R.id.votes_containter_6mas).isShown());
        // The stub post has one vote and so lacks 4. In the loop, the first icon has alpha 1 and
        // the other four stay at 0.5.
        assertEquals(app.getString(R.string.str_votes_to_qualify_plural, 4), text(detail, R.id.vote_count));
        int[] votes = {R.id.vote1, R.id.vote2, R.id.vote3, R.id.vote4, R.id.vote5};
        for (int i = 0; i < 5; i++) {
            assertEquals(i < 1 ? 1f : 0.5f, detail.findViewById(votes[i]).getAlpha(), 0f);
        }
        // Exactly one entity request is expected; the challenge given inline adds none.
        assertEquals(1, Harness.server().requests().subList(before, Harness.server().requests().size()).stream()
                .filter(r -> r.startsWith("GET /api/v1/entity/")).count());
    }
}
