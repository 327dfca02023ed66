/*
 * Lists RedeemInfo records from a list held by reference, with a null list counting as empty.
 * getView reuses or inflates an item_redeem row and caches its three TextViews in a ViewHolder on
 * the row's tag. It then fills in the goods, the creation time and the points spent.
 */
package com.brarania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarania.app.R;
import com.brarania.app.model.RedeemInfo;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists past redemptions: the gift, the points paid and when.
 */
public class RedeemAdapter extends BaseAdapter {

    private Context mContext;
    private List<RedeemInfo> mDatas;
    /**
     * Created once and reused for every row; the pattern puts two spaces between the date and the
     * time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

    public RedeemAdapter(Context context, List<RedeemInfo> datas) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_redeem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RedeemInfo item = mDatas.get(position);
        holder.mTvGoods.setText(item.getGoods());
        // DateFormat.format takes a Date or a Number read as epoch milliseconds, and formats in
        // the default time zone.
        holder.mTvDate.setText(sdf.format(item.getGmtCreate()));
        // Points are shown as spent, with a minus sign: 50 points shows as "-50".
        holder.mTvScore.setText("-" + item.getPayPoints());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvGoods;
        TextView mTvDate;
        TextView mTvScore;

        ViewHolder(View view) {
            mTvGoods = view.findViewById(R.id.tv_goods);
            mTvDate = view.findViewById(R.id.tv_date);
            mTvScore = view.findViewById(R.id.tv_score);
        }
    }
}
