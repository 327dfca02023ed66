/*
 * Connects ScoreActivity to its views. The constructor finds the score texts, tab layout, pager,
 * chooser and tips text in the given root and assigns them to the activity's fields. The chooser,
 * back and redeem-history buttons each get a debounced listener that forwards to the single
 * onViewClicked, which branches on the view id. unbind nulls every field, detaches all three
 * listeners, and throws on a second call because target is cleared first.
 */
package com.brarania.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  private View titleChooseView;

  private View titleBackView;

  private View btnRedeemHistoryView;

  @UiThread
  public ScoreActivity_ViewBinding(ScoreActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    View view;
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvScoreRemind = Utils.findRequiredViewAsType(source, R.id.tv_score_remind, "field 'mTvScoreRemind'", TextView.class);
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTl'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // title_choose is both a field and a click target, so it is found as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_choose, "field 'mTitleChoose' and method 'onViewClicked'");
    target.mTitleChoose = Utils.castView(view, R.id.title_choose, "field 'mTitleChoose'", TextView.class);
    titleChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvScoreTips is bound here, although ScoreActivity never reads it.
    target.tvScoreTips = Utils.findRequiredViewAsType(source, R.id.tv_score_tips, "field 'tvScoreTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redeem_history, "method 'onViewClicked'");
    btnRedeemHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScore = null;
    target.mTvScoreRemind = null;
    target.mTl = null;
    target.mVp = null;
    target.mTitleChoose = null;
    target.tvScoreTips = null;

    // All three listeners are removed so the buttons no longer reference the activity.
    titleChooseView.setOnClickListener(null);
    titleChooseView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnRedeemHistoryView.setOnClickListener(null);
    btnRedeemHistoryView = null;
  }
}
