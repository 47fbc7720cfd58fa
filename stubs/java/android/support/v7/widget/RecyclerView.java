// Stands in for recyclerview-v7's RecyclerView (android.support.v7.widget.RecyclerView) with its
// Adapter (also under its shrunk name a_2), ViewHolder (also u), LayoutParams, Recycler, State and
// LayoutManager. It binds the adapter's positions from the first shown one on, at most 50 (8 when
// it lays out sideways, as pagers do), as its children, and places them in rows or columns.
// There is no scrolling by touch; scrollToPosition moves the first shown position.
package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private static final int MAX_ROWS = 50;
    private static final int MAX_PAGES = 8;

    private final List<ViewHolder> holders = new ArrayList<>();
    private final Recycler recycler = new Recycler();
    private final State state = new State();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // notifyDataSetChanged rebinds at once here, while recyclerview only requests a layout
            // and rebinds during it.
            bind();
        }
    };
    private Adapter adapter;
    private LayoutManager layout;
    private int first;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            recycle(0);
        }
        this.adapter = adapter;
        first = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        bind();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        // A null manager throws here, while recyclerview accepts null.
        layout.owner = this;
        bind();
    }

    /** Sizes are measured from the children each time, so the hint changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Makes the position the first one shown and binds the children from there on. */
    public void scrollToPosition(int position) {
        first = position;
        bind();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Binds the positions from first on, as many as may be shown, to the children, creating a child
     * by view type where the one at that place has another type (or is missing).
     */
    private void bind() {
        // With no layout manager, up to 50 children are still bound here, while recyclerview binds
        // none until one is set.
        int count = Math.max(0, Math.min(itemCount() - first, layout != null && layout.d() ? MAX_PAGES : MAX_ROWS));
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(first + i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder != null) {
                // Each rebind hands the holder to onViewRecycled first, while recyclerview calls
                // it only when a holder goes to its pool.
                adapter.onViewRecycled(holder);
            }
            if (holder == null || holder.viewType != type) {
                if (holder != null) {
                    holders.remove(i);
                    removeViewAt(i);
                }
                holder = create(type);
                holders.add(i, holder);
                addView(holder.itemView, i);
            }
            adapter.onBindViewHolder(holder, first + i);
        }
        recycle(count);
    }

    /** Hands the children from index from on back to the adapter and removes them. */
    private void recycle(int from) {
        while (holders.size() > from) {
            ViewHolder holder = holders.remove(holders.size() - 1);
            adapter.onViewRecycled(holder);
            removeView(holder.itemView);
        }
    }

    private ViewHolder create(int type) {
        ViewHolder holder = adapter.onCreateViewHolder(this, type);
        holder.viewType = type;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (!(params instanceof LayoutParams)) {
            holder.itemView.setLayoutParams(params == null ? generateDefaultLayoutParams() : new LayoutParams(params));
        }
        return holder;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            super.onMeasure(widthSpec, heightSpec);
        } else {
            layout.a(recycler, state, widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (layout != null) {
            arrange(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY), true);
        }
    }

    /**
     * Measures the children for the specs, in the layout's span count of columns (of rows when it
     * lays out sideways), and places them when place is set. Returns the width and height they
     * take, padding included.
     */
    private int[] arrange(int widthSpec, int heightSpec, boolean place) {
        boolean vertical = !layout.d();
        int spans = layout.spanCount();
        int paddingX = getPaddingLeft() + getPaddingRight();
        int paddingY = getPaddingTop() + getPaddingBottom();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - (vertical ? paddingX : paddingY)) / spans;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.getMode(crossSpec));
        int[] ends = new int[spans];
        int cross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int marginX = params.leftMargin + params.rightMargin;
            int marginY = params.topMargin + params.bottomMargin;
            // Children go to the spans in turn here, while StaggeredGridLayoutManager puts each in
            // the span that ends first.
            int span = i % spans;
            int x;
            int y;
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSpec, marginX, params.width), along(heightSpec, paddingY + marginY, params.height));
                x = getPaddingLeft() + span * cell + params.leftMargin;
                y = getPaddingTop() + ends[span] + params.topMargin;
                // Each column grows by its own children, so grid rows here are not aligned to
                // their tallest child as in GridLayoutManager.
                ends[span] += child.getMeasuredHeight() + marginY;
                cross = Math.max(cross, child.getMeasuredWidth() + marginX);
            } else {
                child.measure(along(widthSpec, paddingX + marginX, params.width), getChildMeasureSpec(cellSpec, marginY, params.height));
                x = getPaddingLeft() + ends[span] + params.leftMargin;
                y = getPaddingTop() + span * cell + params.topMargin;
                ends[span] += child.getMeasuredWidth() + marginX;
                cross = Math.max(cross, child.getMeasuredHeight() + marginY);
            }
            if (place) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
        }
        int length = 0;
        for (int end : ends) {
            length = Math.max(length, end);
        }
        return vertical ? new int[]{cross * spans + paddingX, length + paddingY}
                : new int[]{length + paddingX, cross * spans + paddingY};
    }

    /** The spec along the direction the children follow each other: wrapped content is unbounded. */
    private static int along(int spec, int used, int size) {
        return size == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : getChildMeasureSpec(spec, used, size);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public abstract static class Adapter {
        private final DataSetObservable observers = new DataSetObservable();

        public abstract int getItemCount();

        /** getItemCount under its shrunk name. */
        public int a() {
            return getItemCount();
        }

        public long getItemId(int position) {
            return -1;
        }

        /** getItemId under its shrunk name. */
        public long a(int position) {
            return getItemId(position);
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public void onViewRecycled(ViewHolder holder) {
        }

        /** The children are rebound in place, so ids are not needed to keep them. */
        public void setHasStableIds(boolean hasStableIds) {
        }

        public final void notifyDataSetChanged() {
            observers.notifyChanged();
        }

        public void registerAdapterDataObserver(DataSetObserver observer) {
            observers.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(DataSetObserver observer) {
            observers.unregisterObserver(observer);
        }
    }

    /** Adapter under its shrunk name, with its members under theirs; each hands on to Adapter's. */
    public abstract static class a_2 extends Adapter {
        @Override
        public abstract int a();

        @Override
        public abstract long a(int position);

        public abstract u b(ViewGroup parent, int viewType);

        public abstract void a(u holder, int position);

        public abstract void a(u holder);

        public final void b(boolean hasStableIds) {
            setHasStableIds(hasStableIds);
        }

        public final void f() {
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            return a();
        }

        @Override
        public final long getItemId(int position) {
            return a(position);
        }

        @Override
        public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return b(parent, viewType);
        }

        @Override
        public final void onBindViewHolder(ViewHolder holder, int position) {
            a((u) holder, position);
        }

        @Override
        public final void onViewRecycled(ViewHolder holder) {
            a((u) holder);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return viewType;
        }
    }

    /** ViewHolder under its shrunk name; its field a is the itemView. */
    public abstract static class u extends ViewHolder {
        public final View a;

        public u(View itemView) {
            super(itemView);
            a = itemView;
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public final class Recycler {
        /**
         * (getViewForPosition) The child bound to the position, or, for a position that is not
         * among the children, a view newly bound to it.
         */
        public View c(int position) {
            if (position < 0 || position >= itemCount()) {
                throw new IndexOutOfBoundsException("Invalid item position " + position);
            }
            int index = position - first;
            if (index >= 0 && index < holders.size()) {
                return holders.get(index).itemView;
            }
            ViewHolder holder = create(adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }

        /** (recycleView) The children stay in place; a view made for measuring only is dropped. */
        public void a(View view) {
        }

        /** (clear) There are no scrap views to drop. */
        public void a() {
        }
    }

    public final class State {
        /** (getItemCount) */
        public int e() {
            return itemCount();
        }
    }

    public abstract static class LayoutManager {
        RecyclerView owner;

        /** (canScrollHorizontally) */
        public abstract boolean d();

        int spanCount() {
            return 1;
        }

        /** (onMeasure) Measures the children and sizes the RecyclerView to them within the specs. */
        public void a(Recycler recycler, State state, int widthSpec, int heightSpec) {
            int[] size = owner.arrange(widthSpec, heightSpec, false);
            b(View.resolveSize(size[0], widthSpec), View.resolveSize(size[1], heightSpec));
        }

        /** (setMeasuredDimension) */
        public void b(int width, int height) {
            owner.setMeasuredDimension(width, height);
        }

        /** (getItemCount) */
        public int A() {
            return owner.itemCount();
        }

        /** (getPaddingLeft) */
        public int v() {
            return owner.getPaddingLeft();
        }

        /** (getPaddingTop) */
        public int w() {
            return owner.getPaddingTop();
        }

        /** (getPaddingRight) */
        public int x() {
            return owner.getPaddingRight();
        }

        /** (getPaddingBottom) */
        public int y() {
            return owner.getPaddingBottom();
        }

        /** (calculateItemDecorationsForChild) There are no item decorations. */
        public void a(View child, Rect outRect) {
            outRect.setEmpty();
        }

        /** (getTopDecorationHeight) */
        public int k(View child) {
            return 0;
        }

        /** (getBottomDecorationHeight) */
        public int l(View child) {
            return 0;
        }

        /** (getLeftDecorationWidth) */
        public int m(View child) {
            return 0;
        }

        /** (getRightDecorationWidth) */
        public int n(View child) {
            return 0;
        }

        /** (getDecoratedMeasuredWidth) */
        public int e(View child) {
            return child.getMeasuredWidth();
        }

        /** (getDecoratedMeasuredHeight) */
        public int f(View child) {
            return child.getMeasuredHeight();
        }

        /**
         * (getChildMeasureSpec) A set size is exact; along a direction the list scrolls in, any other
         * size is unbounded; across it, match_parent takes the parent's size and wrap_content at
         * most that.
         */
        public static int a(int parentSize, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) {
                return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            } else if (canScroll) {
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (childDimension == LayoutParams.MATCH_PARENT) {
                return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            }
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
    }
}
