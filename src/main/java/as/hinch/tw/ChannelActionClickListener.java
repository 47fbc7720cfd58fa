/*
 * Click listener that keeps a channel row's holder, position and entity from one bind. On a click
 * it calls the holder's dispatchLongClick, which passes them to the adapter's long-click listener.
 * bindItem sets it on a row's action button.
 */
package as.hinch.tw;

import android.view.View;

final class ChannelActionClickListener implements View.OnClickListener {

	private final EntityAdapter.ChannelViewHolder holder;
	private final int position;
	private final Entity entity;

	private ChannelActionClickListener(EntityAdapter.ChannelViewHolder holder, int position, Entity entity) {
		this.holder = holder;
		this.position = position;
		this.entity = entity;
	}

	public static View.OnClickListener create(EntityAdapter.ChannelViewHolder holder, int position, Entity entity) {
		return new ChannelActionClickListener( holder, position, entity);
	}

	@Override
	public void onClick(View view) {
		holder.dispatchLongClick(position, entity, view);
	}


}
