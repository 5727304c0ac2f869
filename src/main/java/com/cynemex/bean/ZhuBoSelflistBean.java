package com.cynemex.bean;

public class ZhuBoSelflistBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private PageInfoBean pageInfo;
        private boolean liveRoomContinue;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public boolean isLiveRoomContinue() {
            return liveRoomContinue;
        }

        public void setLiveRoomContinue(boolean liveRoomContinue) {
            this.liveRoomContinue = liveRoomContinue;
        }

        public static class PageInfoBean {
        }
    }
}
