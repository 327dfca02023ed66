/*
 * Adapts the agency list to item_agency rows that show the company name and a check mark on each
 * entry whose choose flag is set. The selection lives in the data, so a changed flag appears only
 * when its row is bound again.
 */
package com.brarania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarania.app.R;
import com.brarania.app.model.AgencyList;

import java.util.List;

/**
 * Lists the agencies by company name, marking the chosen one.
 */
public class AgencyAdapter extends BaseAdapter {

    private Context mContext;
    private List<AgencyList.AgencyInfo> mDatas;

    public AgencyAdapter(Context context, List<AgencyList.AgencyInfo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_agency, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AgencyList.AgencyInfo item = mDatas.get(position);
        holder.mTvCompany.setText(item.getCompany());
        // INVISIBLE rather than GONE keeps the mark's space reserved in rows that are not chosen.
        holder.mIvChoose.setVisibility(item.isChoose() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * Holds the row's two views, found once when the row is inflated and then reused through the
     * row's tag.
     */
    static class ViewHolder {
        TextView mTvCompany;
        ImageView mIvChoose;

        ViewHolder(View view) {
            mTvCompany = view.findViewById(R.id.tv_company);
            mIvChoose = view.findViewById(R.id.iv_choose);
        }
    }
}
