package as.hinch.tw;

final class ErrorLogger implements g.c.b_2 {

	private static final ErrorLogger INSTANCE = new ErrorLogger();

	private ErrorLogger() {
	}

	public static g.c.b_2 getInstance() {
		return INSTANCE;
	}

	@Override
	public void call(Object object) {
		// Expects a Throwable and logs its message under "getFeed".
		ChannelFragment.logError((Throwable)object);
	}
}
