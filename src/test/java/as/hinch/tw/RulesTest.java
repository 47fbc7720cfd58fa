/*
 * Rule checks that need no screen: Base58 encoding and new FeedItem ids, ISO date parsing, session
 * expiry, and the grant App sends when it asks for a token. tokenRequest records the arguments App
 * passes to its private direct client by swapping in a reflective proxy for one call and then
 * putting the real client back. After each test, the Twitter session is logged out and an expired
 * session is restored, so the next test starts signed out.
 */
package as.hinch.tw;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.twitter.sdk.android.core.TwitterAuthToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @After
    public void signOutAndExpire() {
        com.twitter.sdk.android.core.TwitterCore.getInstance().logOut();
        // expires_in 0 leaves no time, so the restored session is already invalid.
        App.restoreSession(JsonParser.parseString("{\"expires_in\":0,\"access_token\":\"expired\"}"));
    }

    /** Base58: the alphabet, leading zero bytes as '1's, unsigned bytes; ids are 22 distinct Base58 characters. */
    @Test
    public void base58AndIds() {
        assertEquals("2NEpo7TZRRrLZSi2U", TwitterUtils.encodeBase58("Hello World!".getBytes(StandardCharsets.UTF_8)));
        // Each leading zero byte becomes a '1', so two zeros give the "11" prefix.
        assertEquals("11233QC4", TwitterUtils.encodeBase58(new byte[]{0, 0, 0x28, 0x7f, (byte) 0xb4, (byte) 0xcd}));
        // 0xff counts as 255, not -1: 255 = 4 × 58 + 23, so the digits 4 and 23 give '5' and 'Q'.
        assertEquals("5Q", TwitterUtils.encodeBase58(new byte[]{(byte) 0xff}));
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            String id = FeedItem.createNew("p", null, null, null).getCode();
            // The first 21 characters are Base58; the last may also be '0'.
            assertTrue(id, id.matches("[1-9A-HJ-NP-Za-km-z]{21}[0-9A-HJ-NP-Za-km-z]"));
            ids.add(id);
        }
        // All 300 ids are distinct.
        assertEquals(300, ids.size());
    }

    /** ISO dates: "Z", millis, minutes only, +hh:mm, +hh and +hhmm offsets parse to the same instant; garbage gives null. */
    @Test
    public void isoDates() {
        long t = Instant.parse("2016-05-01T10:30:00Z").toEpochMilli();
        assertEquals(t, TwitterUtils.parseIsoDate("2016-05-01T10:30:00Z").getTime());
        assertEquals(t + 250, TwitterUtils.parseIsoDate("2016-05-01T10:30:00.250Z").getTime());
        // Seconds may be left out; 11:30 at +01:00 is 10:30 UTC.
        assertEquals(t, TwitterUtils.parseIsoDate("2016-05-01T11:30+01:00").getTime());
        assertEquals(t, TwitterUtils.parseIsoDate("2016-05-01T07:30:00-03:00").getTime());
        // An hours-only offset works: 07:30 at -03 is 10:30 UTC.
        assertEquals(t, TwitterUtils.parseIsoDate("2016-05-01T07:30:00-03").getTime());
        assertEquals(t, TwitterUtils.parseIsoDate("2016-05-01T11:30:00+0100").getTime());
        assertNull(TwitterUtils.parseIsoDate("yesterday"));
    }

    /** Session: valid only with a token and more than 5 s left before its expiry. */
    @Test
    public void sessionValidity() {
        // Ten seconds left is more than five, so the session is valid for token "a" and invalid
        // for a null token.
        App.restoreSession(JsonParser.parseString("{\"expires_in\":10,\"access_token\":\"a\"}"));
        assertTrue(App.isSessionValidInternal("a"));
        assertFalse(App.isSessionValidInternal(null));
        // Exactly five seconds left is not more than five, so the session is invalid.
        App.restoreSession(JsonParser.parseString("{\"expires_in\":5,\"access_token\":\"a\"}"));
        assertFalse(App.isSessionValidInternal("a"));
    }

    private static String tokenRequest() throws Exception {
        Field client = App.class.getDeclaredField("directApiClient");
        client.setAccessible(true);
        TwinchasApi real = (TwinchasApi) client.get(null);
        Object[][] args = new Object[1][];
        // The proxy keeps the arguments of the last call made through it and passes each call on
        // to the real client.
        client.set(null, Proxy.newProxyInstance(TwinchasApi.class.getClassLoader(), new Class<?>[]{TwinchasApi.class},
                (proxy, method, a) -> {
                    args[0] = a;
                    return method.invoke(real, a);
                }));
        try {
            // Per the assertions, this call makes the client's token request. The finally block
            // puts the real client back even if the call throws.
            App.getActiveTeam();
        } finally {
            client.set(null, real);
        }
        // Arguments 2 to 6 are the grant, the user code, the token, the account id and the secret.
        // The call must have passed at least seven arguments.
        return Arrays.asList(args[0]).subList(2, 7).toString();
    }

    /** Token request: the client grant with empty fields when signed out, the app grant with the account when in. */
    @Test
    public void tokenGrantFollowsSignIn() throws Exception {
        App app = App.get(RuntimeEnvironment.getApplication());
        String user = app.getCurrentUser().getCode();
        // Signed out: the client grant, with an empty token and secret and a null account id.
        assertEquals("[client_credentials, " + user + ", , null, ]", tokenRequest());
        com.twitter.sdk.android.core.TwitterCore.getInstance().getSessionManager().setActiveSession(
                new com.twitter.sdk.android.core.v(new TwitterAuthToken("tok", "sec"), 501L));
        app.onTwitterSignIn(new Gson().fromJson("{\"id_str\":\"501\"}", com.twitter.sdk.android.core.a.s.class));
        // Signed in: the app grant, carrying the token, the account id 501 and the secret.
        assertEquals("[urn:app.example:params:oauth:grant-type:app, " + user + ", tok, 501, sec]", tokenRequest());
    }
}
