/*
 * Holds a result whose Data carries two strings, com and nu, and a list of entries, each a context
 * text paired with a time text. The outer getData returns the Data holder, while Data.getData
 * returns the list of TrailsData, so reaching one entry takes getData().getData().get(i). Nothing
 * here sorts the list, so entries keep whatever order they were stored in.
 */
package com.cynemex.bean;

import java.util.List;

public class OrdTrailsmanJavaBean extends ResultBean {

    private OrdTrailsmanJavaBean.Data data;

    public OrdTrailsmanJavaBean.Data getData() {
        return data;
    }

    public void setData(OrdTrailsmanJavaBean.Data data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public static class Data {

        private String com;
        private String nu;
        private List<OrdTrailsmanJavaBean.Data.TrailsData> data;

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

        public List<OrdTrailsmanJavaBean.Data.TrailsData> getData() {
            return data;
        }

        public void setData(List<OrdTrailsmanJavaBean.Data.TrailsData> data) {
            this.data = data;
        }

        public static class TrailsData {

            private String context;
            /**
             * time is plain text, with no parsing or format check here.
             */
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
