package as.hinch.tw;

/**
 * Reports banner request failures at Log.DEBUG level.
 */
final class DebugLogAction implements g.c.c_2 {

    private static final g.c.c_2 INSTANCE = new DebugLogAction();

    private DebugLogAction() {
    }

    public static g.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object newsActivity, Object log) {
        MainPresenter.reportDebug(((MainActivity)newsActivity), (Throwable)log);
    }
}
