/*
 * Assigns AdvertisingForDetails' title TextView and WebView fields from its layout and clears them
 * on unbind. Lookups go through Utils.findRequiredViewAsType, which fails when an id is absent or
 * the view has another type.
 */
package com.brarania.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class AdvertisingForDetails_ViewBinding implements Unbinder {
  private AdvertisingForDetails target;

  @UiThread
  public AdvertisingForDetails_ViewBinding(AdvertisingForDetails target) {
    // Searches from the window's decor view, so it only finds views after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingForDetails_ViewBinding(AdvertisingForDetails target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingForDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.mTitleTextView = null;
    target.webView = null;
  }
}
