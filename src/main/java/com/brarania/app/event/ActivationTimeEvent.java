/*
 * Carries one activation-time string as an event payload; the setter can replace it after
 * construction.
 */
package com.brarania.app.event;

public class ActivationTimeEvent {
    private String activationTime;

    public ActivationTimeEvent(String activationTime) {
        this.activationTime = activationTime;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }
}
