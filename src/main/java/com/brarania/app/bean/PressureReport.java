/*
 * Carries the values of one pressure test report as plain fields with getters and setters, and
 * computes nothing from them.
 */
package com.brarania.app.bean;

public class PressureReport {
    //结果
    private String result;
    /**
     * The start and end pressures are floats while mpa is an int, so a fractional reading needs an
     * explicit cast to go into mpa, and the cast drops the fraction.
     */
    private float pressure_start;
    private float pressure_end;
    //试压时长
    private int totalTime;
    /**
     * reallTime is kept separate from totalTime, and the class never compares them, so either may
     * be the larger. Unset numeric fields read as 0 and unset Strings as null.
     */
    private int reallTime;
    private int mpa;
    //设备序号
    private String deviceId;
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public float getPressure_start() {
        return pressure_start;
    }

    public void setPressure_start(float pressure_start) {
        this.pressure_start = pressure_start;
    }

    public float getPressure_end() {
        return pressure_end;
    }

    public void setPressure_end(float pressure_end) {
        this.pressure_end = pressure_end;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getReallTime() {
        return reallTime;
    }

    public void setReallTime(int reallTime) {
        this.reallTime = reallTime;
    }

    public int getMpa() {
        return mpa;
    }

    public void setMpa(int mpa) {
        this.mpa = mpa;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
