/*
 * Write-only pair of an info string and a key; neither field has a getter.
 */
package com.brarania.app.model;

public class RemarkInfo {

    private String info;
    private String key;

    public void setInfo(String info) {
        this.info = info;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
