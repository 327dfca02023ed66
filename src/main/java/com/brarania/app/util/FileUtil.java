/*
 * Shrinks images for storage and loads bitmaps from assets. compressBitmap decodes at a
 * power-of-two sample size, scales down to the exact side limit, and lowers quality step by step
 * until the bytes fit. It then writes the result under the app's files directory.
 */
package com.brarania.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * 压缩图片：长边不超过 maxSide 像素，大小尽量不超过 maxKb，返回压缩后文件的路径；失败时返回原路径
     */
    public static String compressBitmap(Context context, String srcPath, Bitmap.CompressFormat format, int maxSide,
                                        int maxKb, boolean deleteSource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating any pixels.
        BitmapFactory.decodeFile(srcPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Finds the largest power-of-two sample that still keeps the long side at or above
        // maxSide. For example, 3000 px with maxSide 1000 gives 1500 and then 750, so sample stays
        // 2 and the decode is about 1500 px. Expects maxSide above zero.
        while (side / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Completes the size cut: in the 1500 px example the bitmap is scaled by 1000/1500 to 1000
        // px, keeping the aspect ratio.
        if (side > maxSide) {
            float scale = (float) maxSide / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(format, quality, out);
        // Quality steps through 90, 80 and so on, down to 10 at the lowest, so the output can
        // still be larger than maxKb.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(format, quality, out);
        }
        bitmap.recycle();
        File dir = new File(context.getFilesDir(), "compress");
        dir.mkdirs();
        String name = new File(srcPath).getName();
        int dot = name.lastIndexOf('.');
        // "photo.jpg" becomes "photo_<millis>.jpg", while a name whose only dot is its first
        // character, like ".a", keeps the whole name. Every format other than PNG gets ".jpg".
        File dest = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis()
                + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        try {
            FileOutputStream fos = new FileOutputStream(dest);
            out.writeTo(fos);
            fos.close();
        } catch (IOException e) {
            return srcPath;
        }
        // Runs only after the new file has been written; any earlier failure returns the source
        // path and leaves the source in place.
        if (deleteSource) {
            new File(srcPath).delete();
        }
        return dest.getAbsolutePath();
    }

    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            // Returned when the asset cannot be opened; decodeStream itself returns null for data
            // it cannot decode.
            return null;
        }
    }
}
