/*
 * Response whose data reuses CommendBean's template list entry type.
 */
package com.cynemex.bean;

import java.util.List;

public class SelectPageBanner extends ResultBean{


    public Object debugMsg;
    public List<CommendBean.DataBean.TempleDataListBean> data;
}
