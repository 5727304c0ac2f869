/*
 * Extends ResultBean with data as a map from string keys to string values.
 */
package com.cynemex.bean;

import java.util.Map;

public class GoodsRebateAmount extends ResultBean {
    public Map<String, String> data;
}
