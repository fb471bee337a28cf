/*
 * Holds a favourites reply: a Data page of Collection rows plus a total inside the server
 * envelope. Each Collection names a book by bookId and bookType, with its cover, introduction and
 * authors.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** Paged favourite books. */
public class CollectionBean implements Serializable {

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

        private Integer total;
        /**
         * The row type is this file's nested Collection, which hides java.util.Collection inside
         * CollectionBean; use the full name to reach the JDK type here.
         */
        private List<Collection> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<Collection> getRows() {
            return rows;
        }

        public void setRows(List<Collection> rows) {
            this.rows = rows;
        }

        public static class Collection implements Serializable {

            /**
             * bookId, bookType and introduction are public fields with no accessors; the ints read
             * 0 when unset.
             */
            public int bookId;
            public int bookType;
            private String name;
            private String cover;
            public String introduction;
            /**
             * Authors are plain name strings here, not objects with a role as in JiaoCaiList's
             * Author.
             */
            private List<String> authorList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public List<String> getAuthorList() {
                return authorList;
            }

            public void setAuthorList(List<String> authorList) {
                this.authorList = authorList;
            }

        }
    }
}
