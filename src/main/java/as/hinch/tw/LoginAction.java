/*
 * Rx action bound to one LoginActivity that passes each value, cast to Void, to onLoginClicked; a
 * non-null value fails the cast.
 */
package as.hinch.tw;

final class LoginAction implements rx.functions.Action1 {
    private final LoginActivity activity;

    private LoginAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LoginActivity activity) {
        return new LoginAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.onLoginClicked((Void) result);
    }
}
