/*
 * Stores one locally saved record as a database row through LitePal, whose LitePalSupport base
 * supplies the save, update and delete calls. Each row ties a user and a recordId to three text
 * fields and thirteen picture fields, all kept as Strings. Serializable lets the same object also
 * pass through Java serialization.
 */
package com.brarania.app.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class LocalSave extends LitePalSupport implements Serializable {
    /**
     * LitePal treats a field named id as the table's primary key and fills it in on save, so it
     * stays 0 on an object that has not been saved and is separate from recordId below.
     */
    private long id;

    private String user;

    /**
     * recordId is an ordinary column, not the row key, and nothing here makes it unique, so
     * several rows can hold the same value.
     */
    private long recordId;//记录ID

    private String serviceOrder;//工单信息

    /**
     * houseInfo and pressureReport are Strings rather than the HouseInfo and PressureReport types
     * of this package, so callers must turn those objects into text before storing them and read
     * them back from text after loading.
     */
    private String houseInfo;//楼房情况编辑

    private String pressureReport; //压力检测报告

    /**
     * Each pic field holds one String per picture slot and is stored as its own column, so a slot
     * that is never set stays null.
     */
    private String picSyy;

    private String picCf;

    private String picZwsj;

    private String picKwsj;

    private String picZlgd;

    private String picYt;

    private String picQt;

    private String picMph;

    private String picZbd;

    private String picZw;

    private String picCw;

    private String picKt;

    private String picQj;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(String serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public String getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(String houseInfo) {
        this.houseInfo = houseInfo;
    }

    public String getPressureReport() {
        return pressureReport;
    }

    public void setPressureReport(String pressureReport) {
        this.pressureReport = pressureReport;
    }

    public String getPicSyy() {
        return picSyy;
    }

    public void setPicSyy(String picSyy) {
        this.picSyy = picSyy;
    }

    public String getPicCf() {
        return picCf;
    }

    public void setPicCf(String picCf) {
        this.picCf = picCf;
    }

    public String getPicZwsj() {
        return picZwsj;
    }

    public void setPicZwsj(String picZwsj) {
        this.picZwsj = picZwsj;
    }

    public String getPicKwsj() {
        return picKwsj;
    }

    public void setPicKwsj(String picKwsj) {
        this.picKwsj = picKwsj;
    }

    public String getPicZlgd() {
        return picZlgd;
    }

    public void setPicZlgd(String picZlgd) {
        this.picZlgd = picZlgd;
    }

    public String getPicYt() {
        return picYt;
    }

    public void setPicYt(String picYt) {
        this.picYt = picYt;
    }

    public String getPicQt() {
        return picQt;
    }

    public void setPicQt(String picQt) {
        this.picQt = picQt;
    }

    public String getPicMph() {
        return picMph;
    }

    public void setPicMph(String picMph) {
        this.picMph = picMph;
    }

    public String getPicZbd() {
        return picZbd;
    }

    public void setPicZbd(String picZbd) {
        this.picZbd = picZbd;
    }

    public String getPicZw() {
        return picZw;
    }

    public void setPicZw(String picZw) {
        this.picZw = picZw;
    }

    public String getPicCw() {
        return picCw;
    }

    public void setPicCw(String picCw) {
        this.picCw = picCw;
    }

    public String getPicKt() {
        return picKt;
    }

    public void setPicKt(String picKt) {
        this.picKt = picKt;
    }

    public String getPicQj() {
        return picQj;
    }

    public void setPicQj(String picQj) {
        this.picQj = picQj;
    }
}
