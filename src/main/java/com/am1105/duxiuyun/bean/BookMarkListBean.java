/*
 * Holds a bookmark-list reply: the server envelope of code, msg and status wraps a Data page whose
 * rows are BookMark entries, with the total kept beside them.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** The bookmarks of a book. */
public class BookMarkListBean implements Serializable {

    /**
     * All fields here and in BookMark use boxed types, so a value the reply leaves out reads as
     * null and must be checked before it is unboxed into an int.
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
         * Stored as sent and not recounted from rows.
         */
        private Integer total;
        private List<BookMark> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<BookMark> getRows() {
            return rows;
        }

        public void setRows(List<BookMark> rows) {
            this.rows = rows;
        }

        public static class BookMark implements Serializable {

            private Integer id;
            /**
             * chapterName is stored alongside chapterId, so both come from the same reply without
             * a lookup.
             */
            private Integer chapterId;
            private String chapterName;
            private String text;
            /**
             * Kept as the raw string from the reply; nothing here parses it into a date.
             */
            private String createDatetime;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getChapterId() {
                return chapterId;
            }

            public void setChapterId(Integer chapterId) {
                this.chapterId = chapterId;
            }

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public void setCreateDatetime(String createDatetime) {
                this.createDatetime = createDatetime;
            }

        }
    }
}
