package as.hinch.tw;

/**
 * Turns the banner JSON into the follow-up request to its link. It reads bannerRel and userId
 * when it runs, not when it is created.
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
    public Object call(Object banner) {
        return presenter.buildBannerLinkRequest((com.google.gson.JsonElement)banner);
    }
}
