/*
 * Rx action that calls FeedActivity.followTeam with the team fixed at creation. The emitted value
 * is cast to Void, so any non-null value throws ClassCastException.
 */
package as.hinch.tw;

final class FeedTeamAction implements rx.functions.Action1 {
    private final FeedActivity activity;
    private final FeedItem team;

    private FeedTeamAction(FeedActivity activity, FeedItem team) {
        this.activity = activity;
        this.team = team;
    }

    public static rx.functions.Action1 create(FeedActivity activity, FeedItem team) {
        return new FeedTeamAction(activity, team);
    }

    @Override
    public void call(Object result) {
        activity.followTeam(team, (Void) result);
    }
}
