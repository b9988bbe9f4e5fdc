/*
 * Stand-in for the Baidu location SDK (com.baidu.location.BDLocation), written from the app's calls.
 */
package com.baidu.location;

/**
 * 一次定位结果。没定到位置时经纬度都是 Double.MIN_VALUE；没要地址时地址为 null。
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final Address address;

    BDLocation(double latitude, double longitude, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address == null ? null : address.address;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude + ", addr: " + getAddrStr();
    }
}
