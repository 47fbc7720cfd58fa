package as.hinch.tw;

/**
 * Success callback for the fragment's URL request. It expects a JSON element from com.google.gson.
 */
final class MatchesListener implements g.c.b_2 {

    private final MatchesFragment fragment;

    private MatchesListener(MatchesFragment fragment) {

        this.fragment = fragment;
    }

    public static g.c.b_2 create(MatchesFragment fragment) {

        return new MatchesListener(fragment);
    }

    @Override
    public void call(Object value) {

        fragment.showMatches((com.google.gson.JsonElement)value);
    }
}
