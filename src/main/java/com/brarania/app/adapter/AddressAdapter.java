/*
 * Adapts a list of receiving addresses to item_address rows, recycling each row's views through a
 * holder kept in its tag. The edit button on each row starts EditAddressActivity from the
 * adapter's context, with that row's AddressInfo in the "data" extra.
 */
package com.brarania.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarania.app.R;
import com.brarania.app.activity.EditAddressActivity;
import com.brarania.app.model.AddressInfo;

import java.util.List;

/**
 * Lists the receiving addresses: the address, then the receiver's name and phone, with an edit button that opens
 * EditAddressActivity on the row's address.
 */
public class AddressAdapter extends BaseAdapter {

    private Context mContext;
    private List<AddressInfo> mDatas;

    public AddressAdapter(Context context, List<AddressInfo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView are used only for positions below this
        // count.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AddressInfo item = mDatas.get(position);
        holder.mTvAddress.setText(item.getAddress());
        // Name and phone share one line, separated by a tab.
        holder.mTvName.setText(item.getAlias() + "\t" + item.getPhone());
        // The listener is replaced on every bind, because a recycled row must open the address it
        // now shows, not the one it was first built for.
        holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, EditAddressActivity.class).putExtra("data", item));
            }
        });
        return convertView;
    }

    /**
     * Built once per inflated row, then found again through the row view's tag.
     */
    static class ViewHolder {
        TextView mTvAddress;
        TextView mTvName;
        TextView mBtnEdit;

        ViewHolder(View view) {
            mTvAddress = view.findViewById(R.id.tv_address);
            mTvName = view.findViewById(R.id.tv_name);
            mBtnEdit = view.findViewById(R.id.btn_edit);
        }
    }
}
