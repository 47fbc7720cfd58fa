// Stands in for recyclerview-v7's GridLayoutManager (android.support.v7.widget.GridLayoutManager):
// RecyclerView lays its children out in spanCount columns, row by row.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }

    @Override
    int spanCount() {
        return spanCount;
    }
}
