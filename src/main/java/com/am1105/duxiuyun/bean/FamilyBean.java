/*
 * Holds a reply of msg and status strings around a list of FamilyItem records. Each record pairs
 * two users by id, name and head image, together with creation and validity time strings. Unlike
 * the other reply holders here, neither class implements Serializable, so these objects cannot go
 * through Java serialization, for example as an Intent extra.
 */
package com.am1105.duxiuyun.bean;

import java.util.List;

public class FamilyBean {

    private String msg;
    private String status;
    private List<FamilyItem> data;

    public List<FamilyItem> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<FamilyItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Every field is a String or a boxed Integer, so any of them can be null when unset.
     */
    public static class FamilyItem {

        /**
         * Time values are kept as raw strings, so any parsing, or any comparison with
         * validtoDatetime, happens outside this class.
         */
        private String createDatetime;
        private Integer id;
        private String validtoDatetime;
        private String vvifUserHeadImage;
        private Integer vvifUserId;
        private String vvifUserName;
        private String vvipUserHeadImage;
        private Integer vvipUserId;
        private String vvipUserName;
        /**
         * Public with no getter or setter, so it is read and written directly and sits outside the
         * accessor set that the other fields use.
         */
        public String startTime;

        public String getCreateDatetime() {
            return createDatetime;
        }

        public Integer getId() {
            return id;
        }

        public String getValidtoDatetime() {
            return validtoDatetime;
        }

        public String getVvifUserHeadImage() {
            return vvifUserHeadImage;
        }

        /**
         * Returns a boxed Integer, and comparing two ids with == compares references, so use
         * equals instead.
         */
        public Integer getVvifUserId() {
            return vvifUserId;
        }

        public String getVvifUserName() {
            return vvifUserName;
        }

        public String getVvipUserHeadImage() {
            return vvipUserHeadImage;
        }

        public Integer getVvipUserId() {
            return vvipUserId;
        }

        public String getVvipUserName() {
            return vvipUserName;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setValidtoDatetime(String validtoDatetime) {
            this.validtoDatetime = validtoDatetime;
        }

        public void setVvifUserHeadImage(String vvifUserHeadImage) {
            this.vvifUserHeadImage = vvifUserHeadImage;
        }

        public void setVvifUserId(Integer vvifUserId) {
            this.vvifUserId = vvifUserId;
        }

        public void setVvifUserName(String vvifUserName) {
            this.vvifUserName = vvifUserName;
        }

        public void setVvipUserHeadImage(String vvipUserHeadImage) {
            this.vvipUserHeadImage = vvipUserHeadImage;
        }

        public void setVvipUserId(Integer vvipUserId) {
            this.vvipUserId = vvipUserId;
        }

        public void setVvipUserName(String vvipUserName) {
            this.vvipUserName = vvipUserName;
        }
    }
}
