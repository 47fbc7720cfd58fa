/*
 * Shows one video, whose id comes from the "videoId" extra, in a chromeless player, with a
 * continue button that closes the screen. If the player fails to start, the failure is logged and
 * the screen closes. Player events log progress and make the continue button visible, turned green
 * in d() and left uncolored after an error.
 */
package as.hinch.tw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.jakewharton.rxbinding.view.RxView;

public class VideoActivity extends YouTubeBaseActivity {
    /**
     * Kept as a field only for initialization in onCreate.
     */
    private YouTubePlayerView playerView;
    /**
     * Read from the state listener callbacks, so it is assigned before the player is initialized.
     */
    private Button continueButton;

    /**
     * Closing the screen is the whole effect of a continue click.
     */
    final void onContinueClicked(Void v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        continueButton = (Button) findViewById(R.id.btn_continue);
        // Clicks on continue go through VideoCompleteCallback to onContinueClicked.
        RxView.clicks(continueButton).subscribe(VideoCompleteCallback.create(this));

        playerView = (YouTubePlayerView) findViewById(R.id.player_view);
        // The player is initialized with the API key string resource, and the result reaches one
        // of the two a callbacks below.
        playerView.initialize(getString(R.string.google_android_api_key), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void a(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
                TwitterUtils.logError("VideoActivity", "OnInitializedListener.onInitializationFailure: " + errorReason.toString());
                finish();
            }

            @Override
            public void a(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean wasRestored) {
                // The video is loaded only on a fresh player. A restored player keeps its own
                // state, but the listener belongs to this activity and is set again.
                Intent intent = VideoActivity.this.getIntent();
                // Null when the extra was not supplied; it is passed on as is.
                String videoId = intent.getStringExtra("videoId");

                // The listener is installed on every initialization, including restored players.
                youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                                               @Override
                                               public void a() {
                                                   TwitterUtils.logVerbose("VideoActivity", "onLoading");
                                               }

                                               @Override
                                               public void b() {
                                               }

                                               @Override
                                               public void c() {
                                               }

                                               @Override
                                               public void a(String s) {
                                                   TwitterUtils.logVerbose("VideoActivity", "onLoaded");
                                                   youTubePlayer.a();
                                               }

                                               @Override
                                               public void d() {
                                                   continueButton.setVisibility(View.VISIBLE);
                                                   continueButton.setBackgroundColor(getResources().getColor(R.color.bt_green));
                                               }

                                               @Override
                                               public void a(YouTubePlayer.ErrorReason error) {
                                                   TwitterUtils.logError("VideoActivity", "PlayerStateChangeListener.onError: " + error.name());
                                                   continueButton.setVisibility(View.VISIBLE);
                                               }
                                           }
                );

                TwitterUtils.logVerbose("VideoActivity", videoId);
                // Chromeless style is applied on every initialization, fresh or restored.
                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
                if (!wasRestored) {
                    youTubePlayer.a(videoId);
                }

            }
        });
    }
}
