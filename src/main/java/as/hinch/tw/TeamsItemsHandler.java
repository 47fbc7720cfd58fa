/*
 * Rx callback that passes each emitted FeedItem array to setItemsFromArray on the EntityAdapter
 * given to create. The private constructor leaves create as the only way to build one.
 */
package as.hinch.tw;

import rx.functions.Action1;

final class TeamsItemsHandler implements Action1<FeedItem[]> {
    private final EntityAdapter adapter;

    private TeamsItemsHandler(EntityAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action1<FeedItem[]> create(EntityAdapter adapter) {
        return new TeamsItemsHandler(adapter);
    }

    @Override
    public void call(FeedItem[] items) {
        adapter.setItemsFromArray(items);
    }
}
