// Stands in for appcompat-v7's ActionBar (android.support.v7.app.ActionBar), as returned by the
// AppCompat activity's g(): its shrunk members hand on to the framework action bar that the
// activity's Toolbar provides.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** (setDisplayHomeAsUpEnabled) */
    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** (setDisplayShowHomeEnabled) */
    public void b(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    /** (setDisplayShowTitleEnabled) */
    public void c(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    /** (setHomeButtonEnabled) */
    public void f(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    /** (setLogo) */
    public void a(int logoResId) {
        actionBar.setLogo(logoResId);
    }

    /** (setTitle) */
    public void b(int titleResId) {
        actionBar.setTitle(titleResId);
    }
}
