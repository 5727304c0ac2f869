/*
 * Result with a timestamp and data holding a profile, fan and praise counts, follow and next-page
 * flags, two user ids and overList. The entries of overList reuse
 * ZhiboVisiterListBean.DataBean.ListBean, the same type as the live center lists.
 */
package com.cynemex.bean;

import java.util.List;

public class LiverUserVo extends ResultBean{
    public long timestamp;
    public DataBean data;

    public static class DataBean {
        public String headimgurl;//" : "头像url",
        public String nickname;//" : "昵称",
        public String popshopCategory;//" : "档口分类",
        public int fans;//" : 粉丝数量
        public int praises;//" : 点赞数量
        public boolean ifConcern;//" : true/false是否关注,
        public int userId;//" : querry的userId,
        public int toUserId;//" : 所属的toUserId,
        public boolean haveNext;// 可不可以点击后续页面，true代表可点击
        public List<ZhiboVisiterListBean.DataBean.ListBean> overList;
    }





}
