/*
 * Binds MainActivity's view fields and click handling for ButterKnife. The constructor finds each
 * required view by id under a source view, which defaults to the window's decor view, and casts it
 * into the activity's field. Seven views get a DebouncingOnClickListener that forwards to
 * onViewClicked, and layout_test is bound without one. The clickable views are kept in fields so
 * that unbind, which works only once, can remove their listeners and clear every activity
 * reference.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound. unbind uses it to detect a second call.
     */
    private MainActivity target;

    /**
     * Kept only so unbind can detach each listener.
     */
    private View mIvModeNormalView;
    private View mIvModeSmartView;
    private View mLayoutShopView;
    private View mLayoutQueryView;
    private View mLayoutHomeView;
    private View mLayoutSettingView;
    private View mLayoutMallView;

    /**
     * Uses the decor view as the search root, so any id in the activity's layout can be found.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing, with the quoted description in the error. A layout
     * without any of these eight ids fails during binding rather than on a later click.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_mode_normal, "field 'mIvModeNormal' and method 'onViewClicked'");
        target.mIvModeNormal = Utils.castView(view, R.id.iv_mode_normal, "field 'mIvModeNormal'", ImageView.class);
        mIvModeNormalView = view;
        // The debouncing listener drops a click that arrives before the previous click's dispatch
        // has finished, so a quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mode_smart, "field 'mIvModeSmart' and method 'onViewClicked'");
        target.mIvModeSmart = Utils.castView(view, R.id.iv_mode_smart, "field 'mIvModeSmart'", ImageView.class);
        mIvModeSmartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // layout_test gets a field only. Clicks on it never reach onViewClicked.
        target.mLayoutTest = Utils.findRequiredViewAsType(source, R.id.layout_test, "field 'mLayoutTest'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_shop, "field 'mLayoutShop' and method 'onViewClicked'");
        target.mLayoutShop = Utils.castView(view, R.id.layout_shop, "field 'mLayoutShop'", LinearLayout.class);
        mLayoutShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_query, "field 'mLayoutQuery' and method 'onViewClicked'");
        target.mLayoutQuery = Utils.castView(view, R.id.layout_query, "field 'mLayoutQuery'", LinearLayout.class);
        mLayoutQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_home, "field 'mLayoutHome' and method 'onViewClicked'");
        target.mLayoutHome = Utils.castView(view, R.id.layout_home, "field 'mLayoutHome'", LinearLayout.class);
        mLayoutHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting, "field 'mLayoutSetting' and method 'onViewClicked'");
        target.mLayoutSetting = Utils.castView(view, R.id.layout_setting, "field 'mLayoutSetting'", LinearLayout.class);
        mLayoutSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mall, "field 'mLayoutMall' and method 'onViewClicked'");
        target.mLayoutMall = Utils.castView(view, R.id.layout_mall, "field 'mLayoutMall'", LinearLayout.class);
        mLayoutMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears the target first, so a repeated call throws IllegalStateException instead of touching
     * released views.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvModeNormal = null;
        target.mIvModeSmart = null;
        target.mLayoutTest = null;
        target.mLayoutShop = null;
        target.mLayoutQuery = null;
        target.mLayoutHome = null;
        target.mLayoutSetting = null;
        target.mLayoutMall = null;

        // Removing each listener breaks the view-to-activity reference that the anonymous
        // listeners hold through target.
        mIvModeNormalView.setOnClickListener(null);
        mIvModeNormalView = null;
        mIvModeSmartView.setOnClickListener(null);
        mIvModeSmartView = null;
        mLayoutShopView.setOnClickListener(null);
        mLayoutShopView = null;
        mLayoutQueryView.setOnClickListener(null);
        mLayoutQueryView = null;
        mLayoutHomeView.setOnClickListener(null);
        mLayoutHomeView = null;
        mLayoutSettingView.setOnClickListener(null);
        mLayoutSettingView = null;
        mLayoutMallView.setOnClickListener(null);
        mLayoutMallView = null;
    }
}
