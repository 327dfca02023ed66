/*
 * Binds UserInfoActivity to its layout: it looks up 34 views by resource id and stores them in the
 * activity's fields. It then attaches click handlers to 17 more views, each forwarding to the
 * activity's single onViewClicked method. A constructor does all lookups and wiring at once, and
 * unbind reverses both steps. The binder and the activity share state only through the activity's
 * fields and the private references kept here. Create one binder after the layout is inflated, and
 * call unbind at most once.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

/**
 * Implements the Butter Knife Unbinder contract, so the activity can hold this object and release
 * its views through unbind without knowing about the fields below.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value here is how unbind
   * detects that bindings were already released.
   */
  private UserInfoActivity target;

  /**
   * Click-only views are kept here rather than on the activity because the activity never reads
   * them; unbind needs these references to remove the listeners it installed.
   */
  private View titleBackView;

  private View btnEditInfoView;

  private View btnEditPasswordView;

  private View btnSlfwkView;

  private View btnWyyView;

  private View btnYyyView;

  private View btnYwcView;

  private View btnPlay1View;

  private View btnPlay2View;

  private View btnEnterView;

  private View btnYanshou1View;

  private View btnYanshou2View;

  private View btnYanshou3View;

  private View btnYanshou4View;

  private View btnYanshou5View;

  private View btnYanshou6View;

  private View btnScoreView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole window. Call this only after the activity has set its content view, or the required
   * lookups find nothing and throw.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because each anonymous click listener below captures it. Lookups run in
   * order, and the first missing or wrongly typed view aborts construction with an exception. That
   * leaves earlier fields assigned but no listeners attached.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, stored in its private field, then
    // given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text only feeds that error message, naming the activity field that
    // failed to bind.
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mTitlePerson = Utils.findRequiredViewAsType(source, R.id.title_person, "field 'mTitlePerson'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'mTvAlias'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvWyy = Utils.findRequiredViewAsType(source, R.id.tv_wyy, "field 'mTvWyy'", TextView.class);
    target.mTvYyy = Utils.findRequiredViewAsType(source, R.id.tv_yyy, "field 'mTvYyy'", TextView.class);
    target.mTvYwc = Utils.findRequiredViewAsType(source, R.id.tv_ywc, "field 'mTvYwc'", TextView.class);
    // The layout containers bound here and below are typed as LinearLayout, so changing their type
    // in the XML breaks binding at runtime, not at compile time.
    target.mLayoutYuyue = Utils.findRequiredViewAsType(source, R.id.layout_yuyue, "field 'mLayoutYuyue'", LinearLayout.class);
    target.mTvYsCount1 = Utils.findRequiredViewAsType(source, R.id.tv_ys_count1, "field 'mTvYsCount1'", TextView.class);
    target.mTvYsCount2 = Utils.findRequiredViewAsType(source, R.id.tv_ys_count2, "field 'mTvYsCount2'", TextView.class);
    target.mTvYsCount3 = Utils.findRequiredViewAsType(source, R.id.tv_ys_count3, "field 'mTvYsCount3'", TextView.class);
    target.mTvYsCount4 = Utils.findRequiredViewAsType(source, R.id.tv_ys_count4, "field 'mTvYsCount4'", TextView.class);
    target.mLayoutYanshou = Utils.findRequiredViewAsType(source, R.id.layout_yanshou, "field 'mLayoutYanshou'", LinearLayout.class);
    target.mTvKyfwk = Utils.findRequiredViewAsType(source, R.id.tv_kyfwk, "field 'mTvKyfwk'", TextView.class);
    target.mLayoutSlfwk = Utils.findRequiredViewAsType(source, R.id.layout_slfwk, "field 'mLayoutSlfwk'", LinearLayout.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'mLayout1'", LinearLayout.class);
    // The two divider fields are bound as plain View with no cast, so any view type with these ids
    // satisfies the lookup.
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
    target.mDivider6 = Utils.findRequiredView(source, R.id.divider_6, "field 'mDivider6'");
    target.mTvYsCount6 = Utils.findRequiredViewAsType(source, R.id.tv_ys_count6, "field 'mTvYsCount6'", TextView.class);
    target.mLayout6 = Utils.findRequiredViewAsType(source, R.id.layout_6, "field 'mLayout6'", LinearLayout.class);
    target.mTvYsCount5 = Utils.findRequiredViewAsType(source, R.id.tv_ys_count5, "field 'mTvYsCount5'", TextView.class);
    target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'mTvTips1'", TextView.class);
    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'mTvTips2'", TextView.class);
    target.mTvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips3, "field 'mTvTips3'", TextView.class);
    target.mTvTips4 = Utils.findRequiredViewAsType(source, R.id.tv_tips4, "field 'mTvTips4'", TextView.class);
    target.mTvTips5 = Utils.findRequiredViewAsType(source, R.id.tv_tips5, "field 'mTvTips5'", TextView.class);
    target.mTvTips6 = Utils.findRequiredViewAsType(source, R.id.tv_tips6, "field 'mTvTips6'", TextView.class);
    target.mLayoutPhilips = Utils.findRequiredViewAsType(source, R.id.layout_philips, "field 'mLayoutPhilips'", LinearLayout.class);
    target.mLayoutVideoMachine = Utils.findRequiredViewAsType(source, R.id.layout_video_machine, "field 'mLayoutVideoMachine'", LinearLayout.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mLayoutScore = Utils.findRequiredViewAsType(source, R.id.layout_score, "field 'mLayoutScore'", LinearLayout.class);
    // For views bound only to receive clicks, the description names the target method instead of a
    // field. A missing id here reports "method 'onViewClicked'" in the exception.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending on the main thread. A quick double tap on one button, or taps on two buttons,
    // therefore yield a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each of the 17 listeners in this constructor makes this same call and passes the clicked
        // view. The activity has to tell buttons apart by that view, for example by its id, since
        // nothing else differs between calls.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_info, "method 'onViewClicked'");
    btnEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_password, "method 'onViewClicked'");
    btnEditPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_slfwk, "method 'onViewClicked'");
    btnSlfwkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wyy, "method 'onViewClicked'");
    btnWyyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yyy, "method 'onViewClicked'");
    btnYyyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ywc, "method 'onViewClicked'");
    btnYwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play1, "method 'onViewClicked'");
    btnPlay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play2, "method 'onViewClicked'");
    btnPlay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Wiring follows the same three steps for every button. A new clickable view needs a field, a
    // block like this one, and a matching pair of lines in unbind, or its listener is never
    // removed.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yanshou1, "method 'onViewClicked'");
    btnYanshou1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yanshou2, "method 'onViewClicked'");
    btnYanshou2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yanshou3, "method 'onViewClicked'");
    btnYanshou3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yanshou4, "method 'onViewClicked'");
    btnYanshou4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yanshou5, "method 'onViewClicked'");
    btnYanshou5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Six numbered buttons share this pattern and all reach the same handler. Their numbering
    // lines up with the six count and tips text views bound above, but nothing here links a button
    // to its texts.
    view = Utils.findRequiredView(source, R.id.btn_yanshou6, "method 'onViewClicked'");
    btnYanshou6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_score, "method 'onViewClicked'");
    btnScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases everything the constructor set up. After this returns, the activity's bound fields
   * are null, so activity code that runs later must not dereference them.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call finds target already null and throws, so the owner must guard against
    // unbinding twice, for example across repeated teardown callbacks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so that even if a later step failed, a retry would be reported
    // as already cleared instead of running half again.
    this.target = null;

    // The view fields are nulled in the same set the constructor assigned. A field added to the
    // constructor but not here would keep its view reachable from the activity.
    target.mTitleTextview = null;
    target.mTitlePerson = null;
    target.mTvName = null;
    target.mTvAlias = null;
    target.mTvPhone = null;
    target.mTvArea = null;
    target.mTvAddress = null;
    target.mTvWyy = null;
    target.mTvYyy = null;
    target.mTvYwc = null;
    target.mLayoutYuyue = null;
    target.mTvYsCount1 = null;
    target.mTvYsCount2 = null;
    target.mTvYsCount3 = null;
    target.mTvYsCount4 = null;
    target.mLayoutYanshou = null;
    target.mTvKyfwk = null;
    target.mLayoutSlfwk = null;
    target.mLayout1 = null;
    target.mDivider1 = null;
    target.mDivider6 = null;
    target.mTvYsCount6 = null;
    target.mLayout6 = null;
    target.mTvYsCount5 = null;
    target.mTvTips1 = null;
    target.mTvTips2 = null;
    target.mTvTips3 = null;
    target.mTvTips4 = null;
    target.mTvTips5 = null;
    target.mTvTips6 = null;
    target.mLayoutPhilips = null;
    target.mLayoutVideoMachine = null;
    target.mTvScore = null;
    target.mLayoutScore = null;

    // Removing each listener drops the anonymous listener, which holds the activity through the
    // captured target. The view is then nulled so this binder no longer references it. Each of
    // these fields is non-null here because the constructor only completes after assigning all 17.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnEditInfoView.setOnClickListener(null);
    btnEditInfoView = null;
    btnEditPasswordView.setOnClickListener(null);
    btnEditPasswordView = null;
    btnSlfwkView.setOnClickListener(null);
    btnSlfwkView = null;
    btnWyyView.setOnClickListener(null);
    btnWyyView = null;
    btnYyyView.setOnClickListener(null);
    btnYyyView = null;
    btnYwcView.setOnClickListener(null);
    btnYwcView = null;
    btnPlay1View.setOnClickListener(null);
    btnPlay1View = null;
    btnPlay2View.setOnClickListener(null);
    btnPlay2View = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    btnYanshou1View.setOnClickListener(null);
    btnYanshou1View = null;
    btnYanshou2View.setOnClickListener(null);
    btnYanshou2View = null;
    btnYanshou3View.setOnClickListener(null);
    btnYanshou3View = null;
    btnYanshou4View.setOnClickListener(null);
    btnYanshou4View = null;
    btnYanshou5View.setOnClickListener(null);
    btnYanshou5View = null;
    btnYanshou6View.setOnClickListener(null);
    btnYanshou6View = null;
    // This is the last of the 17 click views; after this line the binder holds no views and no
    // activity.
    btnScoreView.setOnClickListener(null);
    btnScoreView = null;
  }
}
