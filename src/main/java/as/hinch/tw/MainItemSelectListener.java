/*
 * Built only through create, since the constructor is private, and it keeps no state besides the
 * activity. The handled flag comes wholly from onEntitySelected. Its body matches
 * MainItemLongClickListener, so both listeners reach the same handler with the same arguments.
 */
package as.hinch.tw;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Forwards item clicks to MainActivity.onEntitySelected and returns its result as the handled
 * flag.
 */
final class MainItemSelectListener implements EntityAdapter.ItemClickListener {
    private final MainActivity activity;

    private MainItemSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    public static EntityAdapter.ItemClickListener create(MainActivity activity) {
        return (EntityAdapter.ItemClickListener) new MainItemSelectListener(activity);
    }

    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position, Entity item) {
        return activity.onEntitySelected(parent, view, position, item);
    }
}
