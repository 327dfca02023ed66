// Stand-in for Baidu Location SDK's LocationClientOption: the few settings LocationClient honours here.
package com.baidu.location;

/**
 * Holds three settings only; Baidu's class has more, like setCoorType.
 */
public class LocationClientOption {
    private int scanSpan;
    private boolean isNeedAddress;
    private boolean openGps;

    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
