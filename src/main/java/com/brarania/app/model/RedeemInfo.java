/*
 * Serializable, read-only record of one redemption: the goods, a remark, a creation time, an order
 * id, the delivery address with the receiver's name and phone, and the payPoints amount. Every
 * field has a getter and none has a setter.
 */
package com.brarania.app.model;

import java.io.Serializable;

public class RedeemInfo implements Serializable {

    private String goods;
    private String remark;
    private long gmtCreate;
    private String orderId;
    private String address;
    private String receiverName;
    private String receiverPhone;
    private long payPoints;

    public String getGoods() {
        return goods;
    }

    public String getRemark() {
        return remark;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAddress() {
        return address;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public long getPayPoints() {
        return payPoints;
    }
}
