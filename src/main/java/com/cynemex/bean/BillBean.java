/*
 * Response holding one data object that describes an image entry: its bind type and parameter, the
 * Android image url and the activity id.
 */
package com.cynemex.bean;

import java.io.Serializable;

public class BillBean extends ResultBean implements Serializable {
    /**
     * Private with no setter and no public field, so it can only be read through getData.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String bindType;
        private String bindParameter;
        private String androidImageUrl;
        private String advertsingActivityId;

        public String getBindType() {
            return bindType;
        }

        public String getBindParameter() {
            return bindParameter;
        }

        public String getAndroidImageUrl() {
            return androidImageUrl;
        }

        public String getAdvertsingActivityId() {
            return advertsingActivityId;
        }
    }
}
