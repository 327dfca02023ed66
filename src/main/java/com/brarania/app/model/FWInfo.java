/*
 * Holds a flat record of strings and counts with one getter and setter for each field. BackCode
 * and QryCount are ints that read 0 until set, and every String field reads null until set.
 * Setters assign the value directly, with no check or conversion.
 */
package com.brarania.app.model;

public class FWInfo {

    /**
     * Field names start with a capital letter and are used as they stand; each setter writes its
     * own field by that name.
     */
    private int BackCode;
    private String Cid;
    private String DealerArea;
    private String DealerErpid;
    private String DealerName;
    private String FwResult;
    private String NewPsid;
    private String ProductCode;
    private String ProductName;
    private int QryCount;
    /**
     * QryTime is kept as text, so no date parsing or format check happens in this class.
     */
    private String QryTime;

    public int getBackCode() {
        return BackCode;
    }

    public void setBackCode(int backCode) {
        BackCode = backCode;
    }

    /**
     * setQryCount is declared ahead of its getter. The order has no effect, because each accessor
     * touches only QryCount.
     */
    public void setQryCount(int qryCount) {
        QryCount = qryCount;
    }

    public String getFwResult() {
        return FwResult;
    }

    public void setFwResult(String fwResult) {
        FwResult = fwResult;
    }

    public int getQryCount() {
        return QryCount;
    }


    public String getQryTime() {
        return QryTime;
    }

    public void setQryTime(String qryTime) {
        QryTime = qryTime;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getNewPsid() {
        return NewPsid;
    }

    public void setNewPsid(String newPsid) {
        NewPsid = newPsid;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getDealerErpid() {
        return DealerErpid;
    }

    public void setDealerErpid(String dealerErpid) {
        DealerErpid = dealerErpid;
    }

    public String getDealerName() {
        return DealerName;
    }

    public void setDealerName(String dealerName) {
        DealerName = dealerName;
    }

    public String getDealerArea() {
        return DealerArea;
    }

    public void setDealerArea(String dealerArea) {
        DealerArea = dealerArea;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }
}
