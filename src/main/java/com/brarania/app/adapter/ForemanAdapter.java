package com.brarania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarania.app.R;
import com.brarania.app.model.ForemanInfo;

import java.util.List;

/**
 * Lists foremen by name and phone, with a favourite star. Type 1 is the favourites list (a lit
 * star, tapping it removes the favourite); type 0 is a search hit (an unlit star, tapping it adds
 * one). The star's tag is the row's ForemanInfo and its tap goes to the listener.
 */
public class ForemanAdapter extends BaseAdapter {

    private Context mContext;
    private List<ForemanInfo> mDatas;
    private int type;
    private View.OnClickListener mListener;

    public ForemanAdapter(Context context, List<ForemanInfo> datas, int type) {
        this.mContext = context;
        this.mDatas = datas;
        this.type = type;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_foreman, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ForemanInfo item = mDatas.get(position);
        holder.mTvName.setText(item.getAlias());
        holder.mTvPhone.setText(item.getPhone());
        holder.mBtnStar.setImageResource(type == 1 ? android.R.drawable.btn_star_big_on
                : android.R.drawable.btn_star_big_off);
        holder.mBtnStar.setTag(item);
        holder.mBtnStar.setOnClickListener(mListener);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvName;
        TextView mTvPhone;
        ImageView mBtnStar;

        ViewHolder(View view) {
            mTvName = view.findViewById(R.id.tv_name);
            mTvPhone = view.findViewById(R.id.tv_phone);
            mBtnStar = view.findViewById(R.id.btn_star);
        }
    }
}
