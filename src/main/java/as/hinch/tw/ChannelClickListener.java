/*
 * Click listener that keeps a channel row's holder, position and entity from one bind. On a click
 * it calls dispatchButtonClick, which reports to the adapter's click listener. bindItem sets it on
 * the whole row when the adapter has a click listener and no long-click listener.
 */
package as.hinch.tw;

import android.view.View;

final class ChannelClickListener implements View.OnClickListener {

	private final EntityAdapter.ChannelViewHolder holder;
	private final int position;
	private final Entity entity;

	private ChannelClickListener(EntityAdapter.ChannelViewHolder holder, int position, Entity entity) {
		this.holder = holder;
		this.position = position;
		this.entity = entity;
	}

	public static View.OnClickListener create(EntityAdapter.ChannelViewHolder holder, int position, Entity entity) {
		return new ChannelClickListener( holder, position, entity);
	}

	@Override
	public void onClick(View view) {
		holder.dispatchButtonClick(position, entity, view);
	}


}
