/*
 * Mostly write-only description of one panorama image: a record id, title, description, panorama
 * url and thumbnail url. Only the title and the panorama url can be read back; recordId,
 * description and thumbnailUrl are set but have no getters.
 */
package com.brarania.app.model;

public class PanoImageInfo {

    private long recordId;
    private String title;
    private String description;
    private String panoUrl;
    private String thumbnailUrl;

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPanoUrl() {
        return panoUrl;
    }

    public void setPanoUrl(String panoUrl) {
        this.panoUrl = panoUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
