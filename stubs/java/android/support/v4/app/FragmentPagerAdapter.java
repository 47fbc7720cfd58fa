// Stands in for support-v4's FragmentPagerAdapter: each page is the fragment a(position) returns,
// whose view the FragmentManager puts into the pager; the page shown is told it is visible to the
// user, the one shown before that it no longer is.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** (getItem) */
    public abstract Fragment a(int position);

    @Override
    public Object a(View container, int position) {
        // Always calls a(position); the library reuses a page fragment already added.
        Fragment fragment = a(position);
        fragment.setUserVisibleHint(false);
        fragmentManager.add(fragment, (ViewGroup) container);
        return fragment;
    }

    @Override
    public boolean a(View view, Object object) {
        return ((Fragment) object).view == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            primary = (Fragment) object;
            primary.setUserVisibleHint(true);
        }
    }
}
