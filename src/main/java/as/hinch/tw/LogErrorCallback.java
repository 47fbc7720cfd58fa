package as.hinch.tw;

/**
 * Holds no state, so one shared instance logs every Throwable it receives.
 */
final class LogErrorCallback implements g.c.b_2 {
	private static final LogErrorCallback instance = new LogErrorCallback();
	private LogErrorCallback() {
	}
	public static g.c.b_2 instance() {
		return instance;
	}

	@Override
	public void call(Object x) {
		FeedActivity.logError((Throwable) x);
	}
}
