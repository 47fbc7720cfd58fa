// Stands in for Twitter Kit's BaseTweetView (shrunk name c_2): shows the user's name, the text
// and, when the tweet has media, its first image (loaded with Picasso) inside
// tw__tweet_media_container, and a like button; the layout getLayout() names, if any, is
// inflated below them. Signed out, a like answers the action callback's failure "Twitter login
// required."; signed in, it asks the stand-in server to like the tweet
// (POST /1.1/favorites/create.json?id=<id>) and answers success with the liked tweet.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.a.o;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.Tweet;

public class c_2 extends LinearLayout {
    private final TextView nameView;
    private final TextView textView;
    private final FrameLayout mediaContainer;
    private final ImageView mediaView;
    private Tweet tweet;
    private Callback<o> actionCallback;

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
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button likeButton = new Button(context);
        likeButton.setText("Like");
        likeButton.setOnClickListener(v -> like());
        addView(likeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (getLayout() != 0) {
            LayoutInflater.from(context).inflate(getLayout(), this, true);
        }
        setTweet(tweet);
    }

    protected int getLayout() {
        return 0;
    }

    public void setTweet(Tweet tweet) {
        this.tweet = tweet;
        nameView.setText(tweet != null && tweet.A != null ? tweet.A.g : null);
        textView.setText(tweet != null ? tweet.x : null);
        if (tweet != null && tweet.d != null && tweet.d.b != null && !tweet.d.b.isEmpty()) {
            mediaContainer.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(tweet.d.b.get(0).c).into(mediaView);
        } else {
            mediaContainer.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    public void setOnActionCallback(Callback<? extends Tweet> callback) {
        actionCallback = (Callback<o>) callback;
    }

    private void like() {
        if (actionCallback == null || tweet == null) {
            return;
        }
        if (TwitterCore.getInstance().getSessionManager().getActiveSession() == null) {
            actionCallback.failure(new com.twitter.sdk.android.core.s("Twitter login required."));
        } else {
            TwitterApiClient.async(() -> TwitterApiClient.GSON.fromJson(
                    TwitterApiClient.post("/1.1/favorites/create.json?id=" + tweet.id), o.class), actionCallback);
        }
    }
}
