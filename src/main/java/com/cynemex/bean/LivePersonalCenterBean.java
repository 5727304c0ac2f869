/*
 * Result with a timestamp and data holding profile fields, open and follow flags, int counters and
 * two lists. Both lists reuse ZhiboVisiterListBean.DataBean.ListBean, so a change to that type
 * changes these entries too. The counters read 0 when unset.
 */
package com.cynemex.bean;

import java.util.List;

public class LivePersonalCenterBean extends ResultBean{

    public long timestamp;
    public DataBean data;

    public static class DataBean {


        public String userMemberRole;
        public String nickname;
        public String headImgUrl;
        public boolean ifOpenPopshop;
        public boolean liveStatus;
        public String popshopCategory;
        public boolean followStatus;
        public int fansNum;
        public int discoverNum;
        public int downloadNum;//缓存
        public int liveNum;
        public int followNum;
        public List<ZhiboVisiterListBean.DataBean.ListBean> startList;//直播中
        public List<ZhiboVisiterListBean.DataBean.ListBean> appointList;//预约直播


    }
}
