/*
 * Binds ServiceAdapter.ViewHolder's seven TextViews to their ids in a service-order row, including
 * the view with the btn_retest id, which is stored as mItemTvRetest. unbind() clears them again.
 * Every lookup is required, so a row layout that lacks any of these ids fails as soon as a holder
 * is created.
 */
package com.brarania.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class ServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.ViewHolder target;

  public ServiceAdapter$ViewHolder_ViewBinding(ServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mItemTvNo = Utils.findRequiredViewAsType(source, R.id.item_tv_no, "field 'mItemTvNo'", TextView.class);
    target.mItemTvXq = Utils.findRequiredViewAsType(source, R.id.item_tv_xq, "field 'mItemTvXq'", TextView.class);
    target.mItemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'mItemTvName'", TextView.class);
    target.mItemTvPhone = Utils.findRequiredViewAsType(source, R.id.item_tv_phone, "field 'mItemTvPhone'", TextView.class);
    target.mItemTvAddress = Utils.findRequiredViewAsType(source, R.id.item_tv_address, "field 'mItemTvAddress'", TextView.class);
    target.mItemTvStatus = Utils.findRequiredViewAsType(source, R.id.item_tv_status, "field 'mItemTvStatus'", TextView.class);
    // The btn_retest view is cast to TextView, so that id must belong to a TextView or a subclass
    // such as Button.
    target.mItemTvRetest = Utils.findRequiredViewAsType(source, R.id.btn_retest, "field 'mItemTvRetest'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTvNo = null;
    target.mItemTvXq = null;
    target.mItemTvName = null;
    target.mItemTvPhone = null;
    target.mItemTvAddress = null;
    target.mItemTvStatus = null;
    target.mItemTvRetest = null;
  }
}
