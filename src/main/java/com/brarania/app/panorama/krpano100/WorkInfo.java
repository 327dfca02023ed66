package com.brarania.app.panorama.krpano100;

/**
 * The keys a newly published work is found again by: work name, customer name and phone, and
 * detail address.
 */
public class WorkInfo {

    private String workName;
    private String customerName;
    private String customerPhone;
    private String detailAddress;

    public String getWorkName() {
        return workName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
