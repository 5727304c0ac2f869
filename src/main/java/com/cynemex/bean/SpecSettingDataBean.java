/*
 * Groups SpecSettingBean rows and SpecSettingEditBean rows in two public lists.
 */
package com.cynemex.bean;

import java.util.List;

public class SpecSettingDataBean {

    public List<SpecSettingBean> beanlist;
    public List<SpecSettingEditBean> allEditBeanlist;

}
