// Stands in for EasyPhotos' engine.ImageEngine: how the album grid loads a picture into a cell.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadPhoto(Context context, String path, ImageView imageView);
}
