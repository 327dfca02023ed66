/*
 * Adapts the gift list to item_goods rows and hands redeem taps back to the screen. getView loads
 * the picture with Glide and writes the points and remaining stock with their units. It also gives
 * the row's button a listener tied to that row's GoodsInfo. The listener set through setListener
 * decides what redeeming does; without one, the button does nothing.
 */
package com.brarania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarania.app.R;
import com.brarania.app.model.GoodsInfo;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Lists the gifts: picture, name, description, points and stock, with a redeem button that goes
 * to the OnRedeemListener.
 */
public class GoodsAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsInfo> mDatas;
    /**
     * May be null until setListener is called. It is read at tap time, so setting it after the
     * rows are shown still takes effect.
     */
    private OnRedeemListener mListener;

    public GoodsAdapter(Context context, List<GoodsInfo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setListener(OnRedeemListener listener) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsInfo item = mDatas.get(position);
        // Glide loads the picture asynchronously into this image view; a new load for a recycled
        // row replaces the earlier request for the same view.
        Glide.with(mContext).load(item.getUrl()).into(holder.mIvGoods);
        holder.mTvInfo.setText(item.getInfo());
        holder.mTvRemark.setText(item.getRemark());
        // For example, 500 points shows "500积分" and a stock of 3 shows "剩余3件".
        holder.mTvPoint.setText(item.getPayPoint() + "积分");
        holder.mTvNum.setText("剩余" + item.getNum() + "件");
        // A new listener on each bind captures the row's current item, so a recycled row redeems
        // the gift it now shows.
        holder.mBtnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRedeem(item);
                }
            }
        });
        return convertView;
    }

    /**
     * Implemented by the owner of the list to act on the chosen gift.
     */
    public interface OnRedeemListener {
        void onRedeem(GoodsInfo goods);
    }

    static class ViewHolder {
        ImageView mIvGoods;
        TextView mTvInfo;
        TextView mTvRemark;
        TextView mTvPoint;
        TextView mTvNum;
        Button mBtnRedeem;

        ViewHolder(View view) {
            mIvGoods = view.findViewById(R.id.iv_goods);
            mTvInfo = view.findViewById(R.id.tv_info);
            mTvRemark = view.findViewById(R.id.tv_remark);
            mTvPoint = view.findViewById(R.id.tv_point);
            mTvNum = view.findViewById(R.id.tv_num);
            mBtnRedeem = view.findViewById(R.id.btn_redeem);
        }
    }
}
