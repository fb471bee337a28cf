/*
 * Holds a configuration response: a list of entries, each pairing a confKey with a String value
 * plus id, memo and creation time. The list is kept as a plain list with no map or lookup by key.
 * A caller finding a setting must scan data and compare confKey, and duplicate keys are all kept
 * in their list order.
 */
package com.am1105.duxiuyun.bean;

import java.util.List;

public class SystemConfigBean {

    private Integer code;
    private List<ConfigItem> data;
    private String msg;
    private Boolean status;

    public Integer getCode() {
        return this.code;
    }

    public List<ConfigItem> getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<ConfigItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public static class ConfigItem {

        private String confKey;
        private String createTime;
        private Integer id;
        private String memo;
        /**
         * The value is always held as a String, so any numeric or boolean setting must be parsed
         * by whoever reads it. That parse fails if the text does not match the expected form.
         */
        private String value;

        public String getConfKey() {
            return this.confKey;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public Integer getId() {
            return this.id;
        }

        public String getMemo() {
            return this.memo;
        }

        public String getValue() {
            return this.value;
        }

        public void setConfKey(String confKey) {
            this.confKey = confKey;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
