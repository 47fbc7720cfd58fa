/*
 * Robolectric tests of the navigation drawer items on MainActivity: settings, share, sign in, sign
 * out and feedback. Each test starts with Twitter signed out and a team taken from the stub
 * server's channel response, then launches the main screen and drains the activities it started.
 * Sign-in goes through the real LoginActivity. The Up arrow is tested by swapping in a proxy for
 * the activity client controller.
 */
package as.hinch.tw;

import android.app.Activity;
import android.app.ActivityClient;
import android.app.AlertDialog;
import android.app.Application;
import android.app.IActivityClientController;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Launched fresh before each test by mainWithTeam.
     */
    private MainActivity main;

    @Before
    public void mainWithTeam() {
        Harness.server();
        com.twitter.sdk.android.core.TwitterCore.getInstance().logOut();
        // Switches in the first item of the stub's channel response before launch, so the main
        // screen opens with a team.
        App.get(app).switchTeam(App.getCachedApiClient().getChannel("THomeFC000000000000010", null).toBlocking().first()[0]);
        main = Harness.launch(MainActivity.class, new Intent(app, MainActivity.class));
        Harness.settle();
        // Drains the start-up activities so that later getNextStartedActivity calls see only what
        // each test triggers.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    private void tap(int item) {
        main.findViewById(item).performClick();
        // Settles after each click so that the work the click starts has finished before the test
        // checks anything.
        Harness.settle();
    }

    private NavigationView drawer() {
        return (NavigationView) main.findViewById(R.id.left_drawer);
    }

    private String header(int id) {
        // The header texts are read from the view that c(0) returns.
        return ((TextView) drawer().c(0).findViewById(id)).getText().toString();
    }

    private String signLabel() {
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(Gravity.START);
        Harness.settle();
        return ((TextView) main.findViewById(R.id.menu_item_signout)).getText().toString();
    }

    private void signInThroughLogin() {
        // While signed out, this item reads "sign in" and opens LoginActivity instead of signing
        // out.
        tap(R.id.menu_item_signout);
        LoginActivity login = Harness.next(LoginActivity.class);
        login.findViewById(R.id.btn_login).performClick();
        // Waits until the login screen finishes, which happens only after a verified sign-in. It
        // then settles again for any work the sign-in started.
        Harness.settle(login::isFinishing);
        Harness.settle();
    }

    private int progress(ConfigActivity config, int bar) {
        return ((SeekBar) config.findViewById(bar)).getProgress();
    }

    /** Taps the toolbar's Up arrow, playing the system's part: the parent is below in the task (no new task), so the screen finishes. */
    private static Intent up(Activity activity) {
        Intent[] upTo = new Intent[1];
        // The previous controller is kept so it can be restored after the click.
        IActivityClientController system = ActivityClient.setActivityClientController((IActivityClientController) Proxy.newProxyInstance(
                IActivityClientController.class.getClassLoader(), new Class<?>[] {IActivityClientController.class}, (proxy, method, args) -> {
                    // Every call other than navigateUpTo gets false from the proxy.
                    if (!method.getName().equals("navigateUpTo")) {
                        return false;
                    }
                    // args[1] is recorded as the Up target; returning true reports that the
                    // navigation succeeded.
                    upTo[0] = (Intent) args[1];
                    activity.finish();
                    return true;
                }));
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every ImageButton child of the toolbar is clicked, and the Up arrow is one of them.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Putting the original controller back keeps later tests on it.
        ActivityClient.setActivityClientController(system);
        // Null if no navigateUpTo call was made.
        return upTo[0];
    }

    /** Settings: the three bars open on the defaults, store each change, show the stored values when reopened; Up goes to the main screen. */
    @Test
    public void settings() {
        tap(R.id.menu_item_settings);
        ConfigActivity config = Harness.next(ConfigActivity.class);
        // All three bars start at the default of 1.
        assertEquals("1 1 1", progress(config, R.id.seekBar1) + " " + progress(config, R.id.seekBar2) + " " + progress(config, R.id.seekBar3));
        ((SeekBar) config.findViewById(R.id.seekBar1)).setProgress(2);
        ((SeekBar) config.findViewById(R.id.seekBar2)).setProgress(0);
        ((SeekBar) config.findViewById(R.id.seekBar3)).setProgress(2);
        // Finishing and reopening checks that the values were stored, not just left on the old
        // views.
        config.finish();
        tap(R.id.menu_item_settings);
        config = Harness.next(ConfigActivity.class);
        assertEquals("2 0 2", progress(config, R.id.seekBar1) + " " + progress(config, R.id.seekBar2) + " " + progress(config, R.id.seekBar3));
        assertEquals(MainActivity.class.getName(), up(config).getComponent().getClassName());
        assertTrue(config.isFinishing());
    }

    /** Share app: the drawer item opens the share chooser with the store link and the share-app subject. */
    @Test
    public void shareApp() {
        tap(R.id.menu_item_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", send.getAction() + " " + send.getType());
        assertEquals(app.getString(R.string.play_store_url), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app.getString(R.string.str_share_app), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Sign in: through the login screen the drawer header shows the account and the item reads "sign out". */
    @Test
    public void signIn() {
        assertEquals(app.getString(R.string.navigation_item_signin), signLabel());
        signInThroughLogin();
        assertTrue(App.isSignedIn());
        assertEquals("Ana", header(android.R.id.text1));
        assertEquals(app.getString(R.string.navigation_item_signout), signLabel());
    }

    /** Sign out: the drawer item ends the session, the header loses name and avatar, the item reads "sign in". */
    @Test
    public void signOut() {
        signInThroughLogin();
        tap(R.id.menu_item_signout);
        assertFalse(App.isSignedIn());
        // Sign-out starts no activity, unlike the sign-in path.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals("", header(android.R.id.text1));
        ImageView avatar = (ImageView) drawer().c(0).findViewById(android.R.id.icon1);
        // Without an account, the avatar falls back to the img_user_profile resource.
        assertEquals(R.drawable.img_user_profile, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(R.string.navigation_item_signin), signLabel());
    }

    /** Feedback: the drawer item shows the Doorbell dialog with its fields and buttons; OK hands on what was typed with the user's UUID. */
    @Test
    public void feedback() {
        tap(R.id.menu_item_feedback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.str_feedback), shadowOf(dialog).getTitle().toString());
        ViewGroup fields = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals(app.getString(R.string.str_your_mail), ((EditText) fields.getChildAt(0)).getHint().toString());
        assertEquals(app.getString(R.string.str_your_feedback), ((EditText) fields.getChildAt(1)).getHint().toString());
        // The third field is hidden.
        assertEquals(View.GONE, fields.getChildAt(2).getVisibility());
        assertEquals("OK Cancel", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " "
                + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        ((EditText) fields.getChildAt(0)).setText("ana@example.org");
        ((EditText) fields.getChildAt(1)).setText("Great app");
        // Cleared so that the comparison sees only this submission.
        b.a.a.a_2.sent.clear();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.settle();
        // The UUID that is sent is the current user's code.
        assertEquals("[{UUID=" + App.get(app).getCurrentUser().getCode() + ", email=ana@example.org, message=Great app}]",
                b.a.a.a_2.sent.toString());
    }
}
