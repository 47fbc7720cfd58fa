// Stands in for Nucleus' NucleusAppCompatActivity, on the AppCompat activity
// stand-in: nucleus' own PresenterLifecycleDelegate, with a ReflectionPresenterFactory for the
// presenter class named by the activity's @RequiresPresenter, creates the presenter on the first
// call of k() (getPresenter), keeps its state with the activity's, gives it the view while the
// activity is resumed and destroys it when the activity finishes.
package nucleus.view;

import android.os.Bundle;

import nucleus.factory.ReflectionPresenterFactory;
import nucleus.presenter.Presenter;

public abstract class NucleusAppCompatActivity<P extends Presenter> extends android.support.v7.app.AppCompatActivity {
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
