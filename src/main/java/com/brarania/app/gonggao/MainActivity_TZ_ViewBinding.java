/*
 * Binds MainActivity_TZ's title views, tab layout and pager by id and routes back-button clicks to
 * onViewClicked. The activity reaches it through ButterKnife.bind, and unbind undoes every
 * assignment.
 */
package com.brarania.app.gonggao;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class MainActivity_TZ_ViewBinding implements Unbinder {
  private MainActivity_TZ target;

  private View titleBackView;

  public MainActivity_TZ_ViewBinding(MainActivity_TZ target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_TZ_ViewBinding(final MainActivity_TZ target, View source) {
    this.target = target;

    View view;
    target.mTitletextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitletextview'", TextView.class);
    target.mTitleperson = Utils.findRequiredViewAsType(source, R.id.title_person, "field 'mTitleperson'", ImageView.class);
    // The field tltongzhi is bound to id tl_tongzhi and viewPager to vp_tongzhi. The quoted text
    // only names the field in the error thrown when the view is absent or of the wrong class.
    target.tltongzhi = Utils.findRequiredViewAsType(source, R.id.tl_tongzhi, "field 'tltongzhi'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_tongzhi, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity_TZ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitletextview = null;
    target.mTitleperson = null;
    target.tltongzhi = null;
    target.viewPager = null;

    // The listener is removed before the view reference is dropped, so the back button stops
    // calling into a finished activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
