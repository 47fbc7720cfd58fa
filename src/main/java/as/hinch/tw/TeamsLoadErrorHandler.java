/*
 * Shared Rx error callback with no state, built once when the class loads. It forwards each
 * Throwable to the static TeamsActivity.logCountriesUpdateError.
 */
package as.hinch.tw;

import rx.functions.Action1;

final class TeamsLoadErrorHandler implements Action1<Throwable> {
    private final static TeamsLoadErrorHandler instance = new TeamsLoadErrorHandler();

    private TeamsLoadErrorHandler(){}

    public static Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        TeamsActivity.logCountriesUpdateError(throwable);
    }
}
