/*
 * Response for an upgrade check: two flag strings and a list of rows pairing a value name with its
 * target and current value. All of these are held as strings, so comparing current with target
 * needs parsing first.
 */
package com.cynemex.bean;

import java.util.List;

public class UserUpgradeConditionBean extends ResultBean {

    public DataBean data;
    public long timestamp;

    public static class DataBean {

        public String ifMeetConditions;
        public List<ListBean> list;
        public String ifApply;

        public static class ListBean {

            public String valueName;
            public String targetValue;
            public String currentValue;
        }
    }
}
