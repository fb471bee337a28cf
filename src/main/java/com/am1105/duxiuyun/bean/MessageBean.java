/*
 * Models a paged message-list response as nested plain beans: an outer envelope of code, msg and
 * status wraps a Data page, Data carries a total and the current rows, and each MessageItem may
 * point at a Detail naming a book and chapter. Every nested type implements Serializable, so the
 * whole tree can go through Java serialization; any new field type added here must be Serializable
 * too, or writing the object fails at runtime. Boxed fields stay null until set, while primitive
 * fields read 0.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** Paged messages; status 20 is unread, 10 read. */
public class MessageBean implements Serializable {

    /**
     * Boxed, so it is null when never set; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer code;
    private Data data;
    private String msg;
    private Boolean status;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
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

    public static class Data implements Serializable {

        /**
         * Held separately from rows, so it need not equal rows.size() and may be null.
         */
        private Integer total;
        private List<MessageItem> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<MessageItem> getRows() {
            return rows;
        }

        public void setRows(List<MessageItem> rows) {
            this.rows = rows;
        }

        public static class MessageItem implements Serializable {

            private Integer id;
            /**
             * type and detailId are primitives and read 0 when unset, unlike the boxed id and
             * status, which read null.
             */
            private int type;
            private Integer status;
            private int detailId;
            private String title;
            private String content;
            private String createDatetime;
            /**
             * Public and without accessors, unlike the other fields; it refers to Data.Detail
             * declared below and is null until assigned.
             */
            public Detail detail;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public int getDetailId() {
                return detailId;
            }

            public void setDetailId(int detailId) {
                this.detailId = detailId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public void setCreateDatetime(String createDatetime) {
                this.createDatetime = createDatetime;
            }

        }

        /**
         * Holds plain public fields only; the int ids read 0 when unset, so 0 cannot be told apart
         * from a missing value.
         */
        public static class Detail implements Serializable {

            public int dbookId;
            public String dbookName;
            public String dbookCover;
            public int chapterId;
        }
    }
}
