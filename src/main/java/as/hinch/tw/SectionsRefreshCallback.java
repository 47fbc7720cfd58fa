/*
 * Forwards each emitted FeedItem array to FeedActivity.onSectionsRefreshed with the held activity,
 * so RxJava subscriptions can reach that static handler.
 */
package as.hinch.tw;

final class SectionsRefreshCallback implements rx.functions.Action1 {
	private final FeedActivity activity;
	private SectionsRefreshCallback(FeedActivity activity) {
		this.activity = activity;
	}
	public static rx.functions.Action1 create(FeedActivity activity) {
		return new SectionsRefreshCallback(activity);
	}
	@Override
	public void call(Object x) {
        FeedActivity.onSectionsRefreshed(activity, (FeedItem[]) x);
	}
}
