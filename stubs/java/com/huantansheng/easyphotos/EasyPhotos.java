// Stands in for the EasyPhotos album library: createAlbum(...) builds and starts the picker
// (ui.EasyPhotosActivity), whose result comes back to the caller's onActivityResult.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class EasyPhotos {

    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, null, isShowCamera, imageEngine);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(null, fragment, isShowCamera, imageEngine);
    }

    /**
     * Offers only a few of the EasyPhotos builder options; setters such as setSelectedPhotos are
     * absent.
     */
    public static class AlbumBuilder {

        private Activity activity;
        private Fragment fragment;
        private boolean showCamera;
        private ImageEngine imageEngine;
        private String authority;
        private int count = 1;
        private boolean gif;

        AlbumBuilder(Activity activity, Fragment fragment, boolean showCamera, ImageEngine imageEngine) {
            this.activity = activity;
            this.fragment = fragment;
            this.showCamera = showCamera;
            this.imageEngine = imageEngine;
        }

        public AlbumBuilder setFileProviderAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        /**
         * The flag is ignored here; in EasyPhotos it shows or hides the puzzle entry in the album.
         */
        public AlbumBuilder setPuzzleMenu(boolean puzzleMenu) {
            return this;
        }

        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public AlbumBuilder setGif(boolean gif) {
            this.gif = gif;
            return this;
        }

        public void start(int requestCode) {
            EasyPhotosActivity.imageEngine = imageEngine;
            Activity from = activity != null ? activity : fragment.getActivity();
            Intent intent = new Intent(from, EasyPhotosActivity.class)
                    .putExtra(EasyPhotosActivity.EXTRA_CAMERA, showCamera)
                    .putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, authority)
                    .putExtra(EasyPhotosActivity.EXTRA_COUNT, count)
                    .putExtra(EasyPhotosActivity.EXTRA_GIF, gif);
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
