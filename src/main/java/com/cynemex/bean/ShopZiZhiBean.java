package com.cynemex.bean;

import java.io.Serializable;
import java.util.List;

public class ShopZiZhiBean implements Serializable {

    private String popshopName;
    private String streetAddress;
    private String email;
    private String phone;
    private String popshopType;
    private String popshopCategory;
    private List<Object> provinceName;
    private List<Object> cityName;
    private List<Object> districtName;
    private List<Object> userName;
    private List<Object> idCard;
    private List<Object> enterpriseName;
    private String idCardFrontPhoto;
    private String idCardBackPhoto;
    private String idCardHandPhoto;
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

    public List<Object> getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(List<Object> provinceName) {
        this.provinceName = provinceName;
    }

    public List<Object> getCityName() {
        return cityName;
    }

    public void setCityName(List<Object> cityName) {
        this.cityName = cityName;
    }

    public List<Object> getDistrictName() {
        return districtName;
    }

    public void setDistrictName(List<Object> districtName) {
        this.districtName = districtName;
    }

    public List<Object> getUserName() {
        return userName;
    }

    public void setUserName(List<Object> userName) {
        this.userName = userName;
    }

    public List<Object> getIdCard() {
        return idCard;
    }

    public void setIdCard(List<Object> idCard) {
        this.idCard = idCard;
    }

    public List<Object> getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(List<Object> enterpriseName) {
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
