package as.hinch.tw;

/**
 * The refresh result must be a FeedItem array, which is shown as challenges.
 */
final class TeamsAction implements g.c.c_2 {

    private static final g.c.c_2 INSTANCE = new TeamsAction();

    private TeamsAction() {
    }

    public static g.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object newsActivity, Object log) {
        MainPresenter.showChallenges(((MainActivity)newsActivity), ((FeedItem[])log));
    }
}
