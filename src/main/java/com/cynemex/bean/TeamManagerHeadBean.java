/*
 * Wraps one DataBean holding the strings directs and partners and a list of strings, listNames; it
 * has no superclass.
 */
package com.cynemex.bean;

import java.util.List;

public class TeamManagerHeadBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String directs;
        private String partners;
        /**
         * Stored by reference: setListNames keeps the caller's list, so later changes to that list
         * show through getListNames.
         */
        private List<String> listNames;

        public String getDirects() {
            return directs;
        }

        public void setDirects(String directs) {
            this.directs = directs;
        }

        public String getPartners() {
            return partners;
        }

        public void setPartners(String partners) {
            this.partners = partners;
        }

        public List<String> getListNames() {
            return listNames;
        }

        public void setListNames(List<String> listNames) {
            this.listNames = listNames;
        }
    }
}
