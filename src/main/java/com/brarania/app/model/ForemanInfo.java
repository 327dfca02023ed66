/*
 * Serializable, read-only holder of an id, an alias and a phone number; no field has a setter.
 */
package com.brarania.app.model;

import java.io.Serializable;

public class ForemanInfo implements Serializable {

    private long id;
    private String alias;
    private String phone;

    public long getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getPhone() {
        return phone;
    }
}
