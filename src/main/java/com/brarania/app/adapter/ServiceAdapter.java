/*
 * Shows ServiceOrder items in a ListView, one recycled row per order, with a ViewHolder kept in
 * the row's tag. getView labels the card serial, owner name, phone, address and community. It also
 * sets the status text and a background color that ToolUtils picks from the status code. It then
 * decides, row by row, whether the retest button appears. That choice reads the logged-in role
 * from Constants.sAccountBean, which must already be set when the list is drawn. Tapping the
 * button starts SmartTestActivity with the order as the "order" extra.
 */
package com.brarania.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarania.app.R;
import com.brarania.app.activity.SmartTestActivity;
import com.brarania.app.config.Constants;
import com.brarania.app.model.ServiceOrder;
import com.brarania.app.util.ToolUtils;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {

    private List<ServiceOrder> mDatas;
    private Context mContext;

    public ServiceAdapter(Context context, List<ServiceOrder> datas) {
        this.mDatas = datas;
        this.mContext = context;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_service, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so that the click listener created below can capture this row's order.
        final ServiceOrder item = mDatas.get(position);

        holder.mItemTvNo.setText("单号:" + item.getCardSerial());
        holder.mItemTvName.setText("姓名:" + item.getProprietorName());
        holder.mItemTvPhone.setText("电话:" + item.getProprietorPhone());
        holder.mItemTvAddress.setText("地址:" + item.getProprietorDetailAddress());
        holder.mItemTvXq.setText("小区:" + item.getCommunity());
        holder.mItemTvStatus.setText(item.getDescription());
        holder.mItemTvStatus.setBackgroundColor(ToolUtils.getStatusColor(item.getStatus()));

        // Retest is offered only for orders with status 7 when a pressureor account is viewing
        // them. Putting the constant first in equals means a null role simply hides the button.
        if (item.getStatus() == 7 && "pressureor".equals(Constants.sAccountBean.getAccountRole())) {
            holder.mItemTvRetest.setVisibility(View.VISIBLE);
            holder.mItemTvRetest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SmartTestActivity.class);
                    intent.putExtra("order", item);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.mItemTvRetest.setVisibility(View.GONE);
            // Recycled rows keep their old visibility and listener, so both are reset here.
            // Without this, a row reused from a retest-eligible order would still open the
            // previous order.
            holder.mItemTvRetest.setOnClickListener(null);
        }


        return convertView;
    }

    static class ViewHolder {
        TextView mItemTvNo;
        TextView mItemTvXq;
        TextView mItemTvName;
        TextView mItemTvPhone;
        TextView mItemTvAddress;
        TextView mItemTvStatus;
        TextView mItemTvRetest;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
