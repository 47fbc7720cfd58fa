/*
 * LinearLayoutManager that sizes its RecyclerView to its children when a measure spec is not
 * exact. The measure pass adds up child sizes along the orientation, stops once a bound is
 * reached, adds padding and clamps to the bound. Child sizes go through the shared childSize
 * array, which measureChild overwrites and the loop reads after each child. A reflective flag
 * write, cached in static fields, runs around each child measure.
 */
package as.hinch.tw;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

public class WrapLinearLayoutManager extends LinearLayoutManager {
    /**
     * Static, so one failed lookup turns the reflective write off for every instance.
     */
    private static boolean reflectionEnabled = true;
    /**
     * Cached after the first successful lookup and shared by all instances.
     */
    private static Field insetsDirtyField = null;

    private final RecyclerView recyclerView;
    /**
     * Width at index 0 and height at index 1 of the last measured child. recordChildSize seeds it
     * only while both are 0.
     */
    private final int[] childSize = new int[2];
    /**
     * Only read, never set in the shown code, so measuring always runs.
     */
    private boolean skipMeasure;
    private int defaultSize = 100; // Child size assumed until a child has been measured.
    /**
     * Returned from a(RecyclerView.State); the constructor argument replaces the default of 1.
     */
    private int extraSpace = 1;
    /**
     * Replaced in the constructor by ViewCompat.a(recyclerView); the overscroll adjustment runs
     * only when it equals OVER_SCROLL_IF_CONTENT_SCROLLS.
     */
    private int overScrollMode = View.OVER_SCROLL_ALWAYS;
    /**
     * Reused for every child so measuring allocates no Rect.
     */
    private final Rect tempRect = new Rect();

