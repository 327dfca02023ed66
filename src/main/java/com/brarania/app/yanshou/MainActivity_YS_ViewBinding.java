/*
 * Binding for MainActivity_YS: it assigns four view fields on the activity and attaches debounced
 * click listeners from six views to onViewClicked, keeping those views so unbind can clear them.
 * Field lookups come before listener setup, so the fields are filled before any click can arrive.
 * The one-argument constructor uses the activity's decor view as the root.
 */
package com.brarania.app.yanshou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class MainActivity_YS_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private MainActivity_YS target;

    private View titleBackView;
    private View btnLuruView;
    private View btnYanshouView;
    private View btnChakanView;
    private View btnUploadView;
    private View btnZhanshiView;

    public MainActivity_YS_ViewBinding(MainActivity_YS target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_YS_ViewBinding(final MainActivity_YS target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the ID is missing or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
        target.mTvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'mTvSub'", TextView.class);
        target.mLayoutUpload = Utils.findRequiredViewAsType(source, R.id.layout_upload, "field 'mLayoutUpload'", LinearLayout.class);
        target.mLayoutZhanshi = Utils.findRequiredViewAsType(source, R.id.layout_zhanshi, "field 'mLayoutZhanshi'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        titleBackView = view;
        // Each listener passes on the clicked view, so onViewClicked tells the buttons apart by
        // ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_luru, "method 'onViewClicked'");
        btnLuruView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yanshou, "method 'onViewClicked'");
        btnYanshouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chakan, "method 'onViewClicked'");
        btnChakanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onViewClicked'");
        btnUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_zhanshi, "method 'onViewClicked'");
        btnZhanshiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local lets this.target be cleared first while the activity's
        // fields stay reachable for nulling.
        MainActivity_YS target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views; layout_zhanshi has a
        // field but no listener, so only six listeners are removed below.
        target.mTitleTextview = null;
        target.mTvSub = null;
        target.mLayoutUpload = null;
        target.mLayoutZhanshi = null;

        // Each listener is removed before its view reference is dropped, so the views stop calling
        // into the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        btnLuruView.setOnClickListener(null);
        btnLuruView = null;
        btnYanshouView.setOnClickListener(null);
        btnYanshouView = null;
        btnChakanView.setOnClickListener(null);
        btnChakanView = null;
        btnUploadView.setOnClickListener(null);
        btnUploadView = null;
        btnZhanshiView.setOnClickListener(null);
        btnZhanshiView = null;
    }
}
