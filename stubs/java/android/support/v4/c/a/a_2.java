// Stands in for support-v4's DrawableCompat (shrunk name android.support.v4.c.a.a_2): d(Drawable)
// is getLayoutDirection, which the drawer arrow (android.support.v7.d.a.c_2) reads.
package android.support.v4.c.a;

import android.graphics.drawable.Drawable;

public class a_2 {
    public static int d(Drawable drawable) {
        return drawable.getLayoutDirection();
    }
}
