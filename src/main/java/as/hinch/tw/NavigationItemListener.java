/*
 * Navigation listener holding one MainActivity, built only through create. Its a(MenuItem) passes
 * the selected item to onNavigationItemSelected and returns that result unchanged.
 */
package as.hinch.tw;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;

    private NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    public static NavigationView.OnNavigationItemSelectedListener create(MainActivity activity) {
        return new NavigationItemListener(activity);
    }

    @Override
    public boolean a(MenuItem item) {
        return activity.onNavigationItemSelected(item);
    }
}
