/*
 * Result whose data is a list of VoucherHistoryJavaBean.PageList entries, plus debugMsg.
 */
package com.cynemex.bean;

import java.util.List;

public class ListUntappedCertGift extends ResultBean {


    public List<VoucherHistoryJavaBean.PageList> data;
    public String debugMsg;

}
