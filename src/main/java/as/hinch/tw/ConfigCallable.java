package as.hinch.tw;

/**
 * Stateless factory for the config request (id 4), shared as a single instance.
 */
final class ConfigCallable implements g.c.e_2 {

    private static final g.c.e_2 INSTANCE = new ConfigCallable();

    private ConfigCallable() {

    }

    public static g.c.e_2 getInstance() {

        return INSTANCE;
    }

    @Override
    public Object call() {

        return MainPresenter.buildConfigRequest();
    }
}
