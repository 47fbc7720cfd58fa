/*
 * Stateless singleton Func0 whose call returns App.getActiveTeam() each time, so one shared
 * instance serves every subscription.
 */
package as.hinch.tw;

final class ActiveTeamCallable implements rx.functions.Func0 {
    private static final ActiveTeamCallable INSTANCE = new ActiveTeamCallable();

    private ActiveTeamCallable() {
    }

    public static rx.functions.Func0 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return App.getActiveTeam();
    }
}
