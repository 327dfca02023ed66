package com.brarania.app.panorama.vgoyun;

/**
 * An uploaded panorama image; sent back as a temporary scene with its thumbnail, picture and title.
 */
public class UploadPanoInfo {

    private String thumburl;
    private String url;
    private String thumb_image_url;
    private String pic_url;
    private String title;

    public String getThumburl() {
        return thumburl;
    }

    public String getUrl() {
        return url;
    }

    public void setThumb_image_url(String thumb_image_url) {
        this.thumb_image_url = thumb_image_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
