// Stands in for RecyclerViewPager's wrapper adapters (RecyclerViewPagerAdapter and its looping
// subclass LoopRecyclerViewPagerAdapter, shrunk name com.lsjwzh.widget.recyclerviewpager.a_2): it
// hands every call on to the wrapped adapter at the position c(position) and tells the pager of
// the wrapped adapter's changes. a() is its count, b() the wrapped adapter's count; a looping
// subclass reports more items in a() and maps positions back in c(int).
package com.lsjwzh.widget.recyclerviewpager;

import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class a_2 extends RecyclerView.Adapter {
    final RecyclerView.Adapter adapter;

    public a_2(RecyclerViewPager viewPager, RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public int a() {
        return b();
    }

    /** (getActualItemCount) */
    public int b() {
        return adapter.getItemCount();
    }

    /** (getActualPosition) */
    public int c(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(c(position));
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(c(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item views keep their own size here; the real wrapper stretches each to fill the pager.
        adapter.onBindViewHolder(holder, c(position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
    }
}
