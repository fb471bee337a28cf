/*
 * Holds a column-list reply: msg and status strings wrapping a list of Column records. Each Column
 * carries counts, ordering, naming, a parent id and name, and source and status codes, all reached
 * through getters and setters with no checks or conversion. Both classes are Serializable, so
 * every field value must itself be serializable for a Java serialization round trip to work, and
 * that includes the runtime values of the Object-typed fields.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

public class ColumnBean implements Serializable {

    private String msg;
    private String status;
    /**
     * Starts null until set, so a reply with an empty list and a reply with no list are different
     * states for callers.
     */
    private List<Column> data;

    public List<Column> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<Column> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Every numeric field is a boxed Integer, so each getter can return null, and unboxing that
     * null into an int throws NullPointerException.
     */
    public static class Column implements Serializable{

        private Integer activityCount;
        private Integer bannerCount;
        private Integer contentType;
        /**
         * Kept as the raw string it was set with, and no date parsing happens here.
         */
        private String createTime;
        /**
         * displayType and iconImageUrl are typed Object, so they keep whatever value type was
         * supplied and need a type check before any cast.
         */
        private Object displayType;
        private Object iconImageUrl;
        private Integer id;
        private Integer level;
        /**
         * Unlike id, this identifier is a String, so comparisons must use equals rather than
         * numeric checks.
         */
        private String modularId;
        private String modularName;
        private String name;
        /**
         * parentColumnId and parentColumnName are stored independently, and setting one does not
         * update the other, so the caller must keep them consistent.
         */
        private Integer parentColumnId;
        private String parentColumnName;
        private String remark;
        private Integer resourceCount;
        /**
         * This value is only stored. Nothing in this class orders the list, so whoever consumes
         * data must do any sorting by sort.
         */
        private Integer sort;
        private Integer source;
        private Integer status;
        private Integer topicalCount;

        public Integer getActivityCount() {
            return activityCount;
        }

        public Integer getBannerCount() {
            return bannerCount;
        }

        public Integer getContentType() {
            return contentType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getDisplayType() {
            return displayType;
        }

        public Object getIconImageUrl() {
            return iconImageUrl;
        }

        public Integer getId() {
            return id;
        }

        public Integer getLevel() {
            return level;
        }

        public String getModularId() {
            return modularId;
        }

        public String getModularName() {
            return modularName;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns null when unset, and callers may need to tell that apart from an id of 0.
         */
        public Integer getParentColumnId() {
            return parentColumnId;
        }

        public String getParentColumnName() {
            return parentColumnName;
        }

        public String getRemark() {
            return remark;
        }

        public Integer getResourceCount() {
            return resourceCount;
        }

        public Integer getSort() {
            return sort;
        }

        public Integer getSource() {
            return source;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getTopicalCount() {
            return topicalCount;
        }

        public void setActivityCount(Integer activityCount) {
            this.activityCount = activityCount;
        }

        public void setBannerCount(Integer bannerCount) {
            this.bannerCount = bannerCount;
        }

        public void setContentType(Integer contentType) {
            this.contentType = contentType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDisplayType(Object displayType) {
            this.displayType = displayType;
        }

        public void setIconImageUrl(Object iconImageUrl) {
            this.iconImageUrl = iconImageUrl;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setModularId(String modularId) {
            this.modularId = modularId;
        }

        public void setModularName(String modularName) {
            this.modularName = modularName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentColumnId(Integer parentColumnId) {
            this.parentColumnId = parentColumnId;
        }

        public void setParentColumnName(String parentColumnName) {
            this.parentColumnName = parentColumnName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setResourceCount(Integer resourceCount) {
            this.resourceCount = resourceCount;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTopicalCount(Integer topicalCount) {
            this.topicalCount = topicalCount;
        }
    }
}
