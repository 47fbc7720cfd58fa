package as.hinch.tw;

/**
 * Reports refresh failures at Log.WARN level.
 */
final class WarnLogAction implements g.c.c_2 {

    private static final g.c.c_2 INSTANCE = new WarnLogAction();

    private WarnLogAction() {
    }

    public static g.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object newsActivity, Object log) {
        MainPresenter.reportWarn(((MainActivity)newsActivity), (Throwable)log);
    }
}
