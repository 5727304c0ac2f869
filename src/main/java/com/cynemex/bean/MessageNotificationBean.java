/*
 * Holds a message-notification reply: a code, a msg and a nested data object. That object carries
 * separate transaction and marketing counts, the latest message for each, and a total. Every
 * member is a private field with a plain getter and setter. Nothing here computes total from the
 * two counts, so it keeps whatever value was put into it.
 */
package com.cynemex.bean;

public class MessageNotificationBean {
    private int code;
    private String msg;
    /**
     * The field and its type are both named data, so the accessors below write
     * MessageNotificationBean.data when they mean the type.
     */
    private data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MessageNotificationBean.data getData() {
        return data;
    }

    public void setData(MessageNotificationBean.data data) {
        this.data = data;
    }

    /**
     * data is a non-static inner class, so creating one directly needs an enclosing instance, as
     * in outer.new data().
     */
    public class data {
        private int trasactionCount;
        private int marketingCount;
        private String trasactionMsg;
        private String marketingMsg;
        private int total;

        public int getTrasactionCount() {
            return trasactionCount;
        }

        public void setTrasactionCount(int trasactionCount) {
            this.trasactionCount = trasactionCount;
        }

        public int getMarketingCount() {
            return marketingCount;
        }

        public void setMarketingCount(int marketingCount) {
            this.marketingCount = marketingCount;
        }

        public String getTrasactionMsg() {
            return trasactionMsg;
        }

        public void setTrasactionMsg(String trasactionMsg) {
            this.trasactionMsg = trasactionMsg;
        }

        public String getMarketingMsg() {
            return marketingMsg;
        }

        public void setMarketingMsg(String marketingMsg) {
            this.marketingMsg = marketingMsg;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
