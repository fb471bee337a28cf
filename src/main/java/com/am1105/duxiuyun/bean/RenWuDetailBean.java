/*
 * Models a response that carries a single learning task rather than a page: the envelope's data is
 * one RenWuItem, and that item holds the task's own fields plus a list of Item entries. All nested
 * types implement Serializable, so any type added to this tree must as well. Start, end and
 * completion times are kept as raw strings; nothing here parses or checks their format.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** One learning task with its items. */
public class RenWuDetailBean implements Serializable {

    private Integer code;
    /**
     * Unlike the paged beans, data here is a single object, so there is no total or rows wrapper.
     */
    private RenWuItem data;
    private String msg;
    private Boolean status;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public RenWuItem getData() {
        return data;
    }

    public void setData(RenWuItem data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public static class RenWuItem implements Serializable {

        private int id;
        private int dbookId;
        private String name;
        /**
         * type is boxed and may be null, while id, dbookId and status are primitives that read 0
         * when unset.
         */
        private Integer type;
        private int status;
        private String startTime;
        private String endTime;
        /**
         * Null when never set; callers iterating it need a null check.
         */
        private List<Item> itemList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDbookId() {
            return dbookId;
        }

        public void setDbookId(int dbookId) {
            this.dbookId = dbookId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<Item> getItemList() {
            return itemList;
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }

        /**
         * id and contentId are primitives reading 0 when unset; contentName and completeTime are
         * strings that stay null until set.
         */
        public static class Item implements Serializable {

            private int id;
            private int contentId;
            private String contentName;
            private String completeTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public String getContentName() {
                return contentName;
            }

            public void setContentName(String contentName) {
                this.contentName = contentName;
            }

            public String getCompleteTime() {
                return completeTime;
            }

            public void setCompleteTime(String completeTime) {
                this.completeTime = completeTime;
            }

        }
    }
}
