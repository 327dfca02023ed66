/*
 * An address entry that is Serializable. The id has only a getter, while alias, phone and address
 * can also be set.
 */
package com.brarania.app.model;

import java.io.Serializable;

public class AddressInfo implements Serializable {

    private long id;
    private String alias;
    private String phone;
    private String address;

    public long getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
