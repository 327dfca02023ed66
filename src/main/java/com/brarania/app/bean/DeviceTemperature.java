/*
 * Holds one integer temperature that reads 60 until a caller sets another value; the setter checks
 * no range.
 */
package com.brarania.app.bean;

public class DeviceTemperature {

    private int temperature = 60;

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
