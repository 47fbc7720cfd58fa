/*
 * Rx callback tied at creation to one TweetRecyclerAdapter and one row position. bindTweet
 * subscribes it to share_button clicks, and each emission calls shareTweet with that stored
 * position.
 */
package as.hinch.tw;

import rx.functions.Action1;

final class TweetShareHandler implements Action1<Void> {
    private final TweetRecyclerAdapter adapter;
    private final int position;

    private TweetShareHandler(TweetRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static Action1<Void> create(TweetRecyclerAdapter adapter, int position) {
        return new TweetShareHandler(adapter, position);
    }

    @Override
    public void call(Void nothing) {
        adapter.shareTweet(position,nothing);
    }
}
