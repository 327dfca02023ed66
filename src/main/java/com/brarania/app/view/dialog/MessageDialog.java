/*
 * Shows a list of announcements one per page, in a ViewPager backed by GongDialogAdapter wrapped
 * in RecyclerPagerAdapter. Each page that gets selected is marked read through PrefUtils, using
 * the item's id. The constructor picks the indicator type: a circle indicator for short lists and
 * an "n/total" text indicator for long ones. For long lists it also opens on a later page. Cancel
 * and confirm clicks dismiss the dialog and notify the optional listener.
 */
package com.brarania.app.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarania.app.R;
import com.brarania.app.gonggao.BaseAdapter;
import com.brarania.app.gonggao.XiTongBean;
import com.brarania.app.util.PrefUtils;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 *    desc   : 消息对话框
 */
public final class MessageDialog {

    public static final class Builder extends UIDialog.Builder<Builder>
            implements ViewPager.OnPageChangeListener {
        private GongDialogAdapter mAdapter;

        /** ViewPager */
        private final PhotoViewPager mViewPager;
        /** 圆圈指示器 */
        private final CircleIndicator mCircleIndicatorView;
        /** 文本指示器 */
        private final AppCompatTextView mTextIndicatorView;

        private MessageDialog.OnListener mListener;

        public Builder(Context context, List<XiTongBean> list) {
            super(context);

            setCustomView(R.layout.dialog_message);
            setCanceledOnTouchOutside(false);

            mViewPager = findViewById(R.id.vp_dialog_pager);
            mCircleIndicatorView = findViewById(R.id.ci_dialog_indicator);
            mTextIndicatorView = findViewById(R.id.tv_dialog_indicator);

            mAdapter = new GongDialogAdapter(context);
            mAdapter.setData(list);
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

                }
            });
            mViewPager.setAdapter(new RecyclerPagerAdapter(mAdapter));
            // With an empty list, no indicator becomes visible, no page-change listener is added
            // and nothing is marked read.
            if (list.size() > 0) {
                if (list.size() == 1) {
                    // 只有一条时不会触发翻页回调，直接标记为已读
                    PrefUtils.setNoticeRead(getContext(), mAdapter.getItem(0).getId());
                }
                // For example, 9 items use the circle indicator, while 10 or more use the text
                // indicator.
                if (list.size() < 10) {
                    // 少于十条时使用圆圈指示器
                    mCircleIndicatorView.setVisibility(View.VISIBLE);
                    mCircleIndicatorView.setViewPager(mViewPager);
                } else {
                    // 使用文本指示器
                    mTextIndicatorView.setVisibility(View.VISIBLE);
                }
                // The listener is registered only after the adapter is set, so later page changes
                // mark items read and update the text indicator.
                mViewPager.addOnPageChangeListener(this);

                // 超过十条时切换到第十一条
                if (10 < list.size()) {
                    // For example, with 11 items index 10 is the last page, and calling
                    // onPageSelected(10) marks that item read directly. With exactly 10 items the
                    // check fails, and the dialog stays on the first page.
                    mViewPager.setCurrentItem(10);
                    onPageSelected(10);
                }
            }
        }

        public Builder setMessage(CharSequence text) {
            return this;
        }

        public Builder setMessage(int id) {
            return setMessage(getString(id));
        }

        public Builder setListener(MessageDialog.OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public void onClick(View view) {
            // This matches the device info dialog: dismiss first, then pass getDialog() to the
            // listener if one is set.
            switch (view.getId()) {
                case R.id.tv_ui_cancel2:
                    autoDismiss();
                    if (mListener != null) {
                        mListener.onCancel(getDialog());
                    }
                    break;
                case R.id.tv_ui_confirm2:
                    autoDismiss();
                    setTextColor(R.id.tv_ui_confirm2, Color.RED);
                    if (mListener != null) {
                        mListener.onConfirm(getDialog());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The text is rebuilt from the current position plus one and the adapter's item count.
            // For example, position 10 of 12 items shows "11/12".
            mTextIndicatorView.setText((position + 1) + "/" + mAdapter.getItemCount());
        }

        @Override
        public void onPageSelected(int position) {
            // Records the selected item's id as read, so paging through the dialog marks each page
            // viewed.
            PrefUtils.setNoticeRead(getContext(), mAdapter.getItem(position).getId());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
