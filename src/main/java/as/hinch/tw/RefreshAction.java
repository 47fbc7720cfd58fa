/*
 * Forwards each emitted value to MyTeamsActivity.openAddTeam on the held activity; the Void cast
 * succeeds only for null.
 */
package as.hinch.tw;

final class RefreshAction implements rx.functions.Action1 {

    private final MyTeamsActivity activity;

    private RefreshAction(MyTeamsActivity activity) {

        this.activity = activity;
    }

    public static rx.functions.Action1 create(MyTeamsActivity activity) {

        return new RefreshAction(activity);
    }

    @Override
    public void call(Object value) {

        activity.openAddTeam((Void)value);
    }
}
