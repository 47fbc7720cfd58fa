/*
 * Adapts an RxJava callback so each emitted Throwable goes to FeedActivity.onError for the held
 * activity.
 */
package as.hinch.tw;

final class ErrorCallback2 implements rx.functions.Action1 {
	private final FeedActivity activity;
	private ErrorCallback2(FeedActivity activity) {
		this.activity = activity;
	}
	public static rx.functions.Action1 create(FeedActivity activity) {
		return new ErrorCallback2(activity);
	}
	@Override
	public void call(Object x) {
		FeedActivity.onError(activity, (Throwable) x);
	}
}
