/*
 * Click listener that keeps a channel row's holder, position and entity from one bind. On a click
 * it calls dispatchClick, which reaches the adapter's click listener. bindItem sets it on the
 * primary text only when the adapter has both a click and a long-click listener.
 */
package as.hinch.tw;

import android.view.View;

final class ChannelBodyClickListener implements View.OnClickListener {

	private final EntityAdapter.ChannelViewHolder holder;
	private final int position;
	private final Entity entity;

	private ChannelBodyClickListener(EntityAdapter.ChannelViewHolder holder, int position, Entity entity) {
		this.holder = holder;
		this.position = position;
		this.entity = entity;
	}

	public static View.OnClickListener create(EntityAdapter.ChannelViewHolder holder, int position, Entity entity) {
		return new ChannelBodyClickListener( holder, position, entity);
	}

	@Override
	public void onClick(View view) {
		holder.dispatchClick(position, entity, view);
	}


}
