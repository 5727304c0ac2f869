/*
 * Carries one record of personal and bank details as strings: realname, idCardNumber, mobile,
 * cardnumber, cardbank and gender. The status is read from ResultBean.
 */
package com.cynemex.bean;

public class FuZhongBean extends ResultBean {
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * All fields are private with getters only, so nothing in this class changes them once they
     * are filled.
     */
    public static class DataBean {
        private String realname;
        private String idCardNumber;
        private String mobile;
        private String cardnumber;
        private String cardbank;
        private String gender;

        public String getRealname() {
            return realname;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCardnumber() {
            return cardnumber;
        }

        public String getCardbank() {
            return cardbank;
        }

        public String getGender() {
            return gender;
        }
    }
}
