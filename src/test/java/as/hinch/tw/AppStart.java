package as.hinch.tw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the stand-in server on stubs/data (or -Ddata=folder), then the launcher activity as a fresh install
 * opens it, following every screen the app starts; prints the screens and the texts they show and writes
 * target/start.png. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server data folder comes from -Ddata, defaulting to stubs/data.
        Harness.server(System.getProperty("data", "stubs/data"));
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = null;
        // Follows the chain of started activities while each stays in this app's package; stops on
        // no further start or on a start outside the app.
        while (intent != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
            top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            Harness.settle();
            System.out.println(top.getClass().getSimpleName() + ": " + Harness.texts(top.getWindow().getDecorView()));
            // Takes the next intent the activity started; null ends the loop.
            intent = shadowOf(top.getApplication()).getNextStartedActivity();
        }
        System.out.println("Top activity: " + top.getClass().getName());
        View screen = top.getWindow().getDecorView();
        // The screenshot uses the final activity's decor view at its laid-out size.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
