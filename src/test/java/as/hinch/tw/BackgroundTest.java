/*
 * Robolectric tests of work that happens outside the screens. They cover the tweet composer's
 * result broadcasts, the reuse and renewal of the API token (counted through the stub server's
 * request log), and analytics events captured in the static event lists of four tracker classes.
 * The @After step leaves an expired token behind, so a test that runs after it starts without a
 * usable one.
 */
package as.hinch.tw;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.SeekBar;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void expireToken() {
        // expires_in 0 marks the stored token as already expired, so the next getClientSession
        // must request a new one.
        App.restoreSession(JsonParser.parseString("{\"expires_in\":0,\"access_token\":\"expired\"}"));
    }

    private long tokenPosts() {
        // Counts only exact matches of the request line, so only token POSTs are counted.
        return Harness.server().requests().stream().filter("POST /api/v1/auth/token"::equals).count();
    }

    /** Tweet upload receiver: the composer's success broadcast logs the tweet id, its failure the retry data. */
    @Test
    public void uploadReceiver() {
        String composer = "com.twitter.sdk.android.tweetcomposer.";
        // setPackage limits delivery to this app's receivers.
        app.sendBroadcast(new Intent(composer + "UPLOAD_SUCCESS").setPackage(app.getPackageName())
                .putExtra("EXTRA_TWEET_ID", 1100000000000000002L));
        app.sendBroadcast(new Intent(composer + "UPLOAD_FAILURE").setPackage(app.getPackageName())
                .putExtra("EXTRA_RETRY_INTENT", new Intent().setData(Uri.parse("content://media/images/7"))));
        Harness.settle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TwitterResultReceiver");
        // The log order follows the broadcast order: the success entry first, the failure entry
        // second.
        assertEquals("Success! tweetId: 1100000000000000002", logs.get(0).msg);
        assertEquals("Err... retry data: content://media/images/7", logs.get(1).msg);
    }

    /** API token: requested once, reused while valid, requested again once the stored one expires. */
    @Test
    public void tokenReusedUntilExpiry() {
        Harness.settle();
        // Taken after settling, so token requests made during start-up are not counted.
        long before = tokenPosts();
        expireToken();
        String first = App.getClientSession().toBlocking().first();
        assertEquals(first, App.getClientSession().toBlocking().first());
        assertEquals(before + 1, tokenPosts());
        // Restores the same token with 5 seconds left, and the test expects it to be renewed
        // rather than reused.
        App.restoreSession(JsonParser.parseString("{\"expires_in\":5,\"access_token\":\"" + first + "\"}"));
        String renewed = App.getClientSession().toBlocking().first();
        assertNotEquals(first, renewed);
        assertEquals(before + 2, tokenPosts());
        assertEquals(renewed, App.getClientSession().toBlocking().first());
    }

    /** Analytics: a settings change reaches all four trackers with its category, action and value. */
    @Test
    public void trackedEventReachesTrackers() {
        Harness.server();
        ConfigActivity config = Harness.launch(ConfigActivity.class, new Intent(app, ConfigActivity.class));
        List<List<Map<String, String>>> trackers = List.of(com.mixpanel.android.mpmetrics.k.events,
                com.facebook.a.a_2.events, com.d.a.a.e_2.events, com.google.android.gms.analytics.h.events);
        // Cleared after launch, so only the events from the seekbar change are counted.
        trackers.forEach(List::clear);
        ((SeekBar) config.findViewById(R.id.seekBar2)).setProgress(2);
        Harness.settle();
        for (List<Map<String, String>> events : trackers) {
            Map<String, String> e = events.get(0);
            // Builds one line per tracker from the event count, the category, the event or else
            // the action, and the label or else the value. Each tracker must read 1, APP,
            // ConfigApp and notifNational=2.
            assertEquals("1 APP ConfigApp notifNational=2", events.size() + " " + e.get("category") + " "
                    + e.getOrDefault("event", e.get("action")) + " " + (e.containsKey("label") ? e.get("label") : e.get("value")));
        }
        assertEquals("2", com.mixpanel.android.mpmetrics.k.a(app, null).c().properties.get("notifNational"));
    }
}
