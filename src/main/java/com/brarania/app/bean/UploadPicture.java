/*
 * A LitePal-stored row for one report photo: a long datetime, the record id, the local path, a
 * remark, a type number, the upload key and the bind flag.
 */
package com.brarania.app.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A photo already uploaded to Qiniu under key; isBind is set once the server has it on the report.
 */
public class UploadPicture extends LitePalSupport {

    private long datetime;
    private long recordId;
    private String path;
    private String remark;
    private int type;
    private String key;
    /**
     * False on a new object until setBind(true) is called.
     */
    private boolean isBind;

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }
}
