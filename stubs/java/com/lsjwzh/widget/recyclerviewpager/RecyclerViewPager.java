// Stands in for RecyclerViewPager (com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager): a
// RecyclerView, laid out sideways, whose first shown position is the current page. It wraps its
// adapter (getAdapter() returns the wrapped one, getWrapperAdapter() the wrapper), moves to a page
// with a(int) (scrollToPosition) or b(int) (smoothScrollToPosition, without the animation) and
// tells its listeners (added with a(listener)) of each move. A swipe moves whole pages: a fling as
// many as its speed times the fling factor over the page width (one at most with single page
// fling), a slower drag one page once it passes the trigger offset of the page width.
// Inside this class the simple name a_2 is the inherited RecyclerView.a_2, so the wrapper
// adapter's name is written in full.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {
    private final List<OnPageChangedListener> listeners = new ArrayList<>();
    private com.lsjwzh.widget.recyclerviewpager.a_2 wrapper;
    private int current;
    private boolean singlePageFling;
    private float triggerOffset;
    private float flingFactor;
    private float downX;

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSinglePageFling(boolean singlePageFling) {
        this.singlePageFling = singlePageFling;
    }

    public void setTriggerOffset(float triggerOffset) {
        this.triggerOffset = triggerOffset;
    }

    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapper = adapter == null || adapter instanceof com.lsjwzh.widget.recyclerviewpager.a_2
                ? (com.lsjwzh.widget.recyclerviewpager.a_2) adapter
                : new com.lsjwzh.widget.recyclerviewpager.a_2(this, adapter);
        current = 0;
        super.setAdapter(wrapper);
    }

    @Override
    public Adapter getAdapter() {
        return wrapper == null ? null : wrapper.adapter;
    }

    public com.lsjwzh.widget.recyclerviewpager.a_2 getWrapperAdapter() {
        return wrapper;
    }

    public int getCurrentPosition() {
        return current;
    }

    /** (scrollToPosition) */
    public void a(int position) {
        move(position);
    }

    /** (smoothScrollToPosition) */
    public void b(int position) {
        move(position);
    }

    /** (addOnPageChangedListener) */
    public void a(OnPageChangedListener listener) {
        listeners.add(listener);
    }

    /** Shows the page, if there is one at that position, and tells the listeners. */
    private void move(int position) {
        if (wrapper == null || position < 0 || position >= wrapper.getItemCount()) {
            return;
        }
        int old = current;
        current = position;
        scrollToPosition(position);
        for (OnPageChangedListener listener : listeners) {
            listener.a(old, position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float distance = downX - event.getX();
            // Speed is averaged over the whole gesture, not taken from the release velocity the
            // real pager flings with.
            float speed = Math.abs(distance) * 1000f / Math.max(1, event.getEventTime() - event.getDownTime());
            int pages = (int) (speed * flingFactor / getWidth());
            if (pages == 0 && Math.abs(distance) > triggerOffset * getWidth()) {
                pages = 1;
            }
            if (singlePageFling) {
                pages = Math.min(pages, 1);
            }
            if (pages > 0) {
                int last = wrapper == null ? 0 : wrapper.getItemCount() - 1;
                b(Math.max(0, Math.min(last, current + (distance > 0 ? pages : -pages))));
            }
        }
        return true;
    }

    public interface OnPageChangedListener {
        /** (OnPageChanged) */
        void a(int oldPosition, int newPosition);
    }
}
