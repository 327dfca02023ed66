/*
 * One grid cell's data: a title, a long order count and an int type; MenuAdapter shows only the
 * title and count.
 */
package com.brarania.app.bean;

public class MenuBean {

    private String title;
    private long count;
    private int type;

    public MenuBean(String title, long count, int type) {
        this.title = title;
        this.count = count;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public long getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
