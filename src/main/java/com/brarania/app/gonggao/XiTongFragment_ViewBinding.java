/*
 * ButterKnife.bind creates this class, which finds both required views by id and assigns them to
 * the fragment's fields. A lookup fails if a view is missing or has the wrong type. unbind sets
 * the fields to null again and can run only once.
 */
package com.brarania.app.gonggao;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarania.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XiTongFragment_ViewBinding implements Unbinder {
  private XiTongFragment target;

  public XiTongFragment_ViewBinding(XiTongFragment target, View source) {
    this.target = target;

    target.gonggao = Utils.findRequiredViewAsType(source, R.id.rlv_gonggao, "field 'gonggao'", WrapRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    XiTongFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gonggao = null;
    target.mRefreshLayout = null;
  }
}
