// Stands in for support-v4's FragmentTransaction (android.support.v4.app.FragmentTransaction). The
// one caller begins and commits a transaction without adding anything, so a() (commit) has nothing
// to do.
package android.support.v4.app;

public class FragmentTransaction {
    /** (commit) */
    public void a() {
    }
}
