package as.hinch.tw;

/**
 * Reports config request failures at Log.INFO level.
 */
final class InfoLogAction implements g.c.c_2 {

    private static final g.c.c_2 INSTANCE = new InfoLogAction();

    private InfoLogAction() {
    }

    public static g.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object newsActivity, Object log) {
        MainPresenter.reportInfo(((MainActivity)newsActivity), (Throwable)log);
    }
}
