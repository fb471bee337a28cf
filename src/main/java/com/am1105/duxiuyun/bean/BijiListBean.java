/*
 * Holds a notes-list reply: the server's code, msg and status, plus a Data page of BijiItem rows
 * and a total. Each BijiItem is also a multi-type, expandable adapter row. getItemType returns
 * viewType and getLevel returns level, and both are public fields that default to 1. A row built
 * only from server data is therefore a plain note unless code changes those fields.
 */
package com.am1105.duxiuyun.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/** Paged notes: mine, my classes' or the teachers', with the class-title rows the class view adds. */
public class BijiListBean implements Serializable {

    /**
     * Boxed types, so code and status read null when the reply leaves them out, unlike the int
     * fields of BijiItem, which fall back to 0.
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
         * Stored on its own and never computed from rows, so it can differ from rows.size().
         */
        private Integer total;
        /**
         * Stays null, not empty, unless something sets it.
         */
        private List<BijiItem> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<BijiItem> getRows() {
            return rows;
        }

        public void setRows(List<BijiItem> rows) {
            this.rows = rows;
        }

        /** A note (viewType 1); in the class view a row of viewType 0 is the class title whose sub items are its notes. */
        public static class BijiItem extends AbstractExpandableItem<BijiItem> implements MultiItemEntity, Serializable {

            /**
             * The int ids and numbers read 0 when unset, so a 0 cannot be told apart from a
             * missing value.
             */
            private int id;
            private String text;
            private String content;
            private int chapterId;
            private String chapterName;
            private int articleId;
            private int articleNumber;
            /**
             * Kept as a string; nothing here parses it.
             */
            private String position;
            /**
             * Public, with a getIsPublic getter but no setter; false by default.
             */
            public boolean isPublic;
            private String createDatetime;
            private String createUserName;
            /**
             * Public with no accessor, unlike createUserName.
             */
            public String createUserPhoto;
            /**
             * 1 marks a note; a class-title row needs this set to 0 after the item is built.
             */
            public int viewType = 1;
            /**
             * Returned by getLevel for the expandable adapter's nesting; every item starts at 1,
             * title rows included, unless code changes it.
             */
            public int level = 1;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getChapterId() {
                return chapterId;
            }

            public void setChapterId(int chapterId) {
                this.chapterId = chapterId;
            }

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public int getArticleId() {
                return articleId;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public int getArticleNumber() {
                return articleNumber;
            }

            public void setArticleNumber(int articleNumber) {
                this.articleNumber = articleNumber;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public void setCreateDatetime(String createDatetime) {
                this.createDatetime = createDatetime;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            @Override
            public int getItemType() {
                return viewType;
            }

            @Override
            public int getLevel() {
                return level;
            }

            public boolean getIsPublic() {
                return isPublic;
            }
        }
    }
}
