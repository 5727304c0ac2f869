/*
 * Carries a status code, a long timestamp and a nested DataBean describing one room: its id,
 * title, cover, stream addresses, appointment window and a countdown in seconds. Every member is a
 * plain field with a getter and setter, and nothing is derived, validated or synchronized. Values
 * come back exactly as last set, and unset fields read as 0 or null.
 */
package com.cynemex.bean;

public class RoomInfoBean {

    private int status;
    /**
     * A long, so values above 2147483647 fit without the overflow an int would suffer.
     */
    private long timestamp;
    private DataBean data;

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
     * Static nested, so it can be built on its own and attached with setData; getData() returns
     * null until then.
     */
    public static class DataBean {

        private int id;
        private String cover;
        private String streamBackUrl;
        private String streamUrl;
        /**
         * Typed as Object, so the stored value is returned without conversion and callers must
         * test its runtime type before casting.
         */
        private Object imId;
        /**
         * The appointment start and end are unparsed Strings, and the bean never checks that start
         * comes before end.
         */
        private String appointStart;
        private String appointEnd;
        private String title;
        /**
         * An int with no range check; a never-set value reads as 0 and a negative one is kept as
         * given.
         */
        private int countDownSecond;
        /**
         * The three play address fields are independent, so setting one leaves the others
         * untouched, and their accessor names keep the field capitalization, as in getRtmpplayURL.
         */
        private String rtmpplayURL;
        private String hlsplayURL;
        private String hdlplayURL;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getStreamBackUrl() {
            return streamBackUrl;
        }

        public void setStreamBackUrl(String streamBackUrl) {
            this.streamBackUrl = streamBackUrl;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
        }

        public Object getImId() {
            return imId;
        }

        public void setImId(Object imId) {
            this.imId = imId;
        }

        public String getAppointStart() {
            return appointStart;
        }

        public void setAppointStart(String appointStart) {
            this.appointStart = appointStart;
        }

        public String getAppointEnd() {
            return appointEnd;
        }

        public void setAppointEnd(String appointEnd) {
            this.appointEnd = appointEnd;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCountDownSecond() {
            return countDownSecond;
        }

        public void setCountDownSecond(int countDownSecond) {
            this.countDownSecond = countDownSecond;
        }

        public String getRtmpplayURL() {
            return rtmpplayURL;
        }

        public void setRtmpplayURL(String rtmpplayURL) {
            this.rtmpplayURL = rtmpplayURL;
        }

        public String getHlsplayURL() {
            return hlsplayURL;
        }

        public void setHlsplayURL(String hlsplayURL) {
            this.hlsplayURL = hlsplayURL;
        }

        public String getHdlplayURL() {
            return hdlplayURL;
        }

        public void setHdlplayURL(String hdlplayURL) {
            this.hdlplayURL = hdlplayURL;
        }
    }
}
