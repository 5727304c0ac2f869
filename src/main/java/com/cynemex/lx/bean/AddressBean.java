/*
 * Carries one delivery address: the receiver's name and phone; the province, city, district and
 * street as separate texts; an idCardNumber; the ids deliveryAddressId and userId; and the
 * isdefult flag. It has only getters and setters with no checks, so any field may be null or zero
 * if it was never set.
 */
package com.cynemex.lx.bean;

import java.io.Serializable;

/**
 * Serializable, and every field is a primitive or a String, so an instance can be written whole,
 * for example into an Intent extra or a Bundle.
 */
public class AddressBean implements Serializable {

    private boolean isdefult;
    private int deliveryAddressId;
    private int userId;
    private String receiverName;
    private String receiverTel;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String streetAddress;
    private String idCardNumber;

    /**
     * The boolean getter keeps the getIsdefult form rather than isIsdefult, so bean tools pair it
     * with setIsdefult as one property named isdefult.
     */
    public boolean getIsdefult() {
        return isdefult;
    }

    public void setIsdefult(boolean isdefult) {
        this.isdefult = isdefult;
    }

    public int getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(int deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }
}
