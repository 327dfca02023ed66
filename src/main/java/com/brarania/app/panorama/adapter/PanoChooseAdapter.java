/*
 * Supplies list rows for a list of photos, each row showing the image, a delete button and a
 * remark field. getView loads the image from a URL or from a local file depending on the path
 * prefix, and sets two click handlers. The remark field opens a choice dialog that can lead on to
 * a free-text dialog. The delete button removes the entry, first asking the server to delete it
 * when the path is remote. Remarks are written into the ImageInfo itself, so a recycled row shows
 * the right text when it is bound again.
 */
package com.brarania.app.panorama.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icatch.panorama.utils.GlideUtils;
import com.brarania.app.R;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.model.ImageInfo;
import com.brarania.app.util.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PanoChooseAdapter extends BaseAdapter {

  /**
   * Remark labels offered in the choice dialog; shwoChooseDialog treats the last entry as the one
   * that opens free-text input, so it must stay last.
   */
  private final String[] ITEMS = {"厨房",
        "主卫生间",
        "客卫生间",
        "走廊过道",
        "阳台",
        "主卧",
      "次卧","客厅","其他"};
  private Context mContext;
  /**
   * Held by reference, not copied, so deletions made here also change the caller's list; a null
   * list shows as empty.
   */
  List<ImageInfo> selectedPhotos;
  private LayoutInflater inflater;
  /**
   * Request body reused for each deletion; it is cleared before use so that only imgId is sent.
   */
  private Map<String,Object> mMap = new HashMap<>();
  private boolean showDelBtn;

  public List<ImageInfo> getSelectedPhotos() {
    return selectedPhotos;
  }

  /**
   * Neither this nor setShowDelBtn refreshes the list; the caller must call notifyDataSetChanged
   * for the rows to pick up the change.
   */
  public void setSelectedPhotos(List<ImageInfo> selectedPhotos) {
    this.selectedPhotos = selectedPhotos;
  }

  public boolean isShowDelBtn() {
    return showDelBtn;
  }

  public void setShowDelBtn(boolean showDelBtn) {
    this.showDelBtn = showDelBtn;
  }

  /**
   * Leaves selectedPhotos null, so the list stays empty until setSelectedPhotos is called.
   */
  public PanoChooseAdapter(Context mContext) {
    this.mContext = mContext;
    inflater = LayoutInflater.from(mContext);
  }

  public PanoChooseAdapter(Context mContext,List<ImageInfo> selectedPhotos,boolean showDelBtn) {
    this.selectedPhotos = selectedPhotos;
    this.mContext = mContext;
    this.showDelBtn = showDelBtn;
    inflater = LayoutInflater.from(mContext);
  }

  @Override public int getCount() {
    // Reporting 0 for a null list keeps getView and getItem from being reached before a list is
    // set.
    return selectedPhotos == null ? 0 : selectedPhotos.size();
  }

  @Override public ImageInfo getItem(int position) {
    return selectedPhotos.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    final ViewHolder holder;
    // A recycled row keeps its ViewHolder in the tag, so views are looked up only when a row is
    // first inflated.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_choose_photo, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    final ImageInfo imageInfo = getItem(position);
    String imgPath = imageInfo.getImgurl();
    if (imgPath.startsWith("http://")||imgPath.startsWith("https://")){
      GlideUtils.loadImageViewCenterCorp(mContext,imgPath,holder.mIvPhoto,R.mipmap.ic_img_loading,R.mipmap.ic_img_failed);
    }else {
      GlideUtils.loadImageViewCenterCorp(mContext,new File(imgPath),holder.mIvPhoto,R.mipmap.ic_img_loading,R.mipmap.ic_img_failed);
    }
    holder.mTvDesc.setText(imageInfo.getRemark());
    // INVISIBLE rather than GONE keeps the button's space, so the row layout is the same either
    // way.
    holder.mIvDel.setVisibility(showDelBtn?View.VISIBLE:View.INVISIBLE);
    // Listeners are set again on every bind, so a recycled row's handlers always refer to the
    // current position and ImageInfo.
    holder.mTvDesc.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        shwoChooseDialog(imageInfo,holder.mTvDesc);
      }
    });

    holder.mIvDel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The server call is made only for remote entries; the entry is removed locally in every
        // case, without waiting for the response.
        String imgPath = selectedPhotos.get(position).getImgurl();
        // Remote images are also deleted on the server
        if (imgPath.startsWith("http://")||imgPath.startsWith("https://")){
          mMap.clear();
          mMap.put("imgId",selectedPhotos.get(position).getImgid());
          BaseApi.deleteReportImg(JsonUtils.toJson(mMap),new StringCallback() {
            @Override public void onError(Call call, Exception e) {

            }

            @Override public void onResponse(String response) {

            }
          });

        }
        // Removal shifts later items down by one, so with three photos, deleting position 0 makes
        // the old position 1 the new 0; notifyDataSetChanged rebinds every row so their handlers
        // capture the new positions.
        selectedPhotos.remove(position);
        notifyDataSetChanged();
      }
    });
    return convertView;
  }

  private void shwoChooseDialog(final ImageInfo imageInfo, final EditText textView) {
    AlertDialog alertDialog = new AlertDialog.Builder(mContext)
        .setItems(ITEMS, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // The chosen label is applied at once, so picking the last entry and then cancelling
            // the input dialog leaves that label as the remark.
            textView.setText(ITEMS[which]);
            imageInfo.setRemark(ITEMS[which]);
            // The last item lets the user type a custom remark
            if (which ==ITEMS.length-1){
              inputDialog( imageInfo,textView);
            }
          }
        }).create();
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }

  /**
   * Empty or whitespace-only input is ignored, which keeps the remark the choice dialog set.
   */
  private void inputDialog(final ImageInfo imageInfo, final EditText textView) {
    final EditText editText = new EditText(mContext);
    editText.setSingleLine();
    AlertDialog dialog = new AlertDialog.Builder(mContext)
        .setTitle("请输入")
        .setView(editText)
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            String text = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(text)){
              textView.setText(text);
              imageInfo.setRemark(text);
            }

          }
        })
        .setNegativeButton("取消", null)
        .create();
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * ButterKnife.bind fills these fields through PanoChooseAdapter$ViewHolder_ViewBinding, which
   * requires all three ids in item_choose_photo.
   */
  static class ViewHolder {
    @BindView(R.id.iv_photo) ImageView mIvPhoto;
    @BindView(R.id.iv_del) ImageButton mIvDel;
    @BindView(R.id.tv_desc) EditText mTvDesc;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
