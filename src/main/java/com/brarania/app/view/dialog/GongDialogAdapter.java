/*
 * Supplies one page per announcement (XiTongBean), showing its title, its publish time and its
 * HTML article body. onCreateViewHolder inflates dialog_gonggao for each item. onBindView then
 * reads the item at that position from the adapter's data and fills the three views.
 */
package com.brarania.app.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarania.app.R;
import com.brarania.app.gonggao.BaseAdapter;
import com.brarania.app.gonggao.MyAdapter;
import com.brarania.app.gonggao.XiTongBean;

/**
 *    desc   : 公告消息列表
 */
public class GongDialogAdapter  extends MyAdapter<XiTongBean> {

    public GongDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public GongDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GongDialogAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_gonggao, parent, false));
    }

    /**
     * Looks up the title, time and WebView once, so each later bind only sets their content.
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvTitle1;
        private TextView tvTime1;
        private WebView wv1;

        private ViewHolder(View itemView) {
            super(R.layout.dialog_gonggao);
            tvTitle1 = findViewById(R.id.tv_title1);
            tvTime1 = findViewById(R.id.tv_time1);
            wv1 = findViewById(R.id.wv1);
        }

        @Override
        public void onBindView(int position) {
            tvTitle1.setText(getItem(position).getTitle());
            tvTime1.setText(getItem(position).getPublishTime());
            // The article body is rendered as HTML decoded as UTF-8, with a null base URL and a
            // null history URL.
            wv1.loadDataWithBaseURL(null, getItem(position).getArticleContent(), "text/html", "utf-8", null);
        }
    }

}
