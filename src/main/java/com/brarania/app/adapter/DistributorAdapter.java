/*
 * Adapts the distributor list to item_distributor rows that show each company and its address,
 * recycling rows through a holder kept in the view's tag.
 */
package com.brarania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarania.app.R;
import com.brarania.app.model.DistributorInfo;

import java.util.List;

/**
 * Lists the distributors by company and address.
 */
public class DistributorAdapter extends BaseAdapter {

    private Context mContext;
    private List<DistributorInfo> mDatas;

    public DistributorAdapter(Context context, List<DistributorInfo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        // A recycled row keeps its holder, so findViewById runs only for newly inflated rows.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_distributor, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every bind, so a recycled row never keeps the previous
        // distributor's values.
        DistributorInfo item = mDatas.get(position);
        holder.mTvCompany.setText(item.getCompany());
        holder.mTvAddress.setText(item.getAddress());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvCompany;
        TextView mTvAddress;

        ViewHolder(View view) {
            mTvCompany = view.findViewById(R.id.tv_company);
            mTvAddress = view.findViewById(R.id.tv_address);
        }
    }
}
