package com.brarania.app.panorama.krpano100;

/**
 * The work the web page asks to share. pay_status 1 means it is already paid for.
 */
public class SharePano {

    private long id;
    private String uuid;
    private String name;
    private String brief;
    private String thumb_path;
    private int pay_status;

    public long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public int getPay_status() {
        return pay_status;
    }
}
