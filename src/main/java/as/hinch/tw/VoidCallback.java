/*
 * Forwards each emitted value, cast to Void, to FeedActivity.onDone for the held activity; a
 * non-Void value makes the cast throw.
 */
package as.hinch.tw;

final class VoidCallback implements rx.functions.Action1 {
	private final FeedActivity activity;
	private VoidCallback(FeedActivity activity) {
		this.activity = activity;
	}
	public static rx.functions.Action1 create(FeedActivity activity) {
		return new VoidCallback(activity);
	}
	@Override
	public void call(Object x) {
		FeedActivity.onDone(activity, (Void) x);
	}
}
