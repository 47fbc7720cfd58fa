package as.hinch.tw;

/**
 * Reports matches-by-date failures at Log.ERROR level.
 */
final class ErrorLogAction implements g.c.c_2 {

    private static final g.c.c_2 INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static g.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object newsActivity, Object log) {
        MainPresenter.reportError(((MainActivity)newsActivity), (Throwable)log);
    }

}
