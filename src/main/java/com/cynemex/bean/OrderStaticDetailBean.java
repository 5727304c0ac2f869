package com.cynemex.bean;

import java.util.List;

public class OrderStaticDetailBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    public int getStatus() { return status; }

    public static class DataBean {

        private List<OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean> orderDetailsWarehouse;
        private int orderStatus;

        public List<OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean> getOrderDetailsWarehouse() {
            return orderDetailsWarehouse;
        }

        public void setOrderDetailsWarehouse(List<OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean> orderDetailsWarehouse) {
            this.orderDetailsWarehouse = orderDetailsWarehouse;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public static class OrderDetailsWarehouseBean {
        }
    }
}
