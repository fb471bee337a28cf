/*
 * Holds a page of the user's error reports. The envelope wraps Data with a total and rows of
 * Jiucuo. Each row records the book name and chapter, two text fields, the reply content and reply
 * status, and when it was created.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** Paged error reports the user sent. */
public class JiuCuoListBean implements Serializable {

    /**
     * The envelope fields are boxed and read null when missing from the reply.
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

        private Integer total;
        /**
         * Null until set, so callers must treat a missing rows key apart from an empty page.
         */
        private List<Jiucuo> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<Jiucuo> getRows() {
            return rows;
        }

        public void setRows(List<Jiucuo> rows) {
            this.rows = rows;
        }

        public static class Jiucuo implements Serializable {

            /**
             * An int, so it reads 0 when unset, while replyStatus below is boxed and reads null.
             */
            private int id;
            /**
             * Only the book's name is stored, not its id, so this object alone cannot tie a report
             * to a book record.
             */
            private String dbookName;
            private String chapterName;
            /**
             * content and text are two separate strings kept as sent; nothing here relates one to
             * the other.
             */
            private String content;
            private String text;
            /**
             * replyContent and replyStatus stay null until something sets them, so either may be
             * null in any row.
             */
            private String replyContent;
            private Integer replyStatus;
            /**
             * The raw string from the reply; nothing here parses it into a date.
             */
            private String createDatetime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDbookName() {
                return dbookName;
            }

            public void setDbookName(String dbookName) {
                this.dbookName = dbookName;
            }

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public Integer getReplyStatus() {
                return replyStatus;
            }

            public void setReplyStatus(Integer replyStatus) {
                this.replyStatus = replyStatus;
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
