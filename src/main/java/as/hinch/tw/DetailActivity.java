/*
 * Shows one item either as an embedded tweet or as a detail page with a photo, share buttons and
 * vote progress. onCreate picks the layout and id from a deep link or from intent extras. The
 * tweet layout with an id goes through loadTweet. Every other case fetches the entity by id and
 * passes through bindTweets and bindTweet, then bindChallenge once the children arrive.
 * startActivity is overridden so each chooser launched here records the shared text, and
 * onBackPressed sends deep-link visits to MainActivity.
 */
package as.hinch.tw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TweetUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailActivity extends android.support.v7.app.AppCompatActivity {
    
    
    private Toolbar toolbar;
    private int layoutId;
    /**
     * Set in onCreate when the launching link had a host.
     */
    private boolean isChallenge = false;
    
    private void loadTweet(final long tweetId) {
        final LinearLayout ml = (LinearLayout) findViewById(R.id.my_tweet_layout);
        // The share button is optional in the layout, so it is bound only when present.
        if (findViewById(R.id.btn_share) != null) {
            RxView.clicks(findViewById(R.id.btn_share))
                    .subscribe(v -> shareTweet(tweetId, v));
        }
        TweetUtils.loadTweet(tweetId,
                new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> oLresult) {
                        com.twitter.sdk.android.tweetui.ag tw =
                                new com.twitter.sdk.android.tweetui.ag(DetailActivity.this,
                                        oLresult.data, R.style.tw__TweetLightStyle);
                        // If an action on the tweet fails with exactly the message "Twitter login
                        // required.", the login screen opens; other failures are ignored.
                        tw.setOnActionCallback(new Callback<Tweet>() {
                            @Override
                            public void success(Result<Tweet> oLresult) {
                            }
                            
                            @Override
                            public void failure(TwitterException e) {
                                if (e.getMessage()
                                        .equals("Twitter login required.")) {
                                    Intent login = new Intent(getApplicationContext(),
                                            LoginActivity.class);
                                    startActivity(login);
                                    
                                }
                            }
                        });
                        // ml was looked up before the asynchronous load so this callback can add
                        // to it.
                        ml.addView(tw);
                    }
                    
                    @Override
                    public void failure(TwitterException e) {
                        // Load failures are only logged, and the layout stays empty.
                        Log.d("TwitterException", e.getMessage());
                    }
                }
        );
        App.trackEvent(this, "UX", "ViewTweet", new Long(tweetId).toString(), null, 0L, null);
        
    }
    
    private void bindTweet(final FeedItem tweet) {
        ImageView iv1 = (ImageView) findViewById(R.id.imageView1);
        TextView textView = (TextView) findViewById(R.id.user_comment);
        
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, tweet.getImageUrl());
        shareIntent.putExtra(Intent.EXTRA_TEXT, tweet.getStatus().url);
        // All three buttons open a chooser for the same intent, so the overridden startActivity
        // tracks each tap.
        RxView.clicks(findViewById(R.id.share_fb))
                .subscribe(v -> startShareChooser(shareIntent, v));
        
        RxView.clicks(findViewById(R.id.share_wa))
                .subscribe(v -> shareTweetChooser(shareIntent, v));
        
        RxView.clicks(findViewById(R.id.share_tw))
                .subscribe(v -> shareChallengeChooser(shareIntent, v));
        
        // The status url serves both as the image address and as the shared text above.
        App.getImageLoader(this).load(tweet.getStatus().url).into(iv1);
        
        textView.setText(tweet.getImageUrl());
        // Children are fetched on an IO thread and bound on the main thread; bindChallenge uses
        // only the first child.
        tweet.fetchChildren()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(list -> bindChallenge(tweet, list),
                DetailActivity::logChannelLoadError
        );
    }
    
    void bindChallenge(FeedItem tweet, FeedItem[] list) {
        // An empty list leaves the challenge views untouched.
        if (list.length >= 1) {
            final ImageView image = (ImageView) findViewById(android.R.id.icon1);
            TextView p1 = (TextView) findViewById(android.R.id.text1);
            TextView p2 = (TextView) findViewById(android.R.id.text2);
            p1.setText(list[0].getName());
            p2.setText(list[0].linkText);
            
            App.getImageLoader(this).load(list[0].getType().url)
                    .transform(new RoundedTransformation(0)).into(image);
            //votes
            View votesContainer1To5 = findViewById(R.id.votes_containter_1a5);
            View votesContainer6AndUp = findViewById(R.id.votes_containter_6mas);
            final int[] voteIds =
                    new int[]{R.id.vote1, R.id.vote2, R.id.vote3,
                            R.id.vote4, R.id.vote5};
            TwitterUtils.logDebug("Votes", tweet.likeCount.toString());
            TextView textView =
                    (TextView) findViewById(R.id.text_help);
            textView.setText(getString(R.string.str_vote_help,
                    list[0].getName()));
            // Above five likes the count is shown as a number. Otherwise five vote marks show
            // progress toward five.
            if (tweet.likeCount > 5) {
                votesContainer1To5.setVisibility(View.GONE);
                votesContainer6AndUp.setVisibility(View.VISIBLE);
                TextView votes6A = (TextView) findViewById(R.id.vote_text_plus6);
                votes6A.setText(tweet.likeCount.toString());
                votes6A.setVisibility(View.VISIBLE);
            } else {
                votesContainer1To5.setVisibility(View.VISIBLE);
                votesContainer6AndUp.setVisibility(View.GONE);
                
                TextView votesCount = (TextView) findViewById(R.id.vote_count);
                
                // With likeCount 3, two votes remain: the plural text is used, marks 1 to 3 are
                // opaque, and marks 4 and 5 are half transparent. With likeCount 4, one vote
                // remains and the singular text is used.
                long votosPerdidos = 5 - tweet.likeCount;
                votesCount.setText(getString(votosPerdidos > 1 ?
                        R.string.str_votes_to_qualify_plural :
                        R.string.str_votes_to_qualify_singular, votosPerdidos));
                votesCount.setVisibility(View.VISIBLE);
                // Marks whose index is below likeCount are fully opaque; the rest are at half
                // alpha.
                for (int i = 0; i < 5; i++) {
                    findViewById(voteIds[i])
                            .setAlpha(i < tweet.likeCount ? 1f : 0.5f);
                }
            }
        }
    }
    
    void bindTweets(FeedItem[] list) {
        // The reply must hold at least one entity; only the first is shown.
        bindTweet(list[0]);
    }
    
    final void shareTweetChooser(Intent intent, Void aVoid) {
        startActivity(Intent.createChooser(intent, getString(R.string.str_share)));
    }
    
    final void shareChallengeChooser(Intent intent, Void aVoid) {
        startActivity(Intent.createChooser(intent, getString(R.string.str_share)));
    }
    
    /**
     * The link is the tweet_url_prefix string, a slash and the id, for example prefix + "/123".
     */
    void shareTweet(long id, Void ignore) {
        App.share(this, getString(R.string.str_share_tweet),
                getString(R.string.tweet_url_prefix) + "/" + id);
    }
    
    void startShareChooser(Intent intent, Void ignore) {
        startActivity(Intent.createChooser(intent, getString(R.string.str_share)));
    }
    
    static void logChannelLoadError(Throwable e) {
        TwitterUtils.logError("getChannelsForTeam", "" + e);
    }
    
    static void logTeamChannelError(Throwable e) {
        TwitterUtils.logError("getChannelsForTeam", "" + e);
    }
    
    @Override
    public void onBackPressed() {
        //Get the url and Extra params if added:
        Intent intent = getIntent();
        
        // id stays 0 when there is no data or when the last segment is not a number.
        Long id = 0L;
        if (intent.getData() != null) {
            try {
                id = Long.parseLong(intent.getData().getLastPathSegment());
            } catch (Exception ignored) {
                //not a tweet
            }
        }
        
        // For a view link with a numeric id, back opens MainActivity in a cleared new task instead
        // of going back to the caller.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && id != 0) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            super.startActivity(mainIntent);
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String host = null;
        Long id = 0L;
        //retrieve data send by deeplinking
        try {
            // Missing data or a non-numeric last segment throws, and the exception is swallowed.
            // Because host is read first, a link with a text segment still sets host while id
            // stays 0.
            host = getIntent().getData().getHost();
            id = Long.parseLong(getIntent().getData().getLastPathSegment());
        } catch (Exception ignored) {
        }
        
        isChallenge = (host != null);
        //retrieve id passed in intent extra.
        layoutId = getIntent().getIntExtra("layout", 0);
        // An explicit layout extra wins. Otherwise host "challenge" picks the detail layout, and
        // any other host or none picks the tweet layout.
        if (layoutId == 0) {
            layoutId = ("challenge".equals(host)) ?
                    R.layout.activity_detail :
                    R.layout.activity_tweet;
        }
        setContentView(layoutId);
        // The id extra is a fallback when the link gave no id.
        if (id == 0L) {
            id = getIntent().getLongExtra("id", 0);
        }
        // With the tweet layout but no id, the entity path below runs with id 0.
        if ((layoutId == R.layout.activity_tweet) && (id != 0L)) {
            loadTweet(id);
        } else {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The chosen layout may lack a toolbar.
            if (toolbar != null) {
                a(toolbar);
                g().c(true);
                g().a(true);
                g().b(true);
            }
            App.getCachedApiClient().getEntity(id, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(this::bindTweets,
                            DetailActivity::logTeamChannelError
                    );
        }
        
    }
    
    @Override
    public void startActivity(Intent intent) {
        // Only chooser intents are tracked, labelled with the text of the wrapped intent; other
        // intents pass straight through.
        if (null != intent && null != intent.getAction() &&
                intent.getAction().equals(Intent.ACTION_CHOOSER)) {
            Intent chooserIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            String url = chooserIntent.getStringExtra(Intent.EXTRA_TEXT);
            App.trackEvent(this, "UX", "ShareTweet", url, null, 0L, null);
        }
        super.startActivity(intent);
    }
}
