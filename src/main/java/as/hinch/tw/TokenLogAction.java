/*
 * Shared success callback for restartable request 4: the session value is cast to String and
 * logged at verbose level under the REQUEST_TOKEN tag.
 */
package as.hinch.tw;

final class TokenLogAction implements rx.functions.Action2 {

    private static final rx.functions.Action2 INSTANCE = new TokenLogAction();

    private TokenLogAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object activity, Object result) {
        MainPresenter.logRequestToken(((MainActivity)activity), (String)result);
    }
}
