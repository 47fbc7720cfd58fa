/*
 * Shared stateless Action1 that hands each emitted Throwable to FeedActivity.logError; instance()
 * always returns the same object.
 */
package as.hinch.tw;

final class LogErrorCallback implements rx.functions.Action1 {
	private static final LogErrorCallback instance = new LogErrorCallback();
	private LogErrorCallback() {
	}
	public static rx.functions.Action1 instance() {
		return instance;
	}

	@Override
	public void call(Object x) {
		FeedActivity.logError((Throwable) x);
	}
}
