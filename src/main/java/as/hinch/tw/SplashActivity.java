package as.hinch.tw;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Entry screen. Tapping the no-login button closes it through finishSplash.
 */
public class SplashActivity extends Activity {

    final void finishSplash(Void result) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.d("SplashActivity", "onCreate");
        com.c.a.b.a_2.a(findViewById(R.id.bt_no_login)).a(SplashResultHandler.create(this));
    }
}
