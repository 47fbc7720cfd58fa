package as.hinch.tw;

// Passes a token on only while App still holds it as a valid session.
final class SessionValidFilter implements g.c.f_2 {

	private static final SessionValidFilter INSTANCE = new SessionValidFilter();

	private SessionValidFilter() {
	}

	public static g.c.f_2 getInstance() {
		return INSTANCE;
	}

	@Override
	public Object a(Object sessionInfo) {
		return App.isSessionValidInternal((String) sessionInfo);
	}
}
