/*
 * Holds a list of DataBean entries, each with logisticsNo, companyName, companyPhone and a nested
 * list of TracesListBean items that pair a context string with a time string. Reading one item
 * takes getData().get(i).getTracesList().get(j), and any list along that path may be null when
 * unset. It has no superclass.
 */
package com.cynemex.bean;

import java.util.List;

public class WuLiuBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String logisticsNo;
        /**
         * tracesList keeps whatever order it was set with; nothing here sorts it by time.
         */
        private List<TracesListBean> tracesList;
        private String companyName;
        private String companyPhone;

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public List<TracesListBean> getTracesList() {
            return tracesList;
        }

        public void setTracesList(List<TracesListBean> tracesList) {
            this.tracesList = tracesList;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public static class TracesListBean {

            private String context;
            /**
             * time is a plain string that is never parsed here, so comparing two items by it
             * compares text, not instants.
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
