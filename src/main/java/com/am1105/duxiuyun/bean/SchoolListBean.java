/*
 * Models a paged school-list response: an envelope of code, msg and status wraps Data, which holds
 * a total and a list of SchoolItem rows. Each nested type implements Serializable so the whole
 * tree can be serialized together.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** Paged schools. */
public class SchoolListBean implements Serializable {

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
         * Boxed and set independently of rows, so it can be null and need not match rows.size().
         */
        private Integer total;
        private List<SchoolItem> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<SchoolItem> getRows() {
            return rows;
        }

        public void setRows(List<SchoolItem> rows) {
            this.rows = rows;
        }

        /**
         * id and bookCount are primitives that read 0 when unset; name and iconUrl are strings
         * left null until set, with iconUrl kept as text and not checked here.
         */
        public static class SchoolItem implements Serializable {

            private int id;
            private String name;
            private String iconUrl;
            private int bookCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getBookCount() {
                return bookCount;
            }

            public void setBookCount(int bookCount) {
                this.bookCount = bookCount;
            }

        }
    }
}
