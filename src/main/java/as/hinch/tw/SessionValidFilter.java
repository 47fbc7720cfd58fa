package as.hinch.tw;

// Passes a token on only while App still holds it as a valid session.
final class SessionValidFilter implements rx.functions.Func1 {

	/**
	 * Holds no state, so one shared instance serves every caller.
	 */
	private static final SessionValidFilter INSTANCE = new SessionValidFilter();

	private SessionValidFilter() {
	}

	public static rx.functions.Func1 getInstance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object sessionInfo) {
		// Any non-String argument throws ClassCastException.
		return App.isSessionValidInternal((String) sessionInfo);
	}
}
