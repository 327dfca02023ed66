/*
 * Links the fragment's two view fields to views in its inflated layout. The constructor looks each
 * view up by id and assigns it. unbind clears both fields and the stored target, so calling it a
 * second time throws.
 */
package com.brarania.app.gonggao;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarania.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TongZhiFragment_ViewBinding implements Unbinder {
  private TongZhiFragment target;

  public TongZhiFragment_ViewBinding(TongZhiFragment target, View source) {
    this.target = target;

    // Fails if the id is missing from the layout or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_tongzhi, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.gonggao = Utils.findRequiredViewAsType(source, R.id.rlv_tongzhi, "field 'gonggao'", WrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    TongZhiFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.gonggao = null;
  }
}
