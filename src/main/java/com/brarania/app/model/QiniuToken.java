/*
 * Holds one string, up_token, with a getter and setter; it is null until set.
 */
package com.brarania.app.model;

public class QiniuToken {

    private String up_token;

    public String getUp_token() {
        return up_token;
    }

    public void setUp_token(String up_token) {
        this.up_token = up_token;
    }
}
