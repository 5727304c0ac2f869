/*
 * Holds a team-count response: a timestamp and a DataBean of nine int counters, each behind its
 * own getter and setter. status is declared in ResultBean, and the accessors here let
 * accessor-based binding read and write it together with timestamp and data. Nothing is derived;
 * every getter returns exactly what was last set.
 */
package com.cynemex.bean;

public class TeamManagerHeardListBean extends ResultBean{

    /**
     * status : 200
     * timestamp : 1542164892256
     * data : {"directs":1,"threeMonthActiveFans":1,"normals":1,"directNormals":1,"ultimates":1,"directUltimates":1,"managers":5,"directManagers":5,"inDirectUltimates":5}
     */

    private long timestamp;
    /**
     * Stays null until setData is called, so callers should check getData before reading any
     * counter.
     */
    private DataBean data;

    /**
     * Re-exposes the inherited status field as a bean property of this class.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The counters come in pairs such as normals and directNormals, or managers and
     * directManagers; this class keeps each one independent and enforces no relation between them.
     */
    public static class DataBean {
        /**
         * directs : 1
         * threeMonthActiveFans : 1
         * normals : 1
         * directNormals : 1
         * ultimates : 1
         * directUltimates : 1
         * managers : 5
         * directManagers : 5
         * inDirectUltimates : 5
         */

        private int directs;
        /**
         * Like every counter here, this one stays 0 if its setter is never called.
         */
        private int threeMonthActiveFans;
        private int normals;
        private int directNormals;
        private int ultimates;
        private int directUltimates;
        private int managers;
        private int directManagers;
        /**
         * Stored apart from ultimates and directUltimates; no sum or difference is computed from
         * them in this class.
         */
        private int inDirectUltimates;

        /**
         * Returns the stored value as is; nothing is checked or derived.
         */
        public int getDirects() {
            return directs;
        }

        public void setDirects(int directs) {
            this.directs = directs;
        }

        public int getThreeMonthActiveFans() {
            return threeMonthActiveFans;
        }

        public void setThreeMonthActiveFans(int threeMonthActiveFans) {
            this.threeMonthActiveFans = threeMonthActiveFans;
        }

        public int getNormals() {
            return normals;
        }

        public void setNormals(int normals) {
            this.normals = normals;
        }

        public int getDirectNormals() {
            return directNormals;
        }

        public void setDirectNormals(int directNormals) {
            this.directNormals = directNormals;
        }

        public int getUltimates() {
            return ultimates;
        }

        public void setUltimates(int ultimates) {
            this.ultimates = ultimates;
        }

        public int getDirectUltimates() {
            return directUltimates;
        }

        public void setDirectUltimates(int directUltimates) {
            this.directUltimates = directUltimates;
        }

        public int getManagers() {
            return managers;
        }

        public void setManagers(int managers) {
            this.managers = managers;
        }

        public int getDirectManagers() {
            return directManagers;
        }

        public void setDirectManagers(int directManagers) {
            this.directManagers = directManagers;
        }

        public int getInDirectUltimates() {
            return inDirectUltimates;
        }

        public void setInDirectUltimates(int inDirectUltimates) {
            this.inDirectUltimates = inDirectUltimates;
        }
    }
}
