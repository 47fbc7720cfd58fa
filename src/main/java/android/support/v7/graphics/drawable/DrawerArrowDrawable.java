package android.support.v7.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.appcompat.R;
import android.view.View;

/**
 * Draws the three-bar drawer glyph, which turns into an arrow as progress k_2 goes from 0 to 1.
 * Every setter redraws only when its value actually changes.
 */
public class DrawerArrowDrawable extends Drawable {

    /**
     * Angle of each arrow leg at full progress, 45 degrees in radians.
     */
    private static final float b = (float) Math.toRadians(45);

    private final Paint a = new Paint();
    private final Path h = new Path();
    /**
     * The intrinsic size is read once from the theme and never changes afterwards.
     */
    private final int i;
    private float f;

    /**
     * Set only in b(float) as half the thickness times cos 45 degrees, so a thickness of 2 gives
     * about 0.71. Draw uses it as the final gap inset and the final bar offset.
     */
    private float l;
    private float k_2;
    private boolean g;
    private boolean j_3 = false;
    private float d;
    private float c;
    private float e;
    /**
     * Mode 2 is the default, so the glyph follows the layout direction unless changed.
     */
    private int m = 2;

    /**
     * Linear interpolation with no clamping: fraction 0 gives start, 1 gives end, e.g. a(10, 20,
     * 0.25) = 12.5.
     */
    private static float a(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }

