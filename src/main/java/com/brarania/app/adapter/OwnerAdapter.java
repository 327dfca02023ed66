/*
 * Binds OwnerInfo rows from a list held by reference, and getCount treats a null list as empty.
 * getView inflates item_owner only when there is no recycled row. It caches the row's three
 * TextViews in a ViewHolder kept as the view tag, so a reused row is rebound without new lookups.
 */
package com.brarania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarania.app.R;
import com.brarania.app.model.OwnerInfo;

import java.util.List;

/**
 * Lists the owners by name, phone and address.
 */
public class OwnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<OwnerInfo> mDatas;

    public OwnerAdapter(Context context, List<OwnerInfo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_owner, null);
            holder = new ViewHolder(convertView);
            // Recycled rows come back carrying this tag, which is why the else branch can cast it
            // straight to ViewHolder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OwnerInfo item = mDatas.get(position);
        holder.mTvName.setText(item.getProprietorName());
        holder.mTvPhone.setText(item.getProprietorPhone());
        // The two address parts are joined with no separator, so a region "A" and a detail "B"
        // show as "AB".
        holder.mTvAddress.setText(item.getProprietorAddress() + item.getProprietorDetailAddress());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvName;
        TextView mTvPhone;
        TextView mTvAddress;

        ViewHolder(View view) {
            mTvName = view.findViewById(R.id.tv_name);
            mTvPhone = view.findViewById(R.id.tv_phone);
            mTvAddress = view.findViewById(R.id.tv_address);
        }
    }
}
