// Stands in for appcompat-v7's ActionBarDrawerToggle: it puts the drawer arrow
// (android.support.v7.graphics.drawable.DrawerArrowDrawable) on the toolbar as its navigation icon,
// turns it from bars (0) into an arrow (1) as the start drawer opens, and opens or closes that
// drawer when the icon is tapped. a() is syncState.
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener, View.OnClickListener {
    private final DrawerLayout drawerLayout;
    private final DrawerArrowDrawable arrow;

    /**
     * openDescription and closeDescription are ignored; the real toggle uses them as the icon's
     * content descriptions.
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        arrow = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationIcon(arrow);
        toolbar.setNavigationOnClickListener(this);
    }

    @Override
    public void a(View drawerView) {
        arrow.d(1);
    }

    @Override
    public void a(View drawerView, float slideOffset) {
        arrow.d(slideOffset);
    }

    @Override
    public void b(View drawerView) {
        arrow.d(0);
    }

    public void a() {
        arrow.d(drawerLayout.isDrawerOpen(Gravity.START) ? 1 : 0);
    }

    /** (onConfigurationChanged) */
    public void a(Configuration newConfig) {
        a();
    }

    @Override
    public void onClick(View navigationButton) {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.b();
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
