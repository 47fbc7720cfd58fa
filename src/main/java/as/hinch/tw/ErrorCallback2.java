package as.hinch.tw;

/**
 * Adapter that hands a Throwable to FeedActivity.onError for the bound activity.
 */
final class ErrorCallback2 implements g.c.b_2 {
	private final FeedActivity activity;
	private ErrorCallback2(FeedActivity activity) {
		this.activity = activity;
	}
	public static g.c.b_2 create(FeedActivity activity) {
		return new ErrorCallback2(activity);
	}
	@Override
	public void call(Object x) {
		FeedActivity.onError(activity, (Throwable) x);
	}
}
