package as.hinch.tw;

/**
 * Turns the banner JSON into the follow-up matches request. It reads baseUrl and userId when it
 * runs, not when it is created.
 */
final class RequestBuilderFunc implements g.c.f_2 {

    private final MainPresenter presenter;

    private RequestBuilderFunc(MainPresenter presenter) {

        this.presenter = presenter;
    }

    public static g.c.f_2 create(MainPresenter presenter) {

        return new RequestBuilderFunc(presenter);
    }

    @Override
    public Object a(Object newsActivity) {
        return presenter.buildMatchesRequest((com.google.gson.JsonElement)newsActivity);
    }
}
