// Stands in for appcompat-v7's AppCompatActivity, on the framework Activity: a(Toolbar)
// (setSupportActionBar) makes the toolbar the action bar, g() (getSupportActionBar) returns that
// action bar, f() (getSupportFragmentManager) the manager of the pager fragments, and d()
// (supportInvalidateOptionsMenu) invalidates the options menu.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

/**
 * This extends the framework Activity, unlike appcompat's AppCompatActivity, which extends
 * FragmentActivity.
 */
public class AppCompatActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private ActionBar actionBar;

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
        actionBar = new ActionBar(getActionBar());
    }

    public ActionBar g() {
        return actionBar;
    }

    public FragmentManager f() {
        return fragmentManager;
    }

    public void d() {
        invalidateOptionsMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
