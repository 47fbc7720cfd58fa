// Stands in for the YouTube player's YouTubeBaseActivity: a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
