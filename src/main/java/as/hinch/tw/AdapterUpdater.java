package as.hinch.tw;

/**
 * Puts loaded feed items into the adapter.
 */
final class AdapterUpdater implements g.c.b_2 {
	
	private final EntityAdapter adapter;
	
	private AdapterUpdater(EntityAdapter adapter) {
        this.adapter = adapter;
    }

	public static g.c.b_2 create(EntityAdapter adapter) {
        return new AdapterUpdater(adapter);
    }
	
	@Override
	public void call(Object result) {
		// The cast requires a FeedItem array; a null result is ignored by setItemsFromArray.
		adapter.setItemsFromArray((FeedItem[]) result);
	}
}
