package as.hinch.tw;

/**
 * Maps a String URL to a request through App.createRequest. A non-String input throws
 * ClassCastException.
 */
final class UrlRequestFunc implements g.c.f_2 {

    private static final g.c.f_2 INSTANCE = new UrlRequestFunc();

    private UrlRequestFunc() {
    }

    public static g.c.f_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object url) {

        return App.createRequest(((String)url));
    }
}
