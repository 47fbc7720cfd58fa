/*
 * Rx callback for Void emissions that calls finishSplash on the SplashActivity given to create,
 * passing the emitted value straight through.
 */
package as.hinch.tw;

import rx.functions.Action1;

final class SplashResultHandler implements Action1<Void> {
    private final SplashActivity activity;

    private SplashResultHandler(SplashActivity activity) {
        this.activity = activity;
    }

    public static Action1<Void> create(SplashActivity activity) {
        return new SplashResultHandler(activity);
    }

    @Override
    public void call(Void nothing) {
        activity.finishSplash(nothing);
    }
}
