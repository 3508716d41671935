package com.baidu.location;

/**
 * Stand-in for the Baidu location request settings. LocationClient uses only the scan span (the
 * update interval in ms); the rest is accepted and ignored.
 */
public class LocationClientOption {
    private int scanSpan;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setAddrType(String addrType) {
    }
}
