/*
 * Built only through setters, and no field has a getter. The name and the customer fields use the
 * same keys as WorkRecord and WorkInfo, so a published work can be matched back by them. Each
 * numbered choice (dir_id, cate, industry, region) travels with its display name in a sibling
 * *_name field.
 */
package com.brarania.app.panorama.krpano100;

import java.util.List;

/**
 * Request body that publishes a work from uploaded images.
 */
public class PublishWork {

    private String name;
    private String customer_name;
    private String customer_phone;
    private String detail_address;
    /**
     * dir_id pairs with dir_name in the same way that cate, industry and region pair with their
     * *_name fields; the ints default to 0 when they are not set.
     */
    private int dir_id;
    private String dir_name;
    private int cate;
    private String cate_name;
    private int industry;
    private String industry_name;
    /**
     * is_public and is_pay_work are int flags rather than booleans, matching WorkRecord's int
     * is_pay_work.
     */
    private int is_public;
    private int is_pay_work;
    private int region;
    private String region_name;
    /**
     * pic_tags, imgs and mimgs are lists. imgs holds one ImgsBean per uploaded image, and mimgs is
     * typed only as Object.
     */
    private List<String> pic_tags;
    private List<ImgsBean> imgs;
    private List<Object> mimgs;

    public void setName(String name) {
        this.name = name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public void setDir_id(int dir_id) {
        this.dir_id = dir_id;
    }

    public void setDir_name(String dir_name) {
        this.dir_name = dir_name;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public void setIs_pay_work(int is_pay_work) {
        this.is_pay_work = is_pay_work;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setPic_tags(List<String> pic_tags) {
        this.pic_tags = pic_tags;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    public void setMimgs(List<Object> mimgs) {
        this.mimgs = mimgs;
    }

    /**
     * One uploaded image: its name, its storage object key and its size in KB.
     */
    public static class ImgsBean {

        /**
         * imgsrc holds the same kind of value as UploadFile.getObjectKey(), and filesize uses the
         * same unit as UploadFile's size.
         */
        private String imgname;
        private String imgsrc;
        private long filesize;

        public void setImgname(String imgname) {
            this.imgname = imgname;
        }

        public void setImgsrc(String imgsrc) {
            this.imgsrc = imgsrc;
        }

        public void setFilesize(long filesize) {
            this.filesize = filesize;
        }
    }
}
