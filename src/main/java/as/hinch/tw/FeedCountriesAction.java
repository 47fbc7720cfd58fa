/*
 * Rx action that ignores what it receives and calls FeedActivity.showCountries with the country
 * array fixed at creation. The value is cast to Void, which has no instances, so only null gets
 * through.
 */
package as.hinch.tw;

final class FeedCountriesAction implements rx.functions.Action1 {
    private final FeedActivity activity;
    private final FeedItem[] countries;

    private FeedCountriesAction(FeedActivity activity, FeedItem[] countries) {
        this.activity = activity;
        this.countries = countries;
    }

    public static rx.functions.Action1 create(FeedActivity activity, FeedItem[] countries) {
        return new FeedCountriesAction(activity, countries);
    }

    @Override
    public void call(Object result) {
        activity.showCountries(countries, (Void) result);
    }
}
