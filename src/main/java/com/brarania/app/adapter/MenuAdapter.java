/*
 * Feeds a grid from a MenuBean list held by reference, so changes the caller makes to that list
 * appear on the next refresh. getView inflates item_menu only when no recycled cell is offered. It
 * keeps the cell's two TextViews in a ViewHolder stored as the view's tag, so later binds skip the
 * view lookups.
 */
package com.brarania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarania.app.R;
import com.brarania.app.bean.MenuBean;

import java.util.List;

/**
 * Grid of order statuses, each cell showing its order count over its title.
 */
public class MenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<MenuBean> mDatas;

    public MenuAdapter(Context context, List<MenuBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_menu, null);
            holder = new ViewHolder(convertView);
            // The tag carries the holder, so a recycled cell handed back as convertView gets its
            // views without another findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuBean item = mDatas.get(position);
        // setText reads an int as a string resource id and has no long form, so the count is made
        // a String first; 12 shows as "12".
        holder.mTvCount.setText(String.valueOf(item.getCount()));
        holder.mTvTitle.setText(item.getTitle());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvCount;
        TextView mTvTitle;

        ViewHolder(View view) {
            mTvCount = view.findViewById(R.id.tv_count);
            mTvTitle = view.findViewById(R.id.tv_title);
        }
    }
}
