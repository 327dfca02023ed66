/*
 * Serializable, read-only holder of a distributor's id, company name and address; none of the
 * three fields has a setter.
 */
package com.brarania.app.model;

import java.io.Serializable;

public class DistributorInfo implements Serializable {

    private long id;
    private String company;
    private String address;

    public long getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getAddress() {
        return address;
    }
}
