/*
 * Holds one welcome item as a mutable Serializable record: its ad name, article content, cover
 * image, link, type codes, time strings, availability flag and click count, with setters and
 * getters that only store and return each field.
 */
package com.brarania.app.model;

import java.io.Serializable;

public class WelcomeInfo  implements Serializable{
    private String adName;
    private String articleContent;
    /**
     * available is a primitive boolean, so it starts false, and its getter is isAvailable, the
     * JavaBeans form for a boolean, rather than getAvailable.
     */
    private boolean available;
    private String contentType;
    private String coverImg;
    /**
     * id and clickNum are Integer, so they stay null until set, and unboxing either one into an
     * int, as in int n = getClickNum(), throws NullPointerException.
     */
    private Integer id;
    private String linkUrl;
    /**
     * publishType, rangeType and contentType are free Strings, and this class fixes no set of
     * allowed values for them.
     */
    private String publishType;
    private String rangeType;
    /**
     * The four time fields are plain Strings; nothing here parses them or checks that startTime
     * comes before endTime.
     */
    private String startTime;
    private String updateTime;
    private String createTime;
    private String endTime;
    private Integer clickNum;


    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public void setRangeType(String rangeType) {
        this.rangeType = rangeType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setClickNum(Integer clickNum) {
        this.clickNum = clickNum;
    }

    public String getAdName() {
        return adName;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public Integer getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPublishType() {
        return publishType;
    }

    public String getRangeType() {
        return rangeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getClickNum() {
        return clickNum;
    }
}
