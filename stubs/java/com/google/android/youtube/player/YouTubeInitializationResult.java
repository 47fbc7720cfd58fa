// Stands in for the YouTube player's YouTubeInitializationResult; the stand-in player always
// initialises, so no result is ever reported.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
