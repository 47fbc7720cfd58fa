/*
 * Adapts EntityAdapter's ItemClickListener to TeamsActivity by handing the parent RecyclerView,
 * view, position and Entity unchanged to onCountrySelected. It returns that method's boolean as
 * its own result.
 */
package as.hinch.tw;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TeamItemClickListener implements EntityAdapter.ItemClickListener {
    private final TeamsActivity activity;

    private TeamItemClickListener(TeamsActivity activity) {
        this.activity = activity;
    }

    public static EntityAdapter.ItemClickListener create(TeamsActivity activity) {
        return new TeamItemClickListener(activity);
    }

    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position, Entity item) {
        return activity.onCountrySelected(parent, view, position, item);
    }
}
