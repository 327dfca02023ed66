/*
 * Fills and clears the three view fields of a PanoChooseAdapter.ViewHolder. The constructor looks
 * each view up by id under the row's root view and casts it to the field's type, and unbind sets
 * all three back to null.
 */
package com.brarania.app.panorama.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class PanoChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PanoChooseAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the stated class, so
   * the row layout must contain all three views.
   */
  public PanoChooseAdapter$ViewHolder_ViewBinding(PanoChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageButton.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", EditText.class);
  }

  @Override
  public void unbind() {
    PanoChooseAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mIvDel = null;
    target.mTvDesc = null;
  }
}
