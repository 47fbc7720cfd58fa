/*
 * Feeds tweets from a Twitter SDK timeline into a RecyclerView and wires row clicks to opening or
 * sharing a tweet. Construction wraps the timeline in internal.g_2 and hands that wrapper an
 * AdapterDataObserver, whose onChanged and onInvalidated both call f() on this adapter. It also
 * wraps the caller's callback in AdapterCallback. Creating and binding rows branches on layout:
 * item_list_tweet rows are plain inflated views filled field by field, while any other layout uses
 * an f_2 view that inflates this adapter's layout. Binding subscribes TweetOpenHandler or
 * TweetShareHandler to clicks, and these call back into openTweet and shareTweet.
 */
package as.hinch.tw;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.twitter.sdk.android.core.a.o;
import com.twitter.sdk.android.core.e_2;
import com.twitter.sdk.android.core.l;
import com.twitter.sdk.android.tweetui.f_2;

public class TweetRecyclerAdapter<T extends com.twitter.sdk.android.core.a.g_2> extends RecyclerView.a_2 {

    protected final Context context;
    /**
     * Style resource passed to every f_2 row view; it has no effect on item_list_tweet rows.
     */
    protected final int style;
    protected final com.twitter.sdk.android.tweetui.internal.g_2<o> timeline;
    /**
     * Static defaults shared by all instances; the public two-argument constructor uses both of
     * them.
     */
    protected static int defaultStyle = R.style.tw__TweetLightStyle;
    protected static int defaultLayout = R.layout.view_tweet_compact;
    /**
     * Chooses the row mode. R.layout.item_list_tweet gives inflated plain rows, and any other
     * value gives f_2 rows whose getLayout returns this value.
     */
    protected int layout = defaultLayout;
    /**
     * Set in the constructor to an AdapterCallback and attached to each f_2 row as its action
     * callback.
     */
    protected e_2<o> callback;
    /**
     * bindTweet attaches the open handler to the media container only when this is true.
     */
    private boolean showMedia = false;


    /**
     * Uses the light tweet style and the compact tweet layout, leaves media clicks off and passes
     * no response callback.
     */
    public TweetRecyclerAdapter(Context context, com.twitter.sdk.android.tweetui.s<o> timeline) {
        this(context, timeline, defaultStyle, defaultLayout, false, (e_2)null);
    }

    /**
     * The shared text is tweet_url_prefix + "/" + a(position), the same long that openTweet sends
     * as its id extra. The Void argument only matches the handler signature and is ignored.
     */
    public void shareTweet(final int position, Void nothing) {
        App.share(context, context.getString(R.string.str_share_tweet), context.getString(R.string.tweet_url_prefix) + "/"+a(position));
    }

    /**
     * Starts DetailActivity with two extras: id, holding the long from a(position), and layout,
     * holding R.layout.activity_tweet. The position comes from the handler, so it is the one
     * captured when the row was bound.
     */
    public void openTweet(final int position, Void nothing) {
        Log.v("tweet", "id:"+this.a(position));
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id",this.a(position));
        intent.putExtra("layout",R.layout.activity_tweet);
        context.startActivity(intent);
    }

    /**
     * Package-private entry point for a raw timeline: it wraps the timeline in internal.g_2 and
     * defers to the main constructor.
     */
    TweetRecyclerAdapter(Context context, com.twitter.sdk.android.tweetui.s<o> timeline,
                         int style,int layout, boolean showMedia,
                         e_2<o> responseCallback) {
        this(context, new com.twitter.sdk.android.tweetui.internal.g_2<o>(timeline), style, layout, showMedia,responseCallback);
    }

    TweetRecyclerAdapter(Context context, com.twitter.sdk.android.tweetui.internal.g_2<o> timeline, int style, int layout, boolean showMedia, e_2<o> responseCallback) {
        // A null context is rejected at once, because it is needed later for inflation, string
        // lookups and starting activities.
        if(context == null) {
            throw new IllegalArgumentException("Context must not be null");
        } else {
            this.showMedia = showMedia;
            this.context = context;
            this.layout = layout;
            this.b(true);
            timeline.a(new TweetRecyclerAdapter.AdapterDataObserver(this));
            this.timeline = timeline;
            timeline.a((e_2)null);
            this.style = style;
            // The callback wraps the same g_2 instance that backs the rows, so each successful
            // result is pushed into that timeline before the caller is told.
            this.callback = new TweetRecyclerAdapter.AdapterCallback(timeline, responseCallback);
        }
    }

    /**
     * This override and a(int) below read directly from the wrapped timeline and keep no copy, so
     * they reflect its current contents.
     */
    @Override
    public int a() {
        return this.timeline.b();
    }

    @Override
    public long a(int position) {
        return this.timeline.b(position);
    }


