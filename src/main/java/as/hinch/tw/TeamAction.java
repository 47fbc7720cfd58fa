package as.hinch.tw;

/**
 * Casts the team request result to FeedItem.FeedSections. Any other type throws
 * ClassCastException.
 */
final class TeamAction implements g.c.c_2 {

    private static final g.c.c_2 INSTANCE = new TeamAction();

    private TeamAction() {
    }

    public static g.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object newsActivity, Object log) {
        MainPresenter.showFeeds(((MainActivity)newsActivity), ((FeedItem.FeedSections)log));
    }

}
