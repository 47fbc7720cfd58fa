package as.hinch.tw;

/**
 * Builds the banner request (id 3). It depends on the bannerRel set by loadBanner.
 */
final class BannerCallable implements rx.functions.Func0 {

    private final MainPresenter presenter;

    private BannerCallable(MainPresenter presenter) {

        this.presenter = presenter;
    }

    public static rx.functions.Func0 create(MainPresenter presenter) {

        return new BannerCallable(presenter);
    }

    @Override
    public Object call() {
        return presenter.buildBannerRequest();
    }
}
