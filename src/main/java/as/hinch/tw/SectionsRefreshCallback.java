package as.hinch.tw;

/**
 * Forwards a refreshed array of matches to FeedActivity.onSectionsRefreshed for the bound
 * activity.
 */
final class SectionsRefreshCallback implements g.c.b_2 {
	private final FeedActivity activity;
	private SectionsRefreshCallback(FeedActivity activity) {
		this.activity = activity;
	}
	public static g.c.b_2 create(FeedActivity activity) {
		return new SectionsRefreshCallback(activity);
	}
	@Override
	public void call(Object x) {
        FeedActivity.onSectionsRefreshed(activity, (FeedItem[]) x);
	}
}
