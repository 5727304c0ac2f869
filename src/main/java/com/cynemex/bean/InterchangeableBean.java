/*
 * Nests four holder classes down to TagsBean, whose only content is a tagName string. The outer
 * classes declare no fields of their own.
 */
package com.cynemex.bean;

public class InterchangeableBean {
    public static class DataBean {
        public static class ItemModuleChildBean {
            public static class SpuDatasBean {
                public static class TagsBean {
                    private String tagName;

                    public String getTagName() {
                        return tagName;
                    }
                }
            }
        }
    }
}
