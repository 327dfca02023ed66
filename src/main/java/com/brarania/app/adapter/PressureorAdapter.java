/*
 * Shows one row per PressureorInfo from a list held by reference, treating a null list as empty.
 * getView inflates item_pressureor when no row can be reused. It caches the single TextView in a
 * ViewHolder stored as the tag and rebinds the text on every call.
 */
package com.brarania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarania.app.R;
import com.brarania.app.model.PressureorInfo;

import java.util.List;

/**
 * Lists the pressure testers to dispatch an order to, by their account id.
 */
public class PressureorAdapter extends BaseAdapter {

    private Context mContext;
    private List<PressureorInfo> mDatas;

    public PressureorAdapter(Context context, List<PressureorInfo> datas) {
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
            // Inflation happens only for new rows; a reused row keeps its holder in the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pressureor, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row text is a fixed label, a space, then the id, so an entry with id 7 shows the
        // label followed by " 7".
        holder.mTvId.setText("试压员 " + mDatas.get(position).getId());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvId;

        ViewHolder(View view) {
            mTvId = view.findViewById(R.id.tv_id);
        }
    }
}
