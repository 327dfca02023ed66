/*
 * Read-only holder of a single url string, without a setter.
 */
package com.brarania.app.model;

public class ZBKInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
