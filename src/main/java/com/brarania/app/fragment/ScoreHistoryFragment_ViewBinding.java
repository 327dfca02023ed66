/*
 * Binds ScoreHistoryFragment's mLv and mRefreshLayout by id from the inflated view.
 * Utils.findRequiredViewAsType fails when either is missing or of the wrong type. unbind nulls
 * both fields and the target, so calling it twice throws IllegalStateException.
 */
package com.brarania.app.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarania.app.R;

public class ScoreHistoryFragment_ViewBinding implements Unbinder {
  private ScoreHistoryFragment target;

  public ScoreHistoryFragment_ViewBinding(ScoreHistoryFragment target, View source) {
    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    ScoreHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mRefreshLayout = null;
  }
}
