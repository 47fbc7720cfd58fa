package as.hinch.tw;

/**
 * Carries the item along so FeedActivity.onItemDone knows which match has finished.
 */
final class ItemVoidCallback implements g.c.b_2 {
	private final FeedActivity activity;
	private final Match item;
	private ItemVoidCallback(FeedActivity activity, Match item) {
		this.activity = activity;
		this.item = item;
	}
	public static g.c.b_2 create(FeedActivity activity, Match item) {
		return new ItemVoidCallback(activity, item);
	}
	@Override
	public void call(Object x) {
		FeedActivity.onItemDone(activity, item, (Void) x);
	}
}
