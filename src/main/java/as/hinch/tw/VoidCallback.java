package as.hinch.tw;

/**
 * Adapter that signals completion through FeedActivity.onDone for the bound activity.
 */
final class VoidCallback implements g.c.b_2 {
	private final FeedActivity activity;
	private VoidCallback(FeedActivity activity) {
		this.activity = activity;
	}
	public static g.c.b_2 create(FeedActivity activity) {
		return new VoidCallback(activity);
	}
	@Override
	public void call(Object x) {
		FeedActivity.onDone(activity, (Void) x);
	}
}
