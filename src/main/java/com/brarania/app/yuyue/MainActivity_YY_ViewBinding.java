/*
 * Binds MainActivity_YY to its layout. The constructor finds the title text and four section
 * layouts by id and assigns them to the activity. It then finds the back view and four buttons and
 * gives each a debounced listener that forwards to onViewClicked, which picks the action by view
 * id. Each clickable view is also stored in a field here so unbind can remove its listener. unbind
 * nulls the activity fields, detaches every listener and clears the stored views; it is valid
 * once, and a second call throws IllegalStateException.
 */
package com.brarania.app.yuyue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class MainActivity_YY_ViewBinding implements Unbinder {
    private MainActivity_YY target;

    private View titleBackView;
    private View btnLuruView;
    private View btnYuyueView;
    private View btnChakanView;
    private View btnZhanshiView;

    public MainActivity_YY_ViewBinding(MainActivity_YY target) {
        // The decor view is the search root, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_YY_ViewBinding(final MainActivity_YY target, View source) {
        this.target = target;

        View view;
        target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
        // This section must exist in the layout even for roles that hide it, because a missing id
        // fails here.
        target.mLayoutLuru = Utils.findRequiredViewAsType(source, R.id.layout_luru, "field 'mLayoutLuru'", LinearLayout.class);
        target.mLayoutYuyue = Utils.findRequiredViewAsType(source, R.id.layout_yuyue, "field 'mLayoutYuyue'", LinearLayout.class);
        target.mLayoutChaxun = Utils.findRequiredViewAsType(source, R.id.layout_chaxun, "field 'mLayoutChaxun'", LinearLayout.class);
        target.mLayoutZhanshi = Utils.findRequiredViewAsType(source, R.id.layout_zhanshi, "field 'mLayoutZhanshi'", LinearLayout.class);
        // The local view variable is reused for each button; the per-button field keeps each
        // reference after the local is overwritten.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        titleBackView = view;
        // The listener captures the final target parameter, not this.target, so nulling the field
        // does not stop clicks; unbind has to remove the listener itself.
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
        view = Utils.findRequiredView(source, R.id.btn_yuyue, "method 'onViewClicked'");
        btnYuyueView = view;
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
        MainActivity_YY target = this.target;
        // Nulling target right after this check makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextview = null;
        target.mLayoutLuru = null;
        target.mLayoutYuyue = null;
        target.mLayoutChaxun = null;
        target.mLayoutZhanshi = null;

        // Listeners are detached before the stored references are dropped, since each reference is
        // needed to reach its view.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        btnLuruView.setOnClickListener(null);
        btnLuruView = null;
        btnYuyueView.setOnClickListener(null);
        btnYuyueView = null;
        btnChakanView.setOnClickListener(null);
        btnChakanView = null;
        btnZhanshiView.setOnClickListener(null);
        btnZhanshiView = null;
    }
}
