package com.brarania.app.panorama.krpano100;

/**
 * The logged-in user of the web pages. Type 3 may use the app.
 */
public class UserInfo {

    private int type;

    public int getType() {
        return type;
    }
}
