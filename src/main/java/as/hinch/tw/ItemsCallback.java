/*
 * Passes each emitted FeedItem array to FeedActivity.onItemsLoaded for the held activity; any
 * other value fails the cast.
 */
package as.hinch.tw;

final class ItemsCallback implements rx.functions.Action1 {
	private final FeedActivity activity;
	private ItemsCallback(FeedActivity activity) {
		this.activity = activity;
	}
	public static rx.functions.Action1 create(FeedActivity activity) {
		return new ItemsCallback(activity);
	}
	@Override
	public void call(Object x) {
		FeedActivity.onItemsLoaded(activity, (FeedItem[])x);
	}
}
