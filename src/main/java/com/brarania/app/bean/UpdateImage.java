/*
 * Collects an image update for one record: the record id, a type number, the image URLs and their
 * RemarkInfo remarks. It has setters only and no getters.
 */
package com.brarania.app.bean;

import com.brarania.app.model.RemarkInfo;
import java.util.List;

public class UpdateImage {

    private long recordId;
    private int type;
    private List<String> urlList;
    private List<RemarkInfo> remarks;

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public void setRemarks(List<RemarkInfo> remarks) {
        this.remarks = remarks;
    }
}
