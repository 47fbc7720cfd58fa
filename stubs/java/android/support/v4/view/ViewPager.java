// Stands in for support-v4's ViewPager (android.support.v4.view.ViewPager): it asks its adapter
// (PagerAdapter) for the current page and the pages up to the offscreen limit on either side, shows
// the current page over its whole area and hides the others, and tells its listeners (TabLayout)
// which page is selected. Pages change through setCurrentItem; there is no swiping.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    private final SparseArray<Object> pages = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;
    private int offscreenPageLimit = 1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        // Unlike the support library, values below 1 are kept, and no pages are added until the
        // next change.
        offscreenPageLimit = limit;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // Not clamped, and listeners hear even an unchanged item; the support library clamps and
        // then skips both.
        current = item;
        populate();
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Creates the pages near the current one that are still missing, and shows the current one. */
    private void populate() {
        if (adapter == null || current >= adapter.b()) {
            return;
        }
        int last = Math.min(adapter.b() - 1, current + offscreenPageLimit);
        for (int i = Math.max(0, current - offscreenPageLimit); i <= last; i++) {
            if (pages.get(i) == null) {
                pages.put(i, adapter.a(this, i));
            }
        }
        Object page = pages.get(current);
        adapter.setPrimaryItem(this, current, page);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(adapter.a(getChildAt(i), page) ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(0, widthSpec);
        int paddingY = getPaddingTop() + getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeightSpec = getChildMeasureSpec(heightSpec, paddingY, LayoutParams.MATCH_PARENT);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(width, resolveSize(height + paddingY, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
