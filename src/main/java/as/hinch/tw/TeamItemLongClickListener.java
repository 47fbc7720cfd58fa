/*
 * Implements the same EntityAdapter.ItemClickListener interface as TeamItemClickListener, but
 * routes the call to TeamsActivity.onTeamSelected instead. All four arguments are forwarded
 * unchanged, and that method's boolean is returned.
 */
package as.hinch.tw;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TeamItemLongClickListener implements EntityAdapter.ItemClickListener {
    private final TeamsActivity activity;

    private TeamItemLongClickListener(TeamsActivity activity) {
        this.activity = activity;
    }

    public static EntityAdapter.ItemClickListener create(TeamsActivity activity) {
        return new TeamItemLongClickListener(activity);
    }

    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position, Entity item) {
        return activity.onTeamSelected(parent, view, position, item);
    }
}
