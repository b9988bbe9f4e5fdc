/*
 * Holds one delivery address with its id, recipient, phone, address and zip code, plus two local
 * flags, and implements Serializable.
 */
package com.norleria.userapp.bean.my;

import java.io.Serializable;

/**
 * 收货地址
 */
public class ConsigneeAddress implements Serializable {

    /**
     * The class does not override equals or hashCode. Two instances with the same address_id
     * therefore count as different objects in sets and in list lookups, so match on
     * getAddress_id() instead.
     */
    private String address_id;
    private String nickname;//收货人
    private String telephone;
    private String address;
    private String zip_code;
    /**
     * Neither flag is transient, so select and showright are written out with the address whenever
     * the object is serialized. Both read false until set.
     */
    private boolean select;//是否选中（本地）
    private boolean showright;//是否显示编辑按钮（本地）

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShowright() {
        return showright;
    }

    public void setShowright(boolean showright) {
        this.showright = showright;
    }
}
