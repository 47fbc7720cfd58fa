/*
 * Receives a loaded result as an RxJava action, casts it to a FeedItem array and replaces the
 * items of the EntityAdapter it was created with.
 */
package as.hinch.tw;

/**
 * Puts loaded feed items into the adapter.
 */
final class AdapterUpdater implements rx.functions.Action1 {
	
	private final EntityAdapter adapter;
	
	private AdapterUpdater(EntityAdapter adapter) {
        this.adapter = adapter;
    }

	public static rx.functions.Action1 create(EntityAdapter adapter) {
        return new AdapterUpdater(adapter);
    }
	
	@Override
	public void call(Object result) {
		adapter.setItemsFromArray((FeedItem[]) result);
	}
}
