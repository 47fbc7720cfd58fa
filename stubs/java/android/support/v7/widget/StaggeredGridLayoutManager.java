// Stands in for recyclerview-v7's StaggeredGridLayoutManager
// (android.support.v7.widget.StaggeredGridLayoutManager): RecyclerView lays its children out in
// spanCount columns (rows when not VERTICAL), each child below the one before it in its column.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    private final int spanCount;
    private final int orientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    @Override
    int spanCount() {
        return spanCount;
    }

    @Override
    public boolean d() {
        return orientation != VERTICAL;
    }
}
