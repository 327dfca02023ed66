/*
 * Connects ChooseOwnerActivity to its layout. The constructor looks up the title text, the list
 * and the refresh layout by id and stores them in the activity's fields. It also sends clicks on
 * the back and add views to onViewClicked through debounced listeners. unbind undoes this and
 * works only once; a second call throws IllegalStateException.
 */
package com.brarania.app.yuyue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarania.app.R;

public class ChooseOwnerActivity_ViewBinding implements Unbinder {
    private ChooseOwnerActivity target;

    private View titleBackView;
    private View btnAddView;

    public ChooseOwnerActivity_ViewBinding(ChooseOwnerActivity target) {
        // This form searches the window's decor view, so it only works after setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseOwnerActivity_ViewBinding(final ChooseOwnerActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout or has the wrong view type, this fails with an
        // error that names the field.
        target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        // The view is kept only so unbind can detach its listener later.
        titleBackView = view;
        // The debouncing listener filters repeated taps that arrive together, so a double tap does
        // not start NewOwnerActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseOwnerActivity target = this.target;
        // target is read into a local and the field is nulled first, so a repeated unbind fails at
        // once instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextview = null;
        target.mLv = null;
        target.mRefreshLayout = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
