/*
 * Fills a photo grid from the ImageInfo list passed to setSelectedPhotos, and shows nothing until
 * a list is set. Each cell loads its picture through Glide, either as a URL or as a local file,
 * depending on the path's scheme prefix. The delete button edits that list and then calls
 * notifyDataSetChanged. For a network photo it first sends a BaseApi delete request keyed by the
 * image id.
 */
package com.brarania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarania.app.R;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.model.ImageInfo;
import com.brarania.app.util.JsonUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Grid of a report's photos, each a thumbnail with an optional delete button. It keeps the
 * caller's list itself, so a delete here also removes the photo from that list.
 */
public class PhotoSelectedAdapter extends BaseAdapter {

    private Context mContext;
    private List<ImageInfo> selectedPhotos;
    private boolean showDelBtn;
    /**
     * Request body for deletes, reused on each click and cleared first so it only ever carries the
     * current imgId.
     */
    private Map<String, Object> mMap = new HashMap<>();

    public PhotoSelectedAdapter(Context context) {
        this.mContext = context;
    }

    public void setSelectedPhotos(List<ImageInfo> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
    }

    /**
     * Read during getView, so a change shows only once the grid redraws, for example after
     * notifyDataSetChanged.
     */
    public void setShowDelBtn(boolean showDelBtn) {
        this.showDelBtn = showDelBtn;
    }

    @Override
    public int getCount() {
        return selectedPhotos == null ? 0 : selectedPhotos.size();
    }

    @Override
    public ImageInfo getItem(int position) {
        return selectedPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the cell the grid's layout
            // params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String imgPath = getItem(position).getImgurl();
        final boolean remote = imgPath.startsWith("http://") || imgPath.startsWith("https://");
        if (remote) {
            Glide.with(mContext).load(imgPath).into(holder.mIvPhoto);
        } else {
            Glide.with(mContext).load(new File(imgPath)).into(holder.mIvPhoto);
        }
        // Set on every bind because a recycled cell keeps the visibility its previous item left.
        holder.mIvDel.setVisibility(showDelBtn ? View.VISIBLE : View.GONE);
        // Each bind installs a new listener that captures this position and the remote flag,
        // replacing whatever a recycled cell carried.
        holder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remote photos are also deleted on the server, whatever it answers.
                if (remote) {
                    mMap.clear();
                    mMap.put("imgId", selectedPhotos.get(position).getImgid());
                    BaseApi.deleteReportImg(JsonUtils.toJson(mMap), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {

                        }
                    });
                }
                // The local removal runs at once, without waiting for the server request to
                // finish.
                selectedPhotos.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvPhoto;
        ImageView mIvDel;

        ViewHolder(View view) {
            mIvPhoto = view.findViewById(R.id.iv_photo);
            mIvDel = view.findViewById(R.id.iv_del);
        }
    }
}
