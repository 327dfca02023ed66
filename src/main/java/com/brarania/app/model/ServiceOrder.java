/*
 * Serializable record of one service order. It carries the card serial, status and description;
 * the proprietor's name and phone with an address split into province, city, district, address and
 * detail address; the community; the foreman's name and phone; a company with its own address and
 * phone; and production and notes text. The identifying fields and the company block have getters
 * only, so they keep the values the order was built with. The proprietor, community, foreman,
 * production and notes fields can be changed afterwards.
 */
package com.brarania.app.model;

import java.io.Serializable;

public class ServiceOrder implements Serializable {

    /**
     * recordId, status, cardSerial and description form the order's identity and state, and none
     * of them has a setter.
     */
    private long recordId;
    private int status;
    private String cardSerial;
    private String description;
    private String proprietorName;
    private String proprietorPhone;
    /**
     * The proprietor's location is kept in separate parts, from province down to detail address,
     * and each part has its own setter.
     */
    private String proprietorProvince;
    private String proprietorCity;
    private String proprietorDistrict;
    /**
     * proprietorAddress can be set but has no getter, so callers read the location only through
     * the other address parts.
     */
    private String proprietorAddress;
    private String proprietorDetailAddress;
    private String community;
    private String foremanName;
    private String foremanPhone;
    /**
     * company, address and phone belong together and have getters only; this address is separate
     * from proprietorAddress.
     */
    private String company;
    private String address;
    private String phone;
    private String production;
    private String notes;

    public long getRecordId() {
        return recordId;
    }

    public int getStatus() {
        return status;
    }

    public String getCardSerial() {
        return cardSerial;
    }

    public String getDescription() {
        return description;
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

    public String getProprietorProvince() {
        return proprietorProvince;
    }

    public void setProprietorProvince(String proprietorProvince) {
        this.proprietorProvince = proprietorProvince;
    }

    public String getProprietorCity() {
        return proprietorCity;
    }

    public void setProprietorCity(String proprietorCity) {
        this.proprietorCity = proprietorCity;
    }

    public String getProprietorDistrict() {
        return proprietorDistrict;
    }

    public void setProprietorDistrict(String proprietorDistrict) {
        this.proprietorDistrict = proprietorDistrict;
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

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getForemanName() {
        return foremanName;
    }

    public void setForemanName(String foremanName) {
        this.foremanName = foremanName;
    }

    public String getForemanPhone() {
        return foremanPhone;
    }

    public void setForemanPhone(String foremanPhone) {
        this.foremanPhone = foremanPhone;
    }

    public String getCompany() {
        return company;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getProduction() {
        return production;
    }

    public void setProduction(String production) {
        this.production = production;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
