/*
 * Rx Action1 built through create() with an activity, the match pager adapter and the comments
 * RecyclerView, all fixed for the instance's life; showMatchDialog subscribes it to the feed
 * request, so it runs on the main thread.
 */
package as.hinch.tw;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

/**
 * Feed subscriber: hands each JSON result to TwitterUtils.showTweet along with the dialog's pager and
 * list.
 */
final class MatchFeedCallback implements rx.functions.Action1 {
    private final Activity activity;
    private final TwitterUtils.MatchPagerAdapter adapter;
    private final RecyclerView recyclerView;

    private MatchFeedCallback(Activity activity,
                              TwitterUtils.MatchPagerAdapter adapter,
                              RecyclerView recyclerView) {
        this.activity = activity;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    public static rx.functions.Action1 create(
            Activity activity,
            TwitterUtils.MatchPagerAdapter adapter,
            RecyclerView recyclerView) {
        return new MatchFeedCallback(activity, adapter, recyclerView);
    }

    @Override
    public void call(Object json) {
        // A value that is not a JsonElement fails the cast with ClassCastException; a null value
        // or a missing or non-numeric id is handled inside showTweet.
        TwitterUtils.showTweet(activity, adapter, recyclerView, (com.google.gson.JsonElement) json);
    }
}
