/*
 * Rx callback tied at creation to one TweetRecyclerAdapter and one row position. bindTweet
 * subscribes it to media-container clicks, and each emission calls openTweet with the stored
 * position, so the position is the one from bind time.
 */
package as.hinch.tw;

import rx.functions.Action1;

final class TweetOpenHandler implements Action1<Void> {
    private final TweetRecyclerAdapter adapter;
    private final int position;

    private TweetOpenHandler(TweetRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static Action1<Void> create(TweetRecyclerAdapter adapter, int position) {
        return new TweetOpenHandler(adapter, position);
    }

    @Override
    public void call(Void nothing) {
        adapter.openTweet(position,nothing);
    }
}
