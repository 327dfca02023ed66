package com.brarania.app.panorama.vgoyun;

/**
 * Envelope of the old panorama platform's answers.
 */
public class BasePanoResult<T> {

    private boolean success;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
