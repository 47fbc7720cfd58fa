// Stands in for support-v4's FragmentManager (android.support.v4.app.FragmentManager): it puts the
// fragments of a pager adapter (o) into their container, and passes the activity's resume, pause
// and destroy on to them. a() (beginTransaction) returns an empty transaction.
package android.support.v4.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final Activity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /** (beginTransaction) */
    public FragmentTransaction a() {
        return new FragmentTransaction();
    }

    /** Creates the fragment's view in the container, and resumes it if the activity is resumed. */
    void add(Fragment fragment, ViewGroup container) {
        fragment.activity = activity;
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
            fragment.onViewCreated(fragment.view, null);
        }
        fragments.add(fragment);
        if (resumed) {
            fragment.onResume();
        }
    }

    public void dispatchResume() {
        resumed = true;
        for (Fragment fragment : fragments) {
            fragment.onResume();
        }
    }

    public void dispatchPause() {
        resumed = false;
        for (Fragment fragment : fragments) {
            fragment.onPause();
        }
    }

    public void dispatchDestroy() {
        // Only onDestroyView is called; the support library also calls onDestroy and onDetach.
        for (Fragment fragment : fragments) {
            if (fragment.view != null) {
                fragment.onDestroyView();
            }
        }
        fragments.clear();
    }
}
