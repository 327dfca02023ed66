/*
 * Adapts the saved LocalSave drafts to the service-order row layout, reusing ServiceAdapter's row
 * holder. Each draft stores its order as JSON text. getView parses that text on every bind and
 * shows the order number, owner's name, phone, address, community and a status label. remove
 * deletes a row from the shared list and redraws.
 */
package com.brarania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarania.app.R;
import com.brarania.app.bean.LocalSave;
import com.brarania.app.model.ServiceOrder;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToolUtils;

import java.util.List;

/**
 * Lists the locally saved reports, each row showing its saved service order as ServiceAdapter
 * does, without the retest button.
 */
public class LocalAdapter extends BaseAdapter {

    private Context mContext;
    private List<LocalSave> mDatas;

    public LocalAdapter(Context context, List<LocalSave> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Removes the entry from the same list object the caller passed in, so the caller's list
     * shrinks too; the position must lie within the list.
     */
    public void remove(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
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
        ServiceAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_service, null);
            holder = new ServiceAdapter.ViewHolder(convertView);
            // The retest button is hidden once, when the row is inflated. Recycled rows come from
            // this same adapter, so it stays hidden.
            holder.mItemTvRetest.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ServiceAdapter.ViewHolder) convertView.getTag();
        }

        // A draft whose order does not parse shows empty fields.
        ServiceOrder item = JsonUtils.fromJson(mDatas.get(position).getServiceOrder(), ServiceOrder.class);
        if (item == null) {
            item = new ServiceOrder();
        }
        holder.mItemTvNo.setText("单号:" + item.getCardSerial());
        holder.mItemTvName.setText("姓名:" + item.getProprietorName());
        holder.mItemTvPhone.setText("电话:" + item.getProprietorPhone());
        holder.mItemTvAddress.setText("地址:" + item.getProprietorDetailAddress());
        holder.mItemTvXq.setText("小区:" + item.getCommunity());
        holder.mItemTvStatus.setText(item.getDescription());
        // The status picks the label's background colour through ToolUtils.getStatusColor, while
        // the label's text is the order's description.
        holder.mItemTvStatus.setBackgroundColor(ToolUtils.getStatusColor(item.getStatus()));
        return convertView;
    }
}
