// Stands in for support-v4's PagerAdapter: ViewPager asks it for its pages (a(View, int),
// instantiateItem), matches views to them (a(View, Object), isViewFromObject), counts them (b())
// and titles them for TabLayout (b(int), getPageTitle).
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /** (instantiateItem) */
    public abstract Object a(View container, int position);

    /** (isViewFromObject) */
    public abstract boolean a(View view, Object object);

    /** (getCount) */
    public abstract int b();

    /** (getPageTitle) */
    public CharSequence b(int position) {
        return null;
    }

    /** Called with the page that is shown. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }
}
