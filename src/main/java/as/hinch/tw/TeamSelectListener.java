/*
 * Adapts EntityAdapter item clicks to MyTeamsActivity.onTeamSelected rather than onTeamClicked,
 * passing the RecyclerView, row view, position and item unchanged and returning its result.
 */
package as.hinch.tw;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TeamSelectListener implements EntityAdapter.ItemClickListener {

    private final MyTeamsActivity activity;

    private TeamSelectListener(MyTeamsActivity activity) {

        this.activity = activity;
    }

    public static EntityAdapter.ItemClickListener create(MyTeamsActivity activity) {

        return new TeamSelectListener(activity);
    }

    @Override
    public boolean onItemClick(RecyclerView v, View itemView, int position, Entity item) {
        return activity.onTeamSelected(v, itemView, position, item);
    }
}
