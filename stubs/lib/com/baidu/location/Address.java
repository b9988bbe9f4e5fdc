/*
 * Stand-in for the Baidu location SDK (com.baidu.location.Address), written from the app's calls.
 */
package com.baidu.location;

/**
 * 定位点的地址。
 */
public class Address {

    public final String address;
    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;

    Address(String address, String city, String district, String street, String streetNumber) {
        this.address = address;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }
}
