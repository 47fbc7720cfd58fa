/*
 * Click listener that ResultViewHolder.bindItem sets on a match row. It keeps the holder, position
 * and entity from that bind, and on a click calls dispatchClick, which reports them to the
 * adapter's click listener.
 */
package as.hinch.tw;

import android.view.View;

final class MatchResultClickListener  implements View.OnClickListener {

	private final EntityAdapter.ResultViewHolder holder;
	private final int position;
	private final Entity entity;

	private MatchResultClickListener(EntityAdapter.ResultViewHolder holder, int position, Entity entity) {
		this.holder = holder;
		this.position = position;
		this.entity = entity;
	}

	public static View.OnClickListener create(EntityAdapter.ResultViewHolder holder, int position, Entity entity) {
		return new MatchResultClickListener( holder, position, entity);
	}

	@Override
	public void onClick(View view) {
		holder.dispatchClick(position, entity, view);
	}


}
