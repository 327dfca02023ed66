/*
 * Connects ManagePanoActivity's album thumbnail and count views, plus its five buttons (connect
 * camera, edit, new, example, album), to the layout. Every click goes to onViewClicked, which
 * tells the buttons apart by view id. Each clickable view is kept in a field so that unbind can
 * remove its listener.
 */
package com.brarania.app.panorama.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class ManagePanoActivity_ViewBinding implements Unbinder {
  private ManagePanoActivity target;

  private View viewConnectCamera;

  private View viewEditPanorama;

  private View viewNewPanorama;

  private View viewPanoramaExample;

  private View viewPanoramaAlbum;

  public ManagePanoActivity_ViewBinding(ManagePanoActivity target) {
    // With no explicit root, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ManagePanoActivity_ViewBinding(final ManagePanoActivity target, View source) {
    this.target = target;

    View view;
    // Both fields must exist with the given types, or binding throws an exception naming the
    // field. loadLocalAblumThumb relies on them being set in onCreate before onResume runs.
    target.mIvAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mIvAlbum'", ImageView.class);
    target.mTvAlbumCount = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'mTvAlbumCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_connect_camera, "method 'onViewClicked'");
    viewConnectCamera = view;
    // Debouncing drops a rapid second tap. This matters for connect camera, because each click
    // there shows a progress dialog and starts a connection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_panorama, "method 'onViewClicked'");
    viewEditPanorama = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_panorama, "method 'onViewClicked'");
    viewNewPanorama = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_panorama_example, "method 'onViewClicked'");
    viewPanoramaExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_panorama_album, "method 'onViewClicked'");
    viewPanoramaAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ManagePanoActivity target = this.target;
    // Unbinding twice fails, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners releases the views' and this binding's hold on the
    // activity; after this the activity's view fields are null.
    target.mIvAlbum = null;
    target.mTvAlbumCount = null;

    viewConnectCamera.setOnClickListener(null);
    viewConnectCamera = null;
    viewEditPanorama.setOnClickListener(null);
    viewEditPanorama = null;
    viewNewPanorama.setOnClickListener(null);
    viewNewPanorama = null;
    viewPanoramaExample.setOnClickListener(null);
    viewPanoramaExample = null;
    viewPanoramaAlbum.setOnClickListener(null);
    viewPanoramaAlbum = null;
  }
}
