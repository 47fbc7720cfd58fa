/*
 * Rx callback that hands each emitted FeedItem array to updateCountries on the TeamsActivity it
 * holds. Instances come only from create.
 */
package as.hinch.tw;

import rx.functions.Action1;

final class TeamsLoadHandler implements Action1<FeedItem[]> {
    private final TeamsActivity activity;
    private TeamsLoadHandler(TeamsActivity activity) {
        this.activity = activity;
    }

    public static Action1<FeedItem[]> create(TeamsActivity activity) {
        return new TeamsLoadHandler(activity);
    }

    @Override
    public void call(FeedItem[] items) {
        activity.updateCountries(items);
    }
}
