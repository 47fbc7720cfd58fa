/*
 * Rx callback that passes each emitted FeedItem array unchanged to setItemsFromArray on the
 * EntityAdapter it holds. Instances come only from create, since the constructor is private.
 */
package as.hinch.tw;

import rx.functions.Action1;

final class ChannelsItemsHandler implements Action1<FeedItem[]> {
    private final EntityAdapter adapter;

    private ChannelsItemsHandler(EntityAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action1<FeedItem[]> create(EntityAdapter adapter) {
        return new ChannelsItemsHandler(adapter);
    }

    @Override
    public void call(FeedItem[] items) {
        adapter.setItemsFromArray(items);
    }
}
