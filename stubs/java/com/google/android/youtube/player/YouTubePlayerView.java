// Stands in for the YouTube player's YouTubePlayerView: a plain view whose initialize answers the
// listener at once (posted to the main looper) with a stand-in player (StandInYouTubePlayer).
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * apiKey is ignored here; the real view checks it.
     */
    public void initialize(String apiKey, final YouTubePlayer.OnInitializedListener listener) {
        final YouTubePlayer player = new StandInYouTubePlayer();
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this, player, false));
    }
}
