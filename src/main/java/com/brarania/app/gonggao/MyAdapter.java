/*
 * Copies incoming items into its own list, so later changes to the caller's list do not reach the
 * screen. Every change refreshes the whole list through notifyDataSetChanged.
 */
package com.brarania.app.gonggao;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter over a list of items, filled with setData/addData and emptied with clearData.
 */
public abstract class MyAdapter<T> extends BaseAdapter {

    private final List<T> mData = new ArrayList<>();

    public MyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setData(List<T> data) {
        mData.clear();
        // Null leaves the list empty, since it was cleared above.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Null adds nothing, yet the list is still refreshed.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }
}