    public DrawerArrowDrawable(final Context context) {

        // Prepare the paint that will be used to draw
        a.setStyle(Paint.Style.STROKE);
        a.setStrokeJoin(Paint.Join.MITER);
        a.setStrokeCap(Paint.Cap.BUTT);
        a.setAntiAlias(true);

        final TypedArray types = context.getTheme().obtainStyledAttributes(null,
                R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle,
                R.style.Base_Widget_AppCompat_DrawerArrowToggle);

        a(types.getColor(R.styleable.DrawerArrowToggle_color, 0));
        // Thickness is set before the other values because it also derives the offset l used in
        // draw.
        b(types.getDimension(R.styleable.DrawerArrowToggle_thickness, 0));
        a(types.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true));
        c(Math.round(types.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0)));

        i = types.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        // Bar and head lengths are rounded to whole pixels, but the shaft length e is not.
        d = Math.round(types.getDimension(R.styleable.DrawerArrowToggle_barLength, 0));
        c = Math.round(types.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0));
        e = types.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0);

        // Recycled only after every attribute has been read; the array must not be used
        // afterwards.
        types.recycle();
    }

    @Override
    public void draw(final Canvas canvas) {

        final Rect bounds = getBounds();
        final boolean rtl;

        // Here we determine if we are on right-to-left mode and set our flip value
        switch (m) {
            case 0: // LTR
                rtl = false;
                break;
            case 1: // RTL
                rtl = true;
                break;
            case 3: // flipped when the layout is left-to-right
                rtl = DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_LTR;
                break;
            case 2: // the default: flipped when the layout is right-to-left
            default:
                rtl = DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
                break;
        }

        // Hypotenuse of a square with side c, i.e. c times the square root of 2; c = 6 gives about
        // 8.49.
        final float arrowLength = (float) Math.sqrt(2 * c * c);
        // Legs go from the bar length at progress 0 to the arrow head length at progress 1.
        final float barLength = a(d, arrowLength, k_2);
        // The shaft shrinks or grows from the full bar length to e.
        final float shaftLengthIn = a(d, e, k_2);
        // Rounded to whole pixels, so a small l adds no inset until progress is well along.
        final float gapRotation = Math.round(a(0, l, k_2));
        // The arrow legs open from flat at progress 0 to 45 degrees at progress 1.
        final float angle = a(0, b, k_2);
        // LTR turns from -180 to 0 degrees, RTL from 0 to 180, so both end at rest.
        final float rotation = a(rtl ? 0 : -180, rtl ? 180 : 0, k_2);

        // At progress 0 the angle is 0, so width is the full bar length and height is 0; both are
        // rounded to whole pixels.
        final float width = Math.round(barLength * Math.cos(angle));
        final float height = Math.round(barLength * Math.sin(angle));

        // The path is reused on every draw, so it must be emptied first.
        h.rewind();

        // Vertical offset of the outer bars; they meet in the middle when the arrow is made
        final float topBarStart = a(a.getStrokeWidth() + f, -l, k_2);

        // Horizontal start of the bars
        final float topBarLength = -shaftLengthIn / 2f;

        // start with the middle bar, shortened by gapRotation at both ends
        h.moveTo(topBarLength + gapRotation, 0);
        // Both ends are inset, so the middle bar is shorter by twice the gap value.
        h.rLineTo(shaftLengthIn - gapRotation * 2, 0f);

        /*
          top leg:
          __/
         */
        h.moveTo(topBarLength, topBarStart);
        h.rLineTo(width, height);

        // move the cursor back to start for the other leg
        h.moveTo(topBarLength, -topBarStart);

        // bottom leg:
        // /
        h.rLineTo(width, -height);

        // close path (and join with top leg for arrow head)
        h.close();

             /* <3 Android Canvas :)
             The drawPath call below draws always from the same origin on Canvas, so what we do is
             save the canvas state, translate/move it to the appropriate position, draw the drawer
             glyph, and then restore it to its original state so when the canvas is redrawn, the
             translations starts from the beginning. */

        canvas.save();

        // Center the glyph horizontally and place it vertically from the free height left
        // beside the three bars and the two gaps.
        final float strokeWidth = a.getStrokeWidth();
        // Free height after three strokes and two gaps; bounds 24, stroke 2, gap 3 give 24 - 6 - 6
        // = 12.
        final int maxHeight = (int) (bounds.height() - strokeWidth * 3 - f * 2);
        // Integer division keeps an even offset: 12 / 4 * 2 = 6, and 13 also gives 6.
        final int linesInPadding = maxHeight / 4 * 2;
        // Half of the three strokes plus one gap puts the middle bar in the centre. Stroke 2 and
        // gap 3 give 3 + 3 = 6, and centerY = 6 + 6 = 12 for bounds of 24.
        final double centerDelta = strokeWidth * 1.5 + f;
        final float centerY = (float) ((float) linesInPadding + centerDelta);
        canvas.translate(bounds.centerX(), centerY);

        // Rotate the entire canvas if spinning, otherwise rotate it 180deg in RTL.
        if (g) {
            // Spin direction reverses when exactly one of RTL and the flipped flag is set.
            final boolean rotateToOpenCloseArrow = rtl ^ j_3;
            canvas.rotate(rotation * (rotateToOpenCloseArrow ? -1 : 1));
        } else if (rtl) {
            // Without spinning, RTL is a fixed half turn of the finished path.
            canvas.rotate(180);
        }
        canvas.drawPath(h, a);
        // Paired with the save above, so the next draw starts from an untranslated canvas.
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        // Width and height both use the same themed size, so the drawable is square.
        return i;
    }

    @Override
    public int getIntrinsicWidth() {
        return i;
    }

    @Override
    public int getOpacity() {
        // Anti-aliased strokes leave partly transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(final int alpha) {
        // Redraw is requested only when the value actually changes.
        if (alpha != a.getAlpha()) {
            a.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
        a.setColorFilter(cf);
        // Unlike the other setters, this always asks for a redraw, even when the filter is the
        // same.
        invalidateSelf();
    }

    /**
     * Sets the bar color of the toggle
     */
    public void a(final int color) {
        if (color != a.getColor()) {
            a.setColor(color);
            invalidateSelf();
        }
    }

    /**
     * Specifies whether the bars should spin.
     */
    public void a(final boolean spin) {
        if (this.g != spin) {
            this.g = spin;
            invalidateSelf();
        }
    }

    /**
     * Sets the thickness of the bars
     */
    public void b(final float thickness) {
        if (a.getStrokeWidth() != thickness) {
            // Stroke width also feeds the vertical layout in draw, so changing it moves the bars
            // as well as thickening them.
            a.setStrokeWidth(thickness);

            // Update the horizontal offset
            l = (float) (thickness / 2f * Math.cos(b));

            invalidateSelf();
        }
    }

    /**
     * Specifies whether the spin direction is reversed.
     */
    public void b(final boolean flipped) {
        if (this.j_3 != flipped) {
            this.j_3 = flipped;
            invalidateSelf();
        }
    }

    /**
     * Sets the gap between the bars
     */
    public void c(final float gap) {
        // An exact float comparison: any different value triggers a redraw.
        if (gap != this.f) {
            this.f = gap;
            invalidateSelf();
        }
    }

    /**
     * Sets the interpolation between the bars (when {@code progress} equals to 0) and the
     * arrow (when progress equals to 1)
     */
    public void d(final float progress) {
        // Progress is expected in 0..1; values outside extrapolate because the interpolation does
        // not clamp.
        if (this.k_2 != progress) {
            this.k_2 = progress;
            invalidateSelf();
        }
    }
}
