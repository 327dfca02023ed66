/*
 * Feeds a ListView with ScoreHistory rows. getCount sizes the list, and getView inflates a new row
 * or reuses a recycled one. It reaches the row's TextViews through a ViewHolder kept as the row's
 * tag, then fills in the source, the validity period and the signed points. The constructor keeps
 * the caller's list by reference, so changes the caller makes show up the next time the list
 * redraws.
 */
package com.brarania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarania.app.R;
import com.brarania.app.model.ScoreHistory;

import java.text.SimpleDateFormat;
import java.util.List;

public class ScoreAdapter extends BaseAdapter {

    private Context mContext;
    private List<ScoreHistory> mDatas;
    /**
     * One formatter is shared by every row; it turns both validity dates into year-month-day text
     * joined by "至".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ScoreAdapter(Context context, List<ScoreHistory> datas) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getItem or getView are
        // never reached with it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only row positions, so an id follows the slot, not the ScoreHistory, if rows are
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_score_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ScoreHistory history = mDatas.get(position);
        holder.mTvFrom.setText(history.getType());
        holder.mTvDate.setText("有效期 " + sdf.format(history.getStartTime())
                + "至" + sdf.format(history.getEndTime()));
        // Negative values already carry their minus sign, so -20 shows "-20". Zero and positive
        // values get an explicit plus, so 0 shows "+0" and 15 shows "+15".
        if (history.getPoints() < 0L) {
            holder.mTvScore.setText(String.valueOf(history.getPoints()));
        } else {
            holder.mTvScore.setText("+" + history.getPoints());
        }

        return convertView;
    }

    static class ViewHolder {
        TextView mTvFrom;
        TextView mTvDate;
        TextView mTvScore;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
