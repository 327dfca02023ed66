/*
 * Describes one report upload step: a step code, a string parameter, and an optional ServiceOrder
 * attached afterwards.
 */
package com.brarania.app.bean;

import com.brarania.app.model.ServiceOrder;

public class UploadReportTask {
    /**
     * The step codes run from 0 to 3, but the constructor accepts any int, so an out-of-range step
     * is not caught here.
     */
    public static final int STEP_DAXX = 0;
    public static final int STEP_FWXX = 1;
    public static final int STEP_SYXX = 2;
    public static final int STEP_SQSH = 3;

    private int step;//步骤
    private String param;//参数
    private ServiceOrder mServiceOrder;

//构造函数
    public UploadReportTask(int step, String param){
        this.step = step;
        this.param = param;
    }

//getter and setter
    public ServiceOrder getServiceOrder() {
        return mServiceOrder;
    }
    /**
     * Returns this so the order can be attached in the same expression that constructs the task.
     * Until this is called, getServiceOrder returns null.
     */
    public UploadReportTask setServiceOrder(ServiceOrder mServiceOrder) {
        this.mServiceOrder = mServiceOrder;
        return this;
    }
    public int getStep() {
        return step;
    }
    public void setStep(int step) {
        this.step = step;
    }
    public String getParam() {
        return param;
    }
    public void setParam(String param) {
        this.param = param;
    }
}
