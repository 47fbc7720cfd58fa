// Stands in for appcompat-v7's R class (shrunk name android.support.v7.b.a_2), as far as the drawer
// arrow (android.support.v7.d.a.c_2) reads it: a_3 is R.attr, j is R.style, k is R.styleable. The
// ids are the app's own, declared in src/main/res/values (attrs.xml, styles.xml).
package android.support.v7.b;

import as.hinch.tw.R;

public final class a_2 {
    public static final class a_3 {
        public static final int drawerArrowStyle = R.attr.drawerArrowStyle;
    }

    public static final class j {
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = R.style.Base_Widget_AppCompat_DrawerArrowToggle;
    }

    public static final class k {
        public static final int[] DrawerArrowToggle = R.styleable.DrawerArrowToggle;
        public static final int DrawerArrowToggle_color = R.styleable.DrawerArrowToggle_color;
        public static final int DrawerArrowToggle_thickness = R.styleable.DrawerArrowToggle_thickness;
        public static final int DrawerArrowToggle_spinBars = R.styleable.DrawerArrowToggle_spinBars;
        public static final int DrawerArrowToggle_gapBetweenBars = R.styleable.DrawerArrowToggle_gapBetweenBars;
        public static final int DrawerArrowToggle_drawableSize = R.styleable.DrawerArrowToggle_drawableSize;
        public static final int DrawerArrowToggle_barLength = R.styleable.DrawerArrowToggle_barLength;
        public static final int DrawerArrowToggle_arrowHeadLength = R.styleable.DrawerArrowToggle_arrowHeadLength;
        public static final int DrawerArrowToggle_arrowShaftLength = R.styleable.DrawerArrowToggle_arrowShaftLength;
    }
}
