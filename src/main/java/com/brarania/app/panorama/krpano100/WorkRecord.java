/*
 * Read-only except for pano_url. id and uuid identify the work; name, customer_name,
 * customer_phone and detail_address use the same keys that WorkInfo holds; thumb_path and brief
 * describe it; and is_pay_work is an int flag.
 */
package com.brarania.app.panorama.krpano100;

/**
 * One of the user's works. pano_url is not sent by the server; it is filled in locally.
 */
public class WorkRecord {

    private long id;
    private String uuid;
    private String name;
    private String customer_name;
    private String customer_phone;
    private String detail_address;
    private int is_pay_work;
    private String thumb_path;
    private String brief;
    private String pano_url;

    public long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public int getIs_pay_work() {
        return is_pay_work;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public String getBrief() {
        return brief;
    }

    public String getPano_url() {
        return pano_url;
    }

    /**
     * This is the only setter, so every other field keeps the value the record was built with.
     */
    public void setPano_url(String pano_url) {
        this.pano_url = pano_url;
    }
}
