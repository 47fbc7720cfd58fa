// Stands in for the YouTube player itself: loading a video reports onLoading and onLoaded, and
// playing it reports onVideoStarted and then onVideoEnded, each posted to the main looper.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

final class StandInYouTubePlayer implements YouTubePlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerStateChangeListener listener;

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The style is ignored; the real player applies it.
     */
    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void a() {
        mainHandler.post(() -> {
            listener.c();
            listener.d();
        });
    }

    @Override
    public void a(final String videoId) {
        mainHandler.post(() -> {
            listener.a();
            listener.a(videoId);
        });
    }
}
