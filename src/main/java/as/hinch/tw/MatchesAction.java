package as.hinch.tw;

/**
 * Passes the matches-by-date result to the activity.
 */
final class MatchesAction implements g.c.c_2 {

    private static final g.c.c_2 INSTANCE = new MatchesAction();

    private MatchesAction() {
    }

    public static g.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object newsActivity, Object log) {
        MainPresenter.showMatches(((MainActivity)newsActivity), ((com.google.gson.JsonElement)log));
    }
}
