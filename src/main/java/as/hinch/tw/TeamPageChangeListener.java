/*
 * Implements the recyclerviewpager interface c_2.a_2. Each call to a(int, int) goes to
 * TeamsActivity.loadTeamsForPage with the same two positions in the same order: oldPosition first,
 * then newPosition.
 */
package as.hinch.tw;

final class TeamPageChangeListener implements com.lsjwzh.widget.recyclerviewpager.c_2.a_2 {
    private final TeamsActivity activity;

    private TeamPageChangeListener(TeamsActivity activity) {
        this.activity = activity;
    }

    public static com.lsjwzh.widget.recyclerviewpager.c_2.a_2 create(TeamsActivity activity) {
        return new TeamPageChangeListener(activity);
    }

    @Override
    public void a(int oldPosition, int newPosition) {
        activity.loadTeamsForPage(oldPosition, newPosition);
    }
}
