/*
 * Factory for restartable request 5; each call runs presenter.buildRefreshRequest, which reads
 * teamUUID and the language code at run time.
 */
package as.hinch.tw;

final class RefreshCallable implements rx.functions.Func0 {

    private final MainPresenter presenter;

    private RefreshCallable(MainPresenter presenter) {

        this.presenter = presenter;
    }

    public static rx.functions.Func0 create(MainPresenter presenter) {

        return new RefreshCallable(presenter);
    }

    @Override
    public Object call() {
        return presenter.buildRefreshRequest();
    }
}
