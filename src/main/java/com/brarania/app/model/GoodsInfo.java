/*
 * Serializable, read-only record of one goods item: its id, info and remark text, an int count, a
 * long payPoint value and a url. Every field has a getter and none a setter, so each keeps the
 * value the object was built with.
 */
package com.brarania.app.model;

import java.io.Serializable;

public class GoodsInfo implements Serializable {

    private long id;
    private String info;
    private String remark;
    private int num;
    private long payPoint;
    private String url;

    public long getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getRemark() {
        return remark;
    }

    public int getNum() {
        return num;
    }

    public long getPayPoint() {
        return payPoint;
    }

    public String getUrl() {
        return url;
    }
}
