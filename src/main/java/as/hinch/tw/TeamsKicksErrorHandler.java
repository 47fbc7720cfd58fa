/*
 * Stateless Rx error callback: getInstance returns the same eagerly built object every time. That
 * object sends each Throwable it receives to the static TeamsActivity.logPageChangedError.
 */
package as.hinch.tw;

import rx.functions.Action1;

final class TeamsKicksErrorHandler implements Action1<Throwable> {
    private final static TeamsKicksErrorHandler instance = new TeamsKicksErrorHandler();

    private TeamsKicksErrorHandler() {
    }

    public static Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        TeamsActivity.logPageChangedError(throwable);
    }
}
