// Stand-in for the iCatch panorama SDK's MFileTools: the photos in the camera's download folder.
package com.icatch.panorama.utils.FileOpertion;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MFileTools {

    /**
     * The jpg/png files in dir, newest first.
     */
    public static List<String> getPhotos(String dir) {
        File[] files = new File(dir).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                String name = file.getName().toLowerCase();
                return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
            }
        });
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }

    public static int getPhotosSize(String dir) {
        return getPhotos(dir).size();
    }

    public static String getNewestPhotoFromDirectory(String dir) {
        List<String> photos = getPhotos(dir);
        return photos.isEmpty() ? null : photos.get(0);
    }
}
