/*
 * ButterKnife binding for RedeemActivity: the constructor looks up each required view by id, casts
 * it and stores it in the activity's fields. It then sets debouncing click listeners on the back,
 * address, minus, plus and redeem views; all five call onViewClicked, which tells them apart by
 * id. The five clickable views are kept so unbind can remove their listeners after nulling the
 * activity's view fields. Bind once per activity; a second unbind throws.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class RedeemActivity_ViewBinding implements Unbinder {
  private RedeemActivity target;

  private View titleBackView;

  private View layoutAddressView;

  private View btnMinusView;

  private View btnPlusView;

  private View btnRedeemView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public RedeemActivity_ViewBinding(RedeemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedeemActivity_ViewBinding(final RedeemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so layout mismatches show up at bind time instead of as later nulls.
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'mIvThumbnail'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvUseScore = Utils.findRequiredViewAsType(source, R.id.tv_use_score, "field 'mTvUseScore'", TextView.class);
    // The description names the target method in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_minus, "method 'onViewClicked'");
    btnMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_plus, "method 'onViewClicked'");
    btnPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redeem, "method 'onViewClicked'");
    btnRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedeemActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second call fails here instead
    // of touching already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mTvAddress = null;
    target.mTvContact = null;
    target.mIvThumbnail = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvAmount = null;
    target.mTvScore = null;
    target.mTvNum = null;
    target.mEtRemark = null;
    target.mTvUseScore = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    btnMinusView.setOnClickListener(null);
    btnMinusView = null;
    btnPlusView.setOnClickListener(null);
    btnPlusView = null;
    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;
  }
}
