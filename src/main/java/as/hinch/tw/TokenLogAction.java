package as.hinch.tw;

/**
 * Logs the token returned by the config request. The result must be a String.
 */
final class TokenLogAction implements g.c.c_2 {

    private static final g.c.c_2 INSTANCE = new TokenLogAction();

    private TokenLogAction() {
    }

    public static g.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object newsActivity, Object log) {
        MainPresenter.logRequestToken(((MainActivity)newsActivity), (String)log);
    }
}
