/*
 * Adapts EntityAdapter item clicks to MyTeamsActivity.onTeamClicked on the held activity, passing
 * the RecyclerView, row view, position and item unchanged and returning its result as the click
 * outcome.
 */
package as.hinch.tw;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TeamClickListener implements EntityAdapter.ItemClickListener {

    private final MyTeamsActivity activity;

    private TeamClickListener(MyTeamsActivity activity) {

        this.activity = activity;
    }

    public static EntityAdapter.ItemClickListener create(MyTeamsActivity activity) {

        return new TeamClickListener(activity);
    }

    @Override
    public boolean onItemClick(RecyclerView v, View itemView, int position, Entity item) {
        return activity.onTeamClicked(v, itemView, position, item);
    }
}
