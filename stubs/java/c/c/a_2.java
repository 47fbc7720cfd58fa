// Stands in for Nucleus' NucleusAppCompatActivity (shrunk name c.c.a_2), on the AppCompat activity
// stand-in: nucleus' own PresenterLifecycleDelegate, with a ReflectionPresenterFactory for the
// presenter class named by the activity's @RequiresPresenter, creates the presenter on the first
// call of k() (getPresenter), keeps its state with the activity's, gives it the view while the
// activity is resumed and destroys it when the activity finishes.
package c.c;

import android.os.Bundle;

import nucleus.factory.ReflectionPresenterFactory;
import nucleus.presenter.Presenter;
import nucleus.view.PresenterLifecycleDelegate;

public abstract class a_2<P extends Presenter> extends android.support.v7.a.f_2 {
    private static final String PRESENTER_STATE_KEY = "presenter_state";

    private final PresenterLifecycleDelegate<P> presenterDelegate =
            new PresenterLifecycleDelegate<>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));

    /** (getPresenter) */
    public P k() {
        return presenterDelegate.getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            presenterDelegate.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenterDelegate.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenterDelegate.onPause(isFinishing());
    }
}
