/*
 * Binds ScoreAdapter.ViewHolder to one inflated score row: the constructor looks up the three
 * TextViews by id and stores them on the holder, and unbind() sets them back to null. Binding has
 * to happen before unbind(), and unbind() works only once.
 */
package com.brarania.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class ScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScoreAdapter.ViewHolder target;

  public ScoreAdapter$ViewHolder_ViewBinding(ScoreAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFrom = null;
    target.mTvDate = null;
    target.mTvScore = null;
  }
}
