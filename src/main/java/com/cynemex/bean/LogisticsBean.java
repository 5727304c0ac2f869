/*
 * Holds tracking data at two levels. The outer data is a DataBeanX with com, nu and num strings
 * plus its own data list of DataBean steps, each with context, ftime and time. Every field has a
 * setter, so instances can be built in code.
 */
package com.cynemex.bean;

import java.util.List;

public class LogisticsBean extends ResultBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private String com;
        private String nu;
        private String num;
        /**
         * Shares the name data with the outer field but is a list, so getData on LogisticsBean and
         * getData on DataBeanX return different types.
         */
        private List<DataBean> data;

        public String getCom() {
            return com;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public String getNu() {
            return nu;
        }

        public void setNu(String nu) {
            this.nu = nu;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String context;
            private String ftime;
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            /**
             * ftime and time have setters but no getters, so only context can be read back.
             */
            public void setFtime(String ftime) {
                this.ftime = ftime;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
