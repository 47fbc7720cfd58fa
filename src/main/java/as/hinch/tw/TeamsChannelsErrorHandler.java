/*
 * Stateless Rx error callback shared as one instance, created when the class loads. Each Throwable
 * it receives goes to the static TeamsActivity.logCountriesLoadError.
 */
package as.hinch.tw;

import rx.functions.Action1;

final class TeamsChannelsErrorHandler implements Action1<Throwable> {
    private static final TeamsChannelsErrorHandler instance = new TeamsChannelsErrorHandler();

    private TeamsChannelsErrorHandler() {
    }

    public static Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        TeamsActivity.logCountriesLoadError(throwable);
    }
}
