/*
 * Flat record of shop registration details. It covers the shop name, type and category, a street
 * address, and province, city and district names. It also holds a contact email and phone, a
 * person's name and ID number, an enterprise name, and String references for three ID photos and
 * two documents. It implements Serializable with only String fields, so a whole instance can go
 * through java.io serialization. No serialVersionUID is declared, so the JVM computes one from the
 * class's members, and adding or removing members changes it.
 */
package com.cynemex.bean;

import java.io.Serializable;

public class ShopZiZhiBean implements Serializable {

    private String popshopName;
    private String streetAddress;
    private String email;
    private String phone;
    private String popshopType;
    private String popshopCategory;
    /**
     * Location is held as three separate names with no codes; nothing checks that they agree.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    private String userName;
    /**
     * Stored as plain text with no format check.
     */
    private String idCard;
    private String enterpriseName;
    /**
     * The photo fields hold whatever String the setter receives; nothing here loads or checks
     * them.
     */
    private String idCardFrontPhoto;
    private String idCardBackPhoto;
    private String idCardHandPhoto;
    /**
     * Like the photo fields, the two document fields are opaque Strings stored as given.
     */
    private String combinationOfThreeCertificates;
    private String businessLicense;

    public String getPopshopName() {
        return popshopName;
    }

    public void setPopshopName(String popshopName) {
        this.popshopName = popshopName;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPopshopType() {
        return popshopType;
    }

    public void setPopshopType(String popshopType) {
        this.popshopType = popshopType;
    }

    public String getPopshopCategory() {
        return popshopCategory;
    }

    public void setPopshopCategory(String popshopCategory) {
        this.popshopCategory = popshopCategory;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getIdCardFrontPhoto() {
        return idCardFrontPhoto;
    }

    public void setIdCardFrontPhoto(String idCardFrontPhoto) {
        this.idCardFrontPhoto = idCardFrontPhoto;
    }

    public String getIdCardBackPhoto() {
        return idCardBackPhoto;
    }

    public void setIdCardBackPhoto(String idCardBackPhoto) {
        this.idCardBackPhoto = idCardBackPhoto;
    }

    public String getIdCardHandPhoto() {
        return idCardHandPhoto;
    }

    public void setIdCardHandPhoto(String idCardHandPhoto) {
        this.idCardHandPhoto = idCardHandPhoto;
    }

    public String getCombinationOfThreeCertificates() {
        return combinationOfThreeCertificates;
    }

    public void setCombinationOfThreeCertificates(String combinationOfThreeCertificates) {
        this.combinationOfThreeCertificates = combinationOfThreeCertificates;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }
}
