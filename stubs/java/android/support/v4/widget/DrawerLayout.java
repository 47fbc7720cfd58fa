// Stands in for support-v4's DrawerLayout (android.support.v4.widget.DrawerLayout): the children
// with a start or end layout_gravity are drawers, hidden until opened and shown over the content
// when open; its listener hears each opening and closing. j(View) is isDrawerOpen, i(View)
// closeDrawer and b() closeDrawers.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Drawers open and close at once by switching their visibility, with no sliding: the listener
 * hears one slide offset, 1 or 0, then opened or closed, where support-v4 animates through many
 * offsets.
 */
public class DrawerLayout extends FrameLayout {
    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(INVISIBLE);
            }
        }
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer, else 0. */
    private int side(View child) {
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        return gravity == Gravity.LEFT || gravity == Gravity.RIGHT ? gravity : 0;
    }

    private View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == wanted) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        // A gravity with no drawer does nothing here, whereas support-v4 throws
        // IllegalArgumentException.
        if (drawer != null && !j(drawer)) {
            drawer.setVisibility(VISIBLE);
            if (listener != null) {
                listener.a(drawer, 1f);
                listener.a(drawer);
            }
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && j(drawer);
    }

    /** (isDrawerOpen) */
    public boolean j(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** (closeDrawer) */
    public void i(View drawer) {
        if (j(drawer)) {
            drawer.setVisibility(INVISIBLE);
            if (listener != null) {
                listener.a(drawer, 0f);
                listener.b(drawer);
            }
        }
    }

    /** (closeDrawers) */
    public void b() {
        for (int n = 0; n < getChildCount(); n++) {
            if (side(getChildAt(n)) != 0) {
                i(getChildAt(n));
            }
        }
    }

    public interface DrawerListener {
        /** (onDrawerSlide) */
        void a(View drawerView, float slideOffset);

        /** (onDrawerOpened) */
        void a(View drawerView);

        /** (onDrawerClosed) */
        void b(View drawerView);
    }
}
