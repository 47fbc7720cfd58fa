/*
 * Factory for restartable request 1; each call runs presenter.buildTeamRequest, which reads
 * teamUUID at that moment, so the value set by updateTeam is used.
 */
package as.hinch.tw;

final class MatchesCallable implements rx.functions.Func0 {

    private final MainPresenter presenter;

    private MatchesCallable(MainPresenter presenter) {

        this.presenter = presenter;
    }

    public static rx.functions.Func0 create(MainPresenter presenter) {

        return new MatchesCallable(presenter);
    }

    @Override
    public Object call() {
        return presenter.buildTeamRequest();
    }
}
