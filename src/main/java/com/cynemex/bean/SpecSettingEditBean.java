/*
 * One editable entry, with prices, image and stock held as strings and productId as an int.
 */
package com.cynemex.bean;

import java.util.List;

public class SpecSettingEditBean {
    public String title;
    public String salePrice;
    public String originalPrice;
    public String image;
    public String stock;
    public int productId;
    public List<String> titleArr ;

    public SpecSettingEditBean() {
    }

    /**
     * Sets only title and titleArr; prices, image and stock stay null and productId stays 0.
     */
    public SpecSettingEditBean(String title, List<String> titleArr) {
        this.title = title;
        this.titleArr = titleArr;
    }
}
