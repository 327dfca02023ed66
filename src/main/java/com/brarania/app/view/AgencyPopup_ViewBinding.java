/*
 * Binds the popup's list view field by its resource id and clears it again on unbind.
 */
package com.brarania.app.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class AgencyPopup_ViewBinding implements Unbinder {
  private AgencyPopup target;

  public AgencyPopup_ViewBinding(AgencyPopup target, View source) {
    this.target = target;

    // Throws if the source has no view with id lv, or if that view is not a ListView.
    target.mlv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mlv'", ListView.class);
  }

  @Override
  public void unbind() {
    AgencyPopup target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlv = null;
  }
}