    /**
     * The type argument is ignored: every row in one adapter has the same structure, chosen by
     * layout.
     */
    public TweetRecyclerAdapter<T>.TweetViewHolder createViewHolder(ViewGroup parent, int type) {
        TweetViewHolder holder;
        if (this.layout == R.layout.item_list_tweet) {
            // Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
            holder = this.new TweetViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.layout, parent, false));
        } else {
            // The f_2 view is seeded with timeline.a(0). bindTweet later casts the view to c_2 and
            // calls setTweet with the row's own tweet.
            f_2 holderView = new f_2(this.context, this.timeline.a(0), this.style) {
                @Override
                protected int getLayout() {
                    return TweetRecyclerAdapter.this.layout;
                }
            };

            holderView.setOnActionCallback(this.callback);
            holderView.setEnabled(true);
            // Values are in pixels, in the order left, top, right, bottom: 8 on three sides and 0
            // at the bottom.
            holderView.setPadding(8, 8, 8, 0);
            holder = this.new TweetViewHolder(holderView);
        }
        return holder;
    }

    /**
     * This override and the two below cast the holder to TweetViewHolder, which relies on b
     * returning only TweetViewHolder instances.
     */
    @Override
    public void a(RecyclerView.u viewHolder) {
        this.recycleHolder((TweetRecyclerAdapter.TweetViewHolder)viewHolder);
    }

    @Override
    public void a(RecyclerView.u holder, int position) {
        this.bindTweet((TweetRecyclerAdapter.TweetViewHolder)holder, position);
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return this.createViewHolder(parent, viewType);
    }



    /**
     * position is captured by value in the click handlers, so a click acts on the position the row
     * had when it was bound.
     */
    public void bindTweet(TweetRecyclerAdapter.TweetViewHolder holder, final int position) {
        o tweet = timeline.a(position);


        // Only rows whose view contains tw__tweet_media_container, and only when showMedia is set,
        // get a click handler that opens this position in DetailActivity.
        if (showMedia && holder.a.findViewById(R.id.tw__tweet_media_container) != null) {
            RxView.clicks(holder.a.findViewById(R.id.tw__tweet_media_container))
                    .subscribe(TweetOpenHandler.create(TweetRecyclerAdapter.this, position));
        }


        // Each child view is filled only if the inflated layout contains its id, so a layout may
        // leave any of them out.
        if (this.layout == R.layout.item_list_tweet) {
            TextView tweetText = (TextView) holder.a.findViewById(android.R.id.text1);
            TextView tweetFrom = (TextView) holder.a.findViewById(android.R.id.title);
            TextView tweetCountry = (TextView) holder.a.findViewById(android.R.id.text2);

            ImageView tweetIcon = (ImageView) holder.a.findViewById(android.R.id.icon);
            ImageView flagIcon = (ImageView) holder.a.findViewById(android.R.id.icon1);
            ImageView countryIcon = (ImageView) holder.a.findViewById(android.R.id.icon2);
            View selectedView = (View) holder.a.findViewById(android.R.id.background);

            if (tweetText != null) {
                tweetText.setText(tweet.A.d);
            }
            if (tweetFrom != null) {
                tweetFrom.setText(tweet.A.g);
            }
            if (tweetCountry != null) {

                tweetCountry.setText(tweet.x);
            }
            if (flagIcon != null) {
                // The flag image is loaded only for a non-null, non-empty value, and is drawn
                // through RoundedTransformation(0).
                if (tweet.A.e != null && !tweet.A.e.isEmpty()) {
                    App.getImageLoader(flagIcon.getContext())
                            .load(tweet.A.e)
                            .transform(new RoundedTransformation(0))
                            .into(flagIcon);
                }
            }
            // Only the first entry of tweet.d.b is loaded; the isEmpty check keeps get(0) from
            // failing on an empty list.
            if (countryIcon != null && tweet.d.b != null && !tweet.d.b.isEmpty()) {
                App.getImageLoader(countryIcon.getContext())
                        .load(tweet.d.b.get(0).c)
                        .into(countryIcon);
            }


        } else {
            ((com.twitter.sdk.android.tweetui.c_2) holder.a).setTweet(tweet);
            // Share Button handler
            View shareButton = ((View) holder.a.findViewById(R.id.share_button));
            // A share handler is added only when the row layout contains share_button; each click
            // shares this row's position.
            if (shareButton != null) {
                RxView.clicks(shareButton)
                        .subscribe(TweetShareHandler.create(TweetRecyclerAdapter.this, position));
            }
        }

    }


    /**
     * TweetViewHolder.recycle has an empty body, so nothing is released when a holder is recycled.
     */
    public void recycleHolder(TweetRecyclerAdapter.TweetViewHolder holder) {
        holder.recycle();
    }

    public class TweetViewHolder extends RecyclerView.u {
        public TweetViewHolder(View itemView) {
            super(itemView);
        }

        public void recycle() {
        }
    }

    /**
     * Forwards success and failure to an optional caller callback. Both overrides null-check it,
     * because the public two-argument constructor passes null.
     */
    static class AdapterCallback extends e_2<o> {
        com.twitter.sdk.android.tweetui.internal.g_2<o> adapter;
        e_2<o> callback;

        AdapterCallback(com.twitter.sdk.android.tweetui.internal.g_2<o> adapter, e_2<o> callback) {
            this.adapter = adapter;
            this.callback = callback;
        }

        @Override
        public void a(com.twitter.sdk.android.core.s exception) {
            if(this.callback != null) {
                this.callback.a(exception);
            }

        }

        /**
         * On success, result.a is first cast to core.a.g_2 and passed to the wrapped timeline's a
         * method; only then is the caller callback notified.
         */
        @Override
        public void a(l<o> result) {
            ((com.twitter.sdk.android.tweetui.internal.g_2)this.adapter).a((com.twitter.sdk.android.core.a.g_2)result.a);
            if(this.callback != null) {
                this.callback.a(result);
            }

        }


    }

    /**
     * Change and invalidation are treated the same way: both call f() on the adapter given here.
     */
    public class AdapterDataObserver extends DataSetObserver {
        RecyclerView.a_2 adapter;

        public AdapterDataObserver(RecyclerView.a_2 adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            this.adapter.f();
        }

        @Override
        public void onInvalidated() {
            this.adapter.f();
        }
    }
}
