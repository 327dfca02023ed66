/*
 * Serializable record of one image: its id, url, creation time, the id of the record it belongs
 * to, an int type, a remark and a second url. Everything except imgid and overalUrl can be changed
 * after the object is built.
 */
package com.brarania.app.model;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    private long imgid;
    private String imgurl;
    private long gmtCreate;
    /**
     * Ties the image to its owning record by id, and can be reassigned through setRecordId.
     */
    private long recordId;
    private int type;
    private String remark;
    private String overalUrl;

    public long getImgid() {
        return imgid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * overalUrl has no setter, so unlike imgurl it keeps whatever value the object was built with.
     */
    public String getOveralUrl() {
        return overalUrl;
    }
}