    public WrapLinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout, int extraSpace) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.recyclerView = recyclerView;
        this.extraSpace = extraSpace;
        overScrollMode = ViewCompat.a(recyclerView);

    }

    /**
     * Spec with size 0 and mode UNSPECIFIED, used for the axis along which children are stacked.
     */
    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private static void disableReflection() {
        reflectionEnabled = false;
    }

    private void skipItem(int position) {
    }

    /**
     * Seeds a guess only while no size is recorded. Vertical takes the parent width and
     * defaultSize as height, horizontal the reverse, so a first child that fails to load still
     * adds defaultSize.
     */
    private void recordChildSize(int parentWidth, int parentHeight, boolean isVertical) {
        if (childSize[0] == 0 && childSize[1] == 0) {
            if (isVertical) {
                childSize[0] = parentWidth;
                childSize[1] = defaultSize;
            } else {
                childSize[0] = defaultSize;
                childSize[1] = parentHeight;
            }
        }
    }

    /**
     * Writes the child's size plus margins into outSize; on a missing item it returns early, so
     * outSize keeps the previous child's values.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int parentWidth, int parentHeight, int[] outSize) {
        View view;
        try {
            view = recycler.c(position);
        } catch (IndexOutOfBoundsException e) {
            // The item is not available; skip it.
            return;
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Space already used along each axis starts from the manager's v()+x() and w()+y(), then
        // adds margins and per-view values before the child spec is built.
        int childWidthUsed = v() + x();
        int childHeightUsed = w() + y();

        childWidthUsed += lp.leftMargin + lp.rightMargin;
        childHeightUsed += lp.topMargin + lp.bottomMargin;

        // The flag is set both before and after the measure, around the view's measure and the
        // return of the view to the recycler.
        markInsetsDirty(lp);
        a(view, tempRect);

        childWidthUsed += n(view) + m(view);
        childHeightUsed += k(view) + l(view);
        view.measure(
                a(parentWidth, childWidthUsed, lp.width, d()),
                a(parentHeight, childHeightUsed, lp.height, e()));

        outSize[0] = e(view) + lp.leftMargin + lp.rightMargin;
        outSize[1] = f(view) + lp.bottomMargin + lp.topMargin;
        markInsetsDirty(lp);
        recycler.a(view);
    }

    // Sets the hidden flag field of the layout params through reflection; reflection is turned off after a failure.
    private static void markInsetsDirty(RecyclerView.LayoutParams lp) {
        if (reflectionEnabled) {
            try {
                // The field named "c" is looked up once, and a lookup or access failure disables
                // the write for good.
                if (insetsDirtyField == null) {
                    insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("c");
                    insetsDirtyField.setAccessible(true);
                }
                insetsDirtyField.set(lp, true);
            } catch (NoSuchFieldException e) {
                disableReflection();
            } catch (IllegalAccessException e) {
                disableReflection();
            }
        }
    }

    /**
     * Always returns the fixed extraSpace value from the constructor.
     */
    @Override
    protected int a(RecyclerView.State state) {
        return extraSpace;
    }

    /**
     * Measures the children when a dimension is not exact and sizes the RecyclerView to fit them.
     */
    @Override
    public void a(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean hasWidthBounds = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean hasHeightBounds = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean hasExactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean hasExactHeight = heightMode == View.MeasureSpec.EXACTLY;
        final int unspecifiedBoundsSpec = makeUnspecifiedSpec();

        if (hasExactWidth && hasExactHeight) {
            // We are good to go, we have exact values so we don't need to do any measurements, just use the default behaviour.
            super.a(recycler, state, widthSpec, heightSpec);
            return;
        } else {
            // Seeds childSize with a guess so skipped or missing children still count toward the
            // total.
            recordChildSize(widthSize, heightSize, f() == LinearLayoutManager.VERTICAL);
            int width = 0;
            int height = 0;
            recycler.a();
            // Children at indexes from state.e() up are not measured, and the skipItem call for
            // them does nothing, so they add the last recorded size.
            int numVisibleChildren = state.e();
            int childCount = A();
            // Measure each child individually
            for (int i = 0; i < childCount; i++) {
                if (f() == LinearLayoutManager.VERTICAL) {
                    if (!skipMeasure) {
                        if (i < numVisibleChildren) {
                            measureChild(recycler, i, widthSize, unspecifiedBoundsSpec, childSize);
                        } else {
                            skipItem(i);
                        }
                    }

                    // Sizes add up along the stacking axis, while the cross-axis size comes from
                    // the first child alone.
                    height += childSize[1];
                    if (i == 0) width = childSize[0];
                    // Example: bounded height 300 with 100-pixel rows stops after the third row at
                    // 300, so later rows are never measured.
                    if (hasHeightBounds) {
                        if (height >= heightSize) {
                            break;
                        }
                    }
                } else {
                    if (!skipMeasure) {
                        if (i < numVisibleChildren) {
                            measureChild(recycler, i, unspecifiedBoundsSpec, heightSize, childSize);
                        } else {
                            skipItem(i);
                        }
                    }

                    width += childSize[0];
                    if (i == 0) height = childSize[1];
                    if (hasWidthBounds) {
                        if (width >= widthSize) {
                            break;
                        }
                    }
                }
            }

            // An exact dimension is used as is; otherwise padding is added and a bounded size is
            // clamped, so 300 plus padding becomes 300.
            if (hasExactWidth) {
                width = widthSize;
            } else {
                width += v() + x();
                if (hasWidthBounds) {
                    width = Math.min(width, widthSize);
                }
            }

            if (hasExactHeight) {
                height = heightSize;
            } else {
                height += w() + y();
                if (hasHeightBounds) {
                    height = Math.min(height, heightSize);
                }
            }
            b(width, height);

            // Content counts as fitting only when it stays strictly under the bound. In the
            // example, 300 equals 300, so OVER_SCROLL_ALWAYS is passed to ViewCompat.c.
            if (recyclerView != null && overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS) {
                boolean fitsInBounds;
                if (f() == LinearLayoutManager.VERTICAL) {
                    fitsInBounds = !hasHeightBounds || height < heightSize;
                } else {
                    fitsInBounds = !hasWidthBounds || width < widthSize;
                }
                ViewCompat.c(recyclerView, fitsInBounds ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_ALWAYS);
            }
        }
    }

    /**
     * A real orientation change zeroes childSize so the next measure seeds a guess for the new
     * axis.
     */
    @Override
    public void b(int orientation) {
        if (childSize != null && f() != orientation) {
            childSize[0] = 0;
            childSize[1] = 0;
        }

        super.b(orientation);
    }
}
