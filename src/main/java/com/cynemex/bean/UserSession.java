/*
 * Serializable session record that is built through a single twelve-argument constructor and then
 * read or changed through getter and setter pairs. Its one piece of logic, getShareMessge, picks
 * which identity to share. For a guest role it uses the parent's id with fixed shop details;
 * otherwise it uses the user's own id, shop name and avatar. Either result is wrapped in the inner
 * ShareUser class. toString prints only the role, user and parent fields, leaving out channel,
 * realname, nikename, partrealname and partphone.
 */
package com.cynemex.bean;

import com.cynemex.enums.UserRoleEnum;

import java.io.Serializable;

/*
 *这个类是存放用户登录成功后的信息
 */
public class UserSession implements Serializable {
    private String userrole;//用户身份
    private String userId;//用户码
    private String shopName;//用户昵称
    private String headImgUrl;//用户头像
    private String parentId;//父级信息
    private String partHeadimgurl;//父级头像
    private String partshopName;//父别昵称

    private String channel;
    private String realname;
    private String nikename;
    private String partrealname;
    private String partphone;

    /**
     * All twelve parameters are Strings, so the compiler cannot catch arguments passed in the
     * wrong order. Callers must follow the declared sequence exactly, with channel through
     * partphone last.
     */
    public UserSession(String userrole, String userId, String shopName, String headImgUrl, String parentId, String partHeadimgurl, String partshopName, String channel, String realname, String nikename, String partrealname, String partphone) {
        this.userrole = userrole;
        this.userId = userId;
        this.shopName = shopName;
        this.headImgUrl = headImgUrl;
        this.parentId = parentId;
        this.partHeadimgurl = partHeadimgurl;
        this.partshopName = partshopName;
        this.channel = channel;
        this.realname = realname;
        this.nikename = nikename;
        this.partrealname = partrealname;
        this.partphone = partphone;
    }

    public String getUserrole() {
        return userrole;
    }

    public void setUserrole(String userrole) {
        this.userrole = userrole;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    public String getPartHeadimgurl() {
        return partHeadimgurl;
    }

    public void setPartHeadimgurl(String partHeadimgurl) {
        this.partHeadimgurl = partHeadimgurl;
    }


    public String getPartshopName() {
        return partshopName;
    }

    public void setPartshopName(String partshopName) {
        this.partshopName = partshopName;
    }

    /**
     * Returns null when userrole is null, so callers must check the result. The role is matched by
     * calling equals on the GUEST enum code, which is an exact, case-sensitive string comparison.
     * A match yields ShareUser(parentId, fixed shop name, fixed image URL). Any other non-null
     * role, including an unrecognised string, yields ShareUser(userId, shopName, headImgUrl).
     * Reassigning the session fields later does not alter a ShareUser already returned, since its
     * constructor captures the values at call time.
     */
    public ShareUser getShareMessge() {
        if (userrole != null) {
            if (UserRoleEnum.GUEST.getCode().equals(userrole)) {
                return new ShareUser(parentId, "示例店铺", "https://images.shop.example/qrCodeManager/1562817143944.jpg");
            } else {
                return new ShareUser(userId, shopName, headImgUrl);
            }
        }
        return null;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getPartrealname() {
        return partrealname;
    }

    public void setPartrealname(String partrealname) {
        this.partrealname = partrealname;
    }

    public String getPartphone() {
        return partphone;
    }

    public void setPartphone(String partphone) {
        this.partphone = partphone;
    }

    /**
     * Non-static inner class, so each instance holds a reference to the UserSession that created
     * it and can only be constructed through an existing session, as getShareMessge does.
     */
    public class ShareUser {
        private String shareId;
        private String shareShopName;
        private String shareIcon;

        public ShareUser(String shareId, String shareShopName, String shareIcon) {
            this.shareId = shareId;
            this.shareShopName = shareShopName;
            this.shareIcon = shareIcon;
        }

        public String getShareId() {
            return shareId;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        public String getShareShopName() {
            return shareShopName;
        }

        public void setShareShopName(String shareShopName) {
            this.shareShopName = shareShopName;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        /**
         * Prints all three share fields inside single quotes; a null prints as null within the
         * quotes.
         */
        @Override
        public String toString() {
            return "ShareUser{" +
                    "shareId='" + shareId + '\'' +
                    ", shareShopName='" + shareShopName + '\'' +
                    ", shareIcon='" + shareIcon + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "UserSession{" +
                "userrole='" + userrole + '\'' +
                ", userId='" + userId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", parentId='" + parentId + '\'' +
                ", partHeadimgurl='" + partHeadimgurl + '\'' +
                ", partshopName='" + partshopName + '\'' +
                '}';
    }
}
