/*
 * Adapts an RxJava Action1 so that completion for one item calls FeedActivity.onItemDone with the
 * held activity and item, casting the emitted value to Void.
 */
package as.hinch.tw;

final class ItemVoidCallback implements rx.functions.Action1 {
	private final FeedActivity activity;
	private final FeedItem item;
	private ItemVoidCallback(FeedActivity activity, FeedItem item) {
		this.activity = activity;
		this.item = item;
	}
	public static rx.functions.Action1 create(FeedActivity activity, FeedItem item) {
		return new ItemVoidCallback(activity, item);
	}
	@Override
	public void call(Object x) {
		FeedActivity.onItemDone(activity, item, (Void) x);
	}
}
