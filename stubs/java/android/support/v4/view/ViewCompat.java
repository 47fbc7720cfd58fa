// Stands in for support-v4's ViewCompat (android.support.v4.view.ViewCompat), the two shrunk
// members WrapLinearLayoutManager calls: a(View) is getOverScrollMode, c(View, int) is
// setOverScrollMode.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static int a(View view) {
        return view.getOverScrollMode();
    }

    public static void c(View view, int overScrollMode) {
        view.setOverScrollMode(overScrollMode);
    }
}
