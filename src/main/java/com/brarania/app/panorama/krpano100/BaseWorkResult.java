package com.brarania.app.panorama.krpano100;

/**
 * Envelope of the new panorama platform's answers. The login answer also carries the user and
 * its token at the top level.
 */
public class BaseWorkResult<T> {

    private boolean success;
    private String msg;
    private String message;
    private T data;
    private LoginInfo user;
    private String token;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public LoginInfo getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
