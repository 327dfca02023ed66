/*
 * Holds one record: two long ids and five strings for name, phone, address, detail address and
 * production, with a getter and setter for each. The ids read 0 and the strings null until set.
 */
package com.brarania.app.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class
 * structure. Adding, removing or retyping a field changes it, and instances serialized before the
 * change then fail to read back.
 */
public class OwnerInfo implements Serializable {


    private long id;
    /**
     * distributorId is a separate long from id; nothing in this class links the two.
     */
    private long distributorId;
    private String proprietorAddress;
    private String proprietorDetailAddress;
    private String proprietorName;
    private String proprietorPhone;

    private String proprietorProduction;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProprietorName() {
        return proprietorName;
    }

    public void setProprietorName(String proprietorName) {
        this.proprietorName = proprietorName;
    }

    public String getProprietorPhone() {
        return proprietorPhone;
    }

    public void setProprietorPhone(String proprietorPhone) {
        this.proprietorPhone = proprietorPhone;
    }

    public String getProprietorAddress() {
        return proprietorAddress;
    }

    public void setProprietorAddress(String proprietorAddress) {
        this.proprietorAddress = proprietorAddress;
    }


    public String getProprietorDetailAddress() {
        return proprietorDetailAddress;
    }

    public void setProprietorDetailAddress(String proprietorDetailAddress) {
        this.proprietorDetailAddress = proprietorDetailAddress;
    }

    public long getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(long distributorId) {
        this.distributorId = distributorId;
    }


    public String getProprietorProduction() {
        return proprietorProduction;
    }

    public void setProprietorProduction(String proprietorProduction) {
        this.proprietorProduction = proprietorProduction;
    }
}
