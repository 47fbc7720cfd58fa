/*
 * A login-button click, subscribed in onCreate, leads to onLoginClicked. That method nests two
 * Twitter SDK calls: authorization, then credential verification inside its success callback. Only
 * a verified user reaches App, and only then does the screen finish.
 */
package as.hinch.tw;

import android.app.Activity;
import android.os.Bundle;

import com.jakewharton.rxbinding.view.RxView;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * Signs in with Twitter, hands the account to App and closes. A failure is only logged, and the
 * screen stays open.
 */
public class LoginActivity extends Activity {

    final void onLoginClicked(Void v) {
        // The client is final so that the inner callback can use it for the second call.
        final TwitterAuthClient authClient = new TwitterAuthClient();
        authClient.authorize(this, new Callback<com.twitter.sdk.android.core.v>() {
            @Override
            public void success(Result<com.twitter.sdk.android.core.v> session) {
                authClient.verifyCredentials(new Callback<com.twitter.sdk.android.core.a.s>() {
                    @Override
                    public void success(Result<com.twitter.sdk.android.core.a.s> user) {
                        // user.data is the verified account, and finish runs only on this path.
                        App.get(LoginActivity.this).onTwitterSignIn(user.data);
                        finish();
                    }

                    @Override
                    public void failure(TwitterException e) {
                        // Each failure log names its step, so authorization errors and
                        // verification errors can be told apart.
                        TwitterUtils.logError("LoginActivity", "verifyCredentials: " + e.getMessage());
                    }
                });
            }

            @Override
            public void failure(TwitterException e) {
                TwitterUtils.logError("LoginActivity", "authorize: " + e.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        RxView.clicks(findViewById(R.id.btn_login)).subscribe(LoginAction.create(this));
    }
}
