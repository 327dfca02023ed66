/*
 * Lists BluetoothDevice entries from a list held by reference, with a null list treated as empty.
 * getView reuses a recycled row when offered and inflates item_print otherwise. It keeps the name
 * and address TextViews in a ViewHolder set as the row's tag.
 */
package com.brarania.app.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarania.app.R;

import java.util.List;

/**
 * Lists the Bluetooth printers found, by name (or address when unnamed) and address.
 */
public class PrintAdapter extends BaseAdapter {

    private Context mContext;
    private List<BluetoothDevice> mDatas;

    public PrintAdapter(Context context, List<BluetoothDevice> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the BluetoothDevice itself, so callers reach the device by casting the item.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_print, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BluetoothDevice device = mDatas.get(position);
        String name = device.getName();
        // getName can return null for a device with no known name; the address then fills both
        // lines, so that row shows the same address twice.
        holder.mTvName.setText(name == null ? device.getAddress() : name);
        holder.mTvAddress.setText(device.getAddress());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvName;
        TextView mTvAddress;

        ViewHolder(View view) {
            mTvName = view.findViewById(R.id.tv_name);
            mTvAddress = view.findViewById(R.id.tv_address);
        }
    }
}
