/*
 * Serializable holder of a single id, readable through its getter and never set here.
 */
package com.brarania.app.model;

import java.io.Serializable;

public class PressureorInfo implements Serializable {

    private long id;

    public long getId() {
        return id;
    }
}
