/*
 * Wires the seven clickable views of the MainActivity_FG layout to its onViewClicked method, each
 * through a debouncing click listener, and keeps every view so that unbind can detach it again.
 * The one-argument constructor binds against the activity's decor view, and the two-argument one
 * accepts any root view that contains all seven IDs.
 */
package com.brarania.app.yanshou;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class MainActivity_FG_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private MainActivity_FG target;

    private View titleBackView;
    private View btnLuruView;
    private View btnYanshouView;
    private View btnChakanView;
    private View btnUploadView;
    private View btnManualView;
    private View btnPanoramaView;

    public MainActivity_FG_ViewBinding(MainActivity_FG target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an ID is missing from source, so the layout must contain all
     * seven views; the quoted text only names the method in that error message.
     */
    public MainActivity_FG_ViewBinding(final MainActivity_FG target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        titleBackView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap starts only one screen.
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
        view = Utils.findRequiredView(source, R.id.btn_manual, "method 'onViewClicked'");
        btnManualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_panorama, "method 'onViewClicked'");
        btnPanoramaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException. Setting the listeners to null means the
        // views no longer hold the anonymous listeners, and through them the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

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
        btnManualView.setOnClickListener(null);
        btnManualView = null;
        btnPanoramaView.setOnClickListener(null);
        btnPanoramaView = null;
    }
}
