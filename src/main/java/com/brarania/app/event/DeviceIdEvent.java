/*
 * Event object carrying one device id, fixed at construction.
 */
package com.brarania.app.event;

public class DeviceIdEvent {
    private String deviceId;

    public DeviceIdEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
