package com.cynemex.bean;

import java.util.List;

/**
 * One spec dimension: title names it, content lists its values, and list holds the drop-down
 * options.
 */
public class SpecSettingBean {

    public String title;//颜色/尺寸
    public String content;// 红 / 黄 / 蓝
    public List<DropDownBean> list;
}
