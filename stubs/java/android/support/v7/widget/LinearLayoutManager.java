// Stands in for recyclerview-v7's LinearLayoutManager (android.support.v7.widget.LinearLayoutManager):
// RecyclerView lays its children out in one column (VERTICAL) or one row (HORIZONTAL). The shrunk
// members are the ones WrapLinearLayoutManager overrides and calls.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here, unlike recyclerview's manager, which reverses the order.
        b(orientation);
    }

    /** (getExtraLayoutSpace) Only the children bound by RecyclerView are laid out, so none. */
    protected int a(RecyclerView.State state) {
        return 0;
    }

    /** (setOrientation) */
    public void b(int orientation) {
        this.orientation = orientation;
    }

    /** (getOrientation) */
    public int f() {
        return orientation;
    }

    @Override
    public boolean d() {
        return orientation == HORIZONTAL;
    }

    public boolean e() {
        return orientation == VERTICAL;
    }
}
