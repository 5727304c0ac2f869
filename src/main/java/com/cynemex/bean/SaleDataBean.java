package com.cynemex.bean;

import java.util.List;

public class SaleDataBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    public int getStatus() { return status; }

    public static class DataBean {

        private String shopSaleInfo;
        private List<Object> revertChartList;
        private List<ChartListBean> chartList;

        public String getShopSaleInfo() {
            return shopSaleInfo;
        }

        public void setShopSaleInfo(String shopSaleInfo) {
            this.shopSaleInfo = shopSaleInfo;
        }

        public List<Object> getRevertChartList() {
            return revertChartList;
        }

        public void setRevertChartList(List<Object> revertChartList) {
            this.revertChartList = revertChartList;
        }

        public List<ChartListBean> getChartList() {
            return chartList;
        }

        public void setChartList(List<ChartListBean> chartList) {
            this.chartList = chartList;
        }

        public static class ChartListBean {
        }
    }
}
