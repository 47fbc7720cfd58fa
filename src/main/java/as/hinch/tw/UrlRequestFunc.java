/*
 * Stateless shared mapping function: each String URL it receives becomes whatever
 * App.createRequest builds for that URL.
 */
package as.hinch.tw;

final class UrlRequestFunc implements rx.functions.Func1 {

    private static final rx.functions.Func1 INSTANCE = new UrlRequestFunc();

    private UrlRequestFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object url) {

        return App.createRequest(((String)url));
    }
}
