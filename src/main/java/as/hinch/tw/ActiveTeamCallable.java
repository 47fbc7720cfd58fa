package as.hinch.tw;

/**
 * Stateless singleton that returns the current active team from App when called.
 */
final class ActiveTeamCallable implements g.c.e_2 {
    private static final ActiveTeamCallable INSTANCE = new ActiveTeamCallable();

    private ActiveTeamCallable() {
    }

    public static g.c.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return App.getActiveTeam();
    }
}
