package as.hinch.tw;

/**
 * Turns the banner JSON into the follow-up matches request. It reads baseUrl and userId when it
 * runs, not when it is created.
 */
final class RequestBuilderFunc implements rx.functions.Func1 {

    private final MainPresenter presenter;

    private RequestBuilderFunc(MainPresenter presenter) {

        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(MainPresenter presenter) {

        return new RequestBuilderFunc(presenter);
    }

    @Override
    public Object call(Object newsActivity) {
        return presenter.buildMatchesRequest((com.google.gson.JsonElement)newsActivity);
    }
}
