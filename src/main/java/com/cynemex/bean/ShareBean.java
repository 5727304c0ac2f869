/*
 * Serializable share payload whose constructor sets title, ids, URL, icon and a QR flag, with
 * copyUrl set separately. Its fields are public and are also exposed through getters and setters.
 */
package com.cynemex.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * changing fields makes earlier serialized instances fail to deserialize.
 */
public class ShareBean implements Serializable {
    public String title;
    public String spuId;
    public String userid;
    public String spuTitle;
    public String shareUrl;
    public String shareIcon;
    public boolean isShowQR;
    /**
     * Not a constructor parameter, so it stays null until setCopyUrl is called or the field is
     * assigned.
     */
    public String copyUrl;

    public String getCopyUrl() {
        return copyUrl;
    }

    public void setCopyUrl(String copyUrl) {
        this.copyUrl = copyUrl;
    }

    public ShareBean(String title, String spuId, String userid, String spuTitle, String shareUrl, String shareIcon, boolean isShowQR) {
        this.title = title;
        this.spuId = spuId;
        this.userid = userid;
        this.spuTitle = spuTitle;
        this.shareUrl = shareUrl;
        this.shareIcon = shareIcon;
        this.isShowQR = isShowQR;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public void setSpuTitle(String spuTitle) {
        this.spuTitle = spuTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    /**
     * isShowQR and setShowQR give bean tools the property name showQR for the public isShowQR
     * field.
     */
    public boolean isShowQR() {
        return isShowQR;
    }

    public void setShowQR(boolean showQR) {
        isShowQR = showQR;
    }
}
