/*
 * Adapts EntityAdapter's item-click callback to a ChannelFragment. Each click is forwarded with
 * all its arguments to the fragment's onEntitySelected, and that method's result is returned.
 */
package as.hinch.tw;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EntitySelectListener implements EntityAdapter.ItemClickListener {

	private final ChannelFragment channel;

	private EntitySelectListener(ChannelFragment channel ) {
		this.channel = channel;
	}

	public static EntityAdapter.ItemClickListener create( ChannelFragment channel ) {

		return new EntitySelectListener(channel );
	}


	@Override
	public boolean onItemClick(RecyclerView parent, View view, int position, Entity item) {
		return channel.onEntitySelected(parent, view, position, item);
	}
}
