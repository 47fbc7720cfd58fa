// Stands in for the YouTube player's YouTubePlayer and its nested types: a() is play, a(videoId)
// loadVideo. OnInitializedListener: a(provider, result) is onInitializationFailure,
// a(provider, player, wasRestored) onInitializationSuccess. PlayerStateChangeListener: a()
// onLoading, a(videoId) onLoaded, b() onAdStarted, c() onVideoStarted, d() onVideoEnded,
// a(reason) onError.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlayerStyle(PlayerStyle style);

    void a();

    void a(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void a(Provider provider, YouTubeInitializationResult result);

        void a(Provider provider, YouTubePlayer player, boolean wasRestored);
    }

    interface PlayerStateChangeListener {
        void a();

        void a(String videoId);

        void b();

        void c();

        void d();

        void a(ErrorReason reason);
    }

    /**
     * Only CHROMELESS here; the real enum adds DEFAULT and MINIMAL.
     */
    enum PlayerStyle {
        CHROMELESS
    }

    enum ErrorReason {
    }
}
