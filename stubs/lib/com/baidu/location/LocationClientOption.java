/*
 * Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption), written from the app's calls.
 */
package com.baidu.location;

/**
 * 定位参数。替身定位用到的只有定位间隔和要不要地址；其余参数照收，对设置里的位置没有影响。
 */
public class LocationClientOption {

    int scanSpan;
    boolean needAddress;
    String addrType;

    public LocationClientOption() {
    }

    /**
     * 定位间隔（毫秒）；小于 1000 只定位一次。
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * "all" 表示结果带地址。
     */
    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    boolean wantsAddress() {
        return needAddress || "all".equals(addrType);
    }

    public void setLocationMode(LocationMode mode) {
    }

    /**
     * 设置里的位置就是国测局坐标（gcj02），应用要的也是它。
     */
    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    /**
     * 定位模式。
     */
    public enum LocationMode {
        /**
         * Only Hight_Accuracy exists here; Baidu's LocationMode also has Battery_Saving and
         * Device_Sensors.
         */
        Hight_Accuracy
    }
}
