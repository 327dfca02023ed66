/*
 * Feeds notice items into the list. Each row shows the title and publish time, and shows an image
 * only when the item has a picture URL. One holder class serves every row, and it inflates its
 * layout and looks up its three views once, when the holder is created.
 */
package com.brarania.app.gonggao;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarania.app.R;

public class XiTongAdapter extends MyAdapter<XiTongBean> {
    public XiTongAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView ziti;
        private TextView shijian;
        private ImageView tupian;

        private ViewHolder() {
            super(R.layout.item_xitong_tongzhi);
            ziti = findViewById(R.id.tv_ziti_item);
            shijian = findViewById(R.id.tv_shijian_item);
            tupian = findViewById(R.id.iv_xitong_item);
        }

        @Override
        public void onBindView(int position) {
            ziti.setText(getItem(position).getTitle());
            shijian.setText(getItem(position).getPublishTime());
            // An empty or null URL hides the image. Setting GONE explicitly matters because a
            // recycled holder may still be VISIBLE from an earlier item that had a picture.
            if(!TextUtils.isEmpty(getItem(position).getMainPic())){
                tupian.setVisibility(View.VISIBLE);
                // Glide loads the URL into the view.
                Glide.with(tupian).load(getItem(position).getMainPic()).into(tupian);
            }else {
                tupian.setVisibility(View.GONE);
            }
        }
    }
}
