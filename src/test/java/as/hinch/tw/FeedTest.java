package as.hinch.tw;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity main() {
        Harness.server();
        // The team is set before launch, so the main screen has sections to tap.
        App.get(app).switchTeam(App.getCachedApiClient().getChannel("THomeFC000000000000010", null).toBlocking().first()[0]);
        MainActivity main = Harness.launch(MainActivity.class, new Intent(app, MainActivity.class));
        Harness.settle();
        // Drains intents started during launch, so tap and Harness.next see only the feed.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return main;
    }

    private FeedActivity tap(MainActivity main, int list, int row) {
        ((RecyclerView) main.findViewById(list)).getChildAt(row).performClick();
        return Harness.next(FeedActivity.class);
    }

    /** The visible page of the feed pager. */
    static View page(Activity feed) {
        ViewGroup pager = (ViewGroup) feed.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The first VISIBLE child is taken as the shown page. If none is visible, the test
            // fails.
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Each tab's title and, after a tap on it, the texts of its page once loaded. */
    private static List<String> tabs(Activity feed) {
        ViewGroup tabs = (ViewGroup) feed.findViewById(R.id.tabbar);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Tabs are clicked in order, and each page is read once it has text, so a tab whose
            // page never fills times out after 10 s.
            tabs.getChildAt(i).performClick();
            Harness.settle(() -> !Harness.texts(page(feed)).isEmpty());
            // Each entry reads "[tab title]=[page texts]", with both sides in layout order.
            out.add(Harness.texts(tabs.getChildAt(i)) + "=" + Harness.texts(page(feed)));
        }
        return out;
    }

    /** The challenge feed as MainActivity builds it for a challenge without countries. */
    private FeedActivity challengeFeed(long id) {
        Harness.server();
        FeedItem kick = App.getCachedApiClient().getEntity(id, null).toBlocking().first()[0];
        // Two tabs built from the same challenge that differ only in their title and their sixth
        // argument.
        ArrayList<Entity> tabs = new ArrayList<>(Arrays.asList(
                FeedItem.createFromId(kick.getId(), kick.getCode(), "k", app.getString(R.string.trend_latest), kick.getKey(), "w", kick.getColor()),
                FeedItem.createFromId(kick.getId(), kick.getCode(), "k", app.getString(R.string.trend_best), kick.getKey(), "h", kick.getColor())));
        // Icon and picture URLs come from the entity's type and status URLs.
        return Harness.launch(FeedActivity.class, new Intent(app, FeedActivity.class).putExtra("entity", kick)
                .putExtra("entities", tabs).putExtra("layout", R.layout.activity_feed_challenge).putExtra("title", kick.getName())
                .putExtra("iconUrl", kick.getType().url).putExtra("pictureUrl", kick.getStatus().url));
    }

    /** Trend feed from a tap on a main-screen trend: latest (all tweets of the query) and best (those with media). */
    @Test
    public void trendFeed() {
        FeedActivity feed = tap(main(), R.id.trends, 0);
        // Latest holds both tweets of the query, and best only the one with media.
        assertEquals(Arrays.asList("[Últimos]=[Derby Fan, #Derby tickets sold out, Like, Compartir, Derby Fan, What a #Derby atmosphere, Like, Compartir]",
                "[Mejores]=[Derby Fan, What a #Derby atmosphere, Like, Compartir]"), tabs(feed));
    }

    /** Challenge feed: newest and most-voted grids of the challenge's posts; a tap on a post opens its detail. */
    @Test
    public void challengeFeed() {
        FeedActivity feed = challengeFeed(601);
        // The same three posts appear in both tabs in opposite orders: newest first, then most
        // voted first.
        assertEquals(Arrays.asList("[Últimos]=[Mia, Top corner, Leo, Derby fever, Ana, What a goal!]",
                "[Mejores]=[Ana, What a goal!, Leo, Derby fever, Mia, Top corner]"), tabs(feed));
        ((RecyclerView) page(feed).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        DetailActivity detail = Harness.next(DetailActivity.class);
        Harness.settle(() -> Harness.texts(detail.getWindow().getDecorView()).contains("What a goal!"));
    }

    /** Team feed: from the header with the pinned tabs; from a suggested team with tabs loaded from the server, then followed. */
    @Test
    public void teamFeed() throws ReflectiveOperationException {
        // Resets the user and teams, so following the suggested team leaves it as the only
        // followed team.
        Harness.freshInstall();
        MainActivity main = main();
        main.findViewById(R.id.teamBar).performClick();
        assertEquals(Arrays.asList("[Latest]=[Home FC, New signing announced #HomeFC, Like, Compartir, Ana, Vamos #HomeFC, all the way, Like, Compartir, "
                + "Home FC, Matchday! #HomeFC v Away FC tonight, Like, Compartir]", "[Photos]=[Leo, Derby fever, Ana, What a goal!]"), tabs(Harness.next(FeedActivity.class)));
        FeedActivity feed = tap(main, R.id.recommended, 1);
        assertEquals(Arrays.asList("[Latest]=[Ana, #ClubNorte played a great game, Like, Compartir]"), tabs(feed));
        feed.findViewById(R.id.btn_follow).performClick();
        // Following must reach the main screen: its team list becomes just Club Norte.
        Harness.settle(() -> Harness.texts(main.findViewById(R.id.teams)).equals(Arrays.asList("Club Norte")));
    }

    /** Channel feed from a tap on a main-screen channel: one tab of the channel's tweets. */
    @Test
    public void channelFeed() {
        FeedActivity feed = tap(main(), R.id.channels, 0);
        assertEquals(Arrays.asList("[Club news]=[Home FC, New signing announced #HomeFC, Like, Compartir, Home FC, Matchday! #HomeFC v Away FC tonight, Like, Compartir]"),
                tabs(feed));
    }

    /** Camera post from the challenge's photo button: the photo shows, the post uploads, the share panel opens a chooser. */
    @Test
    public void cameraPost() throws Exception {
        challengeFeed(601).findViewById(R.id.btn_photo).performClick();
        CameraActivity camera = Harness.next(CameraActivity.class);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        // Writes a small JPEG where the camera would have saved, then reports RESULT_OK for the
        // capture request, as a camera app would.
        try (FileOutputStream out = new FileOutputStream(CameraActivity.photoPath)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        Harness.settleClock(() -> ((ImageView) camera.findViewById(R.id.imageView1)).getDrawable() != null);
        // Counts are taken before the post, so the checks measure exactly one create request and
        // one new uploaded file.
        int requests = Harness.server().requests().size();
        int uploads = Harness.server().uploads().toFile().list().length;
        camera.findViewById(R.id.button1).performClick();
        Harness.settle(() -> camera.findViewById(R.id.postFotoContainer).getVisibility() == View.VISIBLE);
        assertTrue(Harness.server().requests().subList(requests, Harness.server().requests().size()).contains("POST /api/v1/tw/posts/create"));
        assertEquals(uploads + 1, Harness.server().uploads().toFile().list().length);
        camera.findViewById(android.R.id.button1).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** Video from the play button of a challenge with a video: the player runs to the end, continue shows and closes. */
    @Test
    public void video() {
        FeedActivity feed = challengeFeed(604);
        // Challenge 601 has no video, so its play button is GONE.
        assertEquals(View.GONE, challengeFeed(601).findViewById(R.id.btn_play).getVisibility());
        feed.findViewById(R.id.btn_play).performClick();
        // peek, not get, so Harness.next can still take the intent.
        assertEquals("vidDemo0001", shadowOf(app).peekNextStartedActivity().getStringExtra("videoId"));
        VideoActivity video = Harness.next(VideoActivity.class);
        View next = video.findViewById(R.id.btn_continue);
        Harness.settle(() -> next.getVisibility() == View.VISIBLE);
        next.performClick();
        assertTrue(video.isFinishing());
    }

    /** Image URL sizing: hs://im/ names become sized media URLs (height kept in ratio, square without w/h); other URLs pass. */
    @Test
    public void imageUrls() {
        FeedItem item = new Gson().fromJson("{'ty':'p','ic':'hs://im/crest.png','pi':'hs://im/photo1.png?w=480&h=320'}", FeedItem.class);
        assertEquals("http://s2.media.example/t/c/r/e/crest_240x240yz.png", item.getType().url);
        assertEquals("http://s2.media.example/t/p/h/o/photo1_960x640yz.png", item.getStatus().url);
        item = new Gson().fromJson("{'ty':'p','ic':'http://img.example/img/a.png'}", FeedItem.class);
        assertEquals("http://img.example/img/a.png", item.getStatus().url);
        // With no icon field the URL is null, and there is no exception.
        assertEquals(null, new Gson().fromJson("{'ty':'p'}", FeedItem.class).getType().url);
    }
}
