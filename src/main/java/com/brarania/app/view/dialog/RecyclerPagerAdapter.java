/*
 * Adapts a RecyclerView.Adapter to a PagerAdapter. Each page gets a newly created and bound
 * holder. The holder itself is the page key, and its itemView is added to and removed from the
 * pager. Holders are not reused between pages.
 */
package com.brarania.app.view.dialog;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a RecyclerView.Adapter's items as ViewPager pages, one holder per page.
 */
public class RecyclerPagerAdapter extends PagerAdapter {

    private final RecyclerView.Adapter mAdapter;

    public RecyclerPagerAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getCount() {
        return mAdapter.getItemCount();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Creates and binds through the adapter's public methods, so its onCreateViewHolder and
        // onBindViewHolder run as they would inside a RecyclerView.
        RecyclerView.ViewHolder holder = mAdapter.createViewHolder(container, mAdapter.getItemViewType(position));
        mAdapter.bindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((RecyclerView.ViewHolder) object).itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches a child view to its page by identity with the holder's itemView.
        return ((RecyclerView.ViewHolder) object).itemView == view;
    }
}
