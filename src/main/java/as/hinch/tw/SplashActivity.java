/*
 * Shows the splash layout and passes clicks on its no-login button to SplashResultHandler;
 * finishSplash only closes this activity.
 */
package as.hinch.tw;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.jakewharton.rxbinding.view.RxView;

public class SplashActivity extends Activity {

    final void finishSplash(Void result) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.d("SplashActivity", "onCreate");
        RxView.clicks(findViewById(R.id.bt_no_login)).subscribe(SplashResultHandler.create(this));
    }
}
