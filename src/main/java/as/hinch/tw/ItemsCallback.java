package as.hinch.tw;

/**
 * Forwards a loaded array of matches to FeedActivity.onItemsLoaded for the bound activity.
 */
final class ItemsCallback implements g.c.b_2 {
	private final FeedActivity activity;
	private ItemsCallback(FeedActivity activity) {
		this.activity = activity;
	}
	public static g.c.b_2 create(FeedActivity activity) {
		return new ItemsCallback(activity);
	}
	@Override
	public void call(Object x) {
		FeedActivity.onItemsLoaded(activity, (FeedItem[])x);
	}
}
