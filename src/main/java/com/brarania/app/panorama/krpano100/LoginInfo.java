package com.brarania.app.panorama.krpano100;

import java.io.Serializable;

/**
 * The account a new-platform login returns. Type 3 may log in on a phone; status 0 is abnormal;
 * expire_time reads "yyyy-MM-dd HH:mm:ss".
 */
public class LoginInfo implements Serializable {

    private long id;
    private String token;
    private int type;
    private int status;
    private String expire_time;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
