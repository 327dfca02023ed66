/*
 * Wires GindeActivity_ZP to its layout. The constructor fills the title text and WebView fields by
 * id and sends back-view clicks to onViewClicked through a debounced listener. unbind clears those
 * fields, removes the listener and drops the stored view. It may run only once; a second call
 * throws IllegalStateException.
 */
package com.brarania.app.yuyue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class GindeActivity_ZP_ViewBinding implements Unbinder {
    private GindeActivity_ZP target;

    private View titleBackView;

    public GindeActivity_ZP_ViewBinding(GindeActivity_ZP target) {
        // The window's decor view is the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public GindeActivity_ZP_ViewBinding(final GindeActivity_ZP target, View source) {
        this.target = target;

        View view;
        target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
        // If no view has this id, or it is not a WebView, this fails with a message naming
        // mWbZhanshi.
        target.mWbZhanshi = Utils.findRequiredViewAsType(source, R.id.wb_zhanshi, "field 'mWbZhanshi'", WebView.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        // The back view is kept in a field only so unbind can remove its listener.
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GindeActivity_ZP target = this.target;
        // Checking target and then nulling it means unbind succeeds only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextview = null;
        target.mWbZhanshi = null;

        // The listener is removed before the reference is dropped, since the reference is needed
        // to reach the view.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
