/*
 * Holds one open flag, read through isOpen and never set here.
 */
package com.brarania.app.model;

public class RewardStatus {

    private boolean open;

    public boolean isOpen() {
        return open;
    }
}
