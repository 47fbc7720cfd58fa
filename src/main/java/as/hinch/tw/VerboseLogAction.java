package as.hinch.tw;

/**
 * Reports team request failures. It passes level 1, not a Log constant.
 */
final class VerboseLogAction implements g.c.c_2 {

    private static final g.c.c_2 INSTANCE = new VerboseLogAction();

    private VerboseLogAction() {
    }

    public static g.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object newsActivity, Object log) {
        MainPresenter.reportVerbose(((MainActivity)newsActivity), (Throwable)log);
    }
}
