/*
 * Casts each emitted value to String and passes it to MyTeamsActivity.refreshTeams on the held
 * activity; a non-String value fails the cast.
 */
package as.hinch.tw;

final class TeamIdAction implements rx.functions.Action1 {

    private final MyTeamsActivity activity;

    private TeamIdAction(MyTeamsActivity activity) {

        this.activity = activity;
    }

    public static rx.functions.Action1 create(MyTeamsActivity activity) {

        return new TeamIdAction(activity);
    }

    @Override
    public void call(Object value) {

        activity.refreshTeams((String)value);
    }
}
