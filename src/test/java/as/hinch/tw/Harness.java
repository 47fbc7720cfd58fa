package as.hinch.tw;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared test helper: the stand-in server on a free port, the app's activity chain, and waiting for the network. */
final class Harness {

    /**
     * One server is shared by every test in the JVM and is never stopped here.
     */
    private static StandInServer server;

    private Harness() {
    }

    /** Starts the stand-in server once, on the sample data, and routes the app's plain-http hosts to it. */
    static StandInServer server() {
        return server("stubs/data");
    }

    static synchronized StandInServer server(String data) {
        if (server == null) {
            // Port 0 lets the system pick a free port. The data path is resolved against the
            // working directory.
            server = StandInServer.start(0, Paths.get(data));
            // These properties route plain-http traffic only. They are set once, so a later call
            // with another data directory still gets the first server.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** Makes the app a fresh install again: App keeps the user, its team and the followed teams in statics. */
    static void freshInstall() throws ReflectiveOperationException {
        java.lang.reflect.Field user = App.class.getDeclaredField("currentUser");
        java.lang.reflect.Field teams = App.class.getDeclaredField("teams");
        user.setAccessible(true);
        teams.setAccessible(true);
        // Replaces both statics, then saves, so the stored session matches them as well.
        user.set(null, FeedItem.createNew("p", null, null, null));
        teams.set(null, new ArrayList<Entity>());
        App.splashShown = false;
        App.getInstance().saveSession();
    }

    /** Runs the main looper until the condition holds, letting background network threads deliver. */
    static void settle(BooleanSupplier done) {
        // A wall-clock limit of 10 s, after which the wait fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs only tasks already due. Background threads post their results meanwhile,
            // so polling with short sleeps gives them time to arrive.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like settle(done), letting the looper clock run too: Picasso hands its images over after 200 ms. */
    static void settleClock(BooleanSupplier done) {
        settle(() -> {
            // Each poll advances the looper clock by 100 ms, so a 200 ms hand-over needs at least
            // two polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** Lets the looper and the network run for a moment when there is nothing specific to wait for. */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        // Always runs the full 1.5 s, even when nothing is pending.
        settle(() -> System.currentTimeMillis() > end);
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Consumes the next started intent. If it is missing or names another activity, the test
        // fails and shows what was started.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return launch(type, intent);
    }

    /** Every visible text under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Subtrees that are not VISIBLE are skipped entirely, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
