// Stands in for Twitter Kit's BaseTweetView (shrunk name c_2): shows the user's name, the text
// and, when the tweet has media, its first image (loaded with Picasso) inside
// tw__tweet_media_container; the layout getLayout() names, if any, is inflated below them.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.models.Tweet;

public class c_2 extends LinearLayout {
    private final TextView nameView;
    private final TextView textView;
    private final FrameLayout mediaContainer;
    private final ImageView mediaView;

    public c_2(Context context, Tweet tweet, int styleResId) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        textView = new TextView(context);
        mediaContainer = new FrameLayout(context);
        mediaContainer.setId(as.hinch.tw.R.id.tw__tweet_media_container);
        mediaView = new ImageView(context);
        mediaView.setAdjustViewBounds(true);
        mediaContainer.addView(mediaView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (getLayout() != 0) {
            LayoutInflater.from(context).inflate(getLayout(), this, true);
        }
        setTweet(tweet);
    }

    protected int getLayout() {
        return 0;
    }

    public void setTweet(Tweet tweet) {
        nameView.setText(tweet != null && tweet.A != null ? tweet.A.g : null);
        textView.setText(tweet != null ? tweet.x : null);
        if (tweet != null && tweet.d != null && tweet.d.b != null && !tweet.d.b.isEmpty()) {
            mediaContainer.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(tweet.d.b.get(0).c).into(mediaView);
        } else {
            mediaContainer.setVisibility(View.GONE);
        }
    }

    /** There are no tweet actions, so the callback is never answered. */
    public void setOnActionCallback(Callback<? extends Tweet> callback) {
    }
}
