/*
 * Wraps one ServiceOrder as an event payload; the constructor sets it and the setter can replace
 * it later.
 */
package com.brarania.app.event;

import com.brarania.app.model.ServiceOrder;

public class ServiceEvent {
    private ServiceOrder mServiceOrder;

    public ServiceOrder getServiceOrder() {
        return mServiceOrder;
    }

    public void setServiceOrder(ServiceOrder mServiceOrder) {
        this.mServiceOrder = mServiceOrder;
    }

    public ServiceEvent(ServiceOrder mServiceOrder) {
        this.mServiceOrder = mServiceOrder;
    }
}
