package as.hinch.tw;

/**
 * Forwards each event to LoginActivity.onLoginClicked.
 */
final class LoginAction implements g.c.b_2 {
    private final LoginActivity activity;

    private LoginAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static g.c.b_2 create(LoginActivity activity) {
        return new LoginAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.onLoginClicked((Void) result);
    }
}
