package as.hinch.tw;

/**
 * Success callback for the fragment's URL request. It expects a JSON element from com.google.gson.
 */
final class MatchesListener implements rx.functions.Action1 {

    private final MatchesFragment fragment;

    private MatchesListener(MatchesFragment fragment) {

        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(MatchesFragment fragment) {

        return new MatchesListener(fragment);
    }

    @Override
    public void call(Object value) {

        fragment.showMatches((com.google.gson.JsonElement)value);
    }
}
