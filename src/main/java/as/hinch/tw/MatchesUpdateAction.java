package as.hinch.tw;

/**
 * Despite the name, it delivers the banner result to the activity's banner, not to matches.
 */
final class MatchesUpdateAction implements g.c.c_2 {

    private static final g.c.c_2 INSTANCE = new MatchesUpdateAction();

    private MatchesUpdateAction() {
    }

    public static g.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object newsActivity, Object log) {
        MainPresenter.showBanner(((MainActivity)newsActivity), ((com.google.gson.JsonElement)log));
    }
}
