// Stands in for support-v4's Fragment (android.support.v4.app.Fragment). Its FragmentManager
// attaches it to the activity and calls its lifecycle methods. h() and i() are the shrunk names of
// getArguments() and getActivity(); g(Bundle) is setArguments.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Activity activity;
    View view;
    private Bundle arguments;
    private boolean userVisibleHint = true;

    /** (setArguments) */
    public void g(Bundle arguments) {
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    /** getArguments under its shrunk name. */
    public final Bundle h() {
        return getArguments();
    }

    public final Activity getActivity() {
        return activity;
    }

    /** getActivity under its shrunk name. */
    public final Activity i() {
        return getActivity();
    }

    public final Resources getResources() {
        // Unattached, this throws NullPointerException; the support library throws
        // IllegalStateException.
        return activity.getResources();
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }
}
