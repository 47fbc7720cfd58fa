/*
 * Shared RxJava error action that casts what it receives to a Throwable and logs it through
 * ChannelFragment.logError.
 */
package as.hinch.tw;

final class ErrorLogger implements rx.functions.Action1 {

	private static final ErrorLogger INSTANCE = new ErrorLogger();

	private ErrorLogger() {
	}

	public static rx.functions.Action1 getInstance() {
		return INSTANCE;
	}

	@Override
	public void call(Object object) {
		ChannelFragment.logError((Throwable)object);
	}
}
