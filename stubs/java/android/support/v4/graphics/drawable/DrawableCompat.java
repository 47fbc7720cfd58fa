// Stands in for support-v4's DrawableCompat: getLayoutDirection, which the drawer arrow
// (android.support.v7.graphics.drawable.DrawerArrowDrawable) reads.
package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

public class DrawableCompat {
    public static int getLayoutDirection(Drawable drawable) {
        return drawable.getLayoutDirection();
    }
}
