/*
 * Builds an upload batch for one record from a list of ImageInfo entries. It keeps only local
 * images that have no matching unbound UploadPicture row.
 */
package com.brarania.app.bean;

import com.brarania.app.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class UploadPhotoTask {

    private long recordId;

    private List<ImageInfo> paths = new ArrayList<>();

    private int type;

    /**
     * Changes the caller's ImageInfo objects in place by stamping each kept entry with id and
     * type. An entry whose image url is null makes startsWith throw a NullPointerException.
     */
    public UploadPhotoTask(long id, List<ImageInfo> imgInfos, int type) {

        recordId = id;

        for (ImageInfo info:imgInfos) {
            String path = info.getImgurl();
            //下载的图片忽略
            if (path.startsWith("http://")||path.startsWith("https://")){
                continue;
            }
            // Runs one LitePal query on the calling thread for each local image. An entry is
            // skipped when a row has the same gmtCreate as a string, the same path, and isBind
            // equal to 0.
            if (LitePal.where("datetime = ? and path = ? and isBind = 0",String.valueOf(info.getGmtCreate()),path).findFirst(UploadPicture.class)!=null) {
                continue;
            }
            info.setRecordId(id);
            info.setType(type);
            paths.add(info);
        }

        this.type = type;

    }

    public List<ImageInfo> getPaths() {
        return paths;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }
}
