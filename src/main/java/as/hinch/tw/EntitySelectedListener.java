/*
 * Adapts EntityAdapter item clicks to MatchesFragment.onEntitySelected, passing the RecyclerView,
 * row view, position and entity unchanged; that method returns true on every path, so every click
 * counts as handled.
 */
package as.hinch.tw;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EntitySelectedListener implements EntityAdapter.ItemClickListener {

    private final MatchesFragment fragment;

    private EntitySelectedListener(MatchesFragment fragment) {

        this.fragment = fragment;
    }

    public static EntityAdapter.ItemClickListener create(MatchesFragment fragment) {

        return new EntitySelectedListener(fragment);
    }

    @Override
    public boolean onItemClick(RecyclerView v, View itemView, int position, Entity entity) {
        return fragment.onEntitySelected(v, itemView, position, entity);
    }
}
