/*
 * Wraps a response for a shop home screen. The status and msg values are inherited from ResultBean
 * and exposed here through getters and setters, while data holds a DataBean. DataBean carries the
 * member role, sales and rebate totals, user id, shop name and image address, all as strings.
 * DataBean is a static nested class, so it can be created without a ShopHomeBean.
 */
package com.cynemex.bean;

public class ShopHomeBean extends ResultBean {
    
    /**
     * Stays null unless it is set, and getData returns it exactly as stored.
     */
    private DataBean data;
    /**
     * status and msg are not declared in this class, so these accessors read and write the fields
     * inherited from ResultBean.
     */
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }
    
    
    public static class DataBean {
    
        /**
         * 显示 层级
         **/
        private String userMemberRole;
        /**
         * Set and read separately from userMemberRole; nothing here keeps the role and its
         * description in step.
         */
        private String userMemberRoleDesc;
    
        /**
         * 总销售额
         **/
        private String totalSaleAmount;
        
        /**
         * 总返利
         **/
        private String totalRebateAmount;
        /**
         * 用户id
         **/
        private String selfUserId;
        
        /**
         * 商铺名称
         **/
        private String shopName;
        
        /**
         * 商铺图片
         **/

        private String headimgurl;


        /**
         * The totals are strings, so any sum or comparison needs parsing first.
         */
        public String getTotalSaleAmount() {
            return totalSaleAmount;
        }

        public void setTotalSaleAmount(String totalSaleAmount) {
            this.totalSaleAmount = totalSaleAmount;
        }

        public String getTotalRebateAmount() {
            return totalRebateAmount;
        }

        public void setTotalRebateAmount(String totalRebateAmount) {
            this.totalRebateAmount = totalRebateAmount;
        }



        public String getSelfUserId() {
            return selfUserId;
        }
    
        public void setSelfUserId(String selfUserId) {
            this.selfUserId = selfUserId;
        }
    
        public String getShopName() {
            return shopName;
        }
    
        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    
        public String getHeadimgurl() {
            return headimgurl;
        }
    
        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    
        public String getUserMemberRole() {
            return userMemberRole;
        }
        
        public void setUserMemberRole(String userMemberRole) {
            this.userMemberRole = userMemberRole;
        }
        
        public String getUserMemberRoleDesc() {
            return userMemberRoleDesc;
        }
        
        public void setUserMemberRoleDesc(String userMemberRoleDesc) {
            this.userMemberRoleDesc = userMemberRoleDesc;
        }
    }
}
