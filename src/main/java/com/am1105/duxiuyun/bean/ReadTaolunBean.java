/*
 * Holds a response envelope made of a numeric code, a message, a status flag and one data payload.
 * The payload is a single post with its own nested list of replies. Each private field has a plain
 * getter and setter that store or return the reference unchanged, with no check or copy, so object
 * fields stay null until something sets them. The public fields hasJoinClss and photo have no
 * accessors and are read and written directly. Only the two nested classes implement Serializable;
 * the outer wrapper does not.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The top-level wrapper does not implement Serializable, so it cannot go through Java
 * serialization as a whole. Its data item can.
 */
public class ReadTaolunBean {

    /**
     * This is an Integer wrapper rather than an int, so an absent code reads as null. Unboxing it
     * into an int without a null check throws NullPointerException.
     */
    private Integer code;
    private ReadTaolunItem data;
    private String msg;
    /**
     * As a Boolean wrapper it has three states: null, true and false. Compare it with
     * Boolean.TRUE.equals rather than unboxing it.
     */
    private Boolean status;

    public Integer getCode() {
        return this.code;
    }

    public ReadTaolunItem getData() {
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

    public void setData(ReadTaolunItem data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * A single post: its own fields plus answerList, which holds its replies. The class is static
     * nested, so instances need no outer ReadTaolunBean and can be built on their own.
     */
    public static class ReadTaolunItem implements Serializable {

        /**
         * Stored and returned as the same list reference, so changes made through getAnswerList
         * show up in this item. The list may be null rather than empty.
         */
        private List<AnswerItem> answerList;
        private Integer articleId;
        private Integer articleNumber;
        private Integer chapterId;
        private String chapterName;
        private String content;
        private String createDatetime;
        private Integer createUserId;
        private String createUserName;
        private Integer dbookId;
        private Integer id;
        private Boolean isPublic;
        private String position;
        private String text;
        /**
         * A public primitive with no getter or setter. It defaults to false, so an unset value
         * cannot be told apart from an explicit false.
         */
        public boolean hasJoinClss;

        public List<AnswerItem> getAnswerList() {
            return this.answerList;
        }

        public Integer getArticleId() {
            return this.articleId;
        }

        public Integer getArticleNumber() {
            return this.articleNumber;
        }

        public Integer getChapterId() {
            return this.chapterId;
        }

        public String getChapterName() {
            return this.chapterName;
        }

        public String getContent() {
            return this.content;
        }

        public String getCreateDatetime() {
            return this.createDatetime;
        }

        public Integer getCreateUserId() {
            return this.createUserId;
        }

        public String getCreateUserName() {
            return this.createUserName;
        }

        public Integer getDbookId() {
            return this.dbookId;
        }

        public Integer getId() {
            return this.id;
        }

        /**
         * Named getIsPublic after the field isPublic rather than isPublic(). It returns the
         * Boolean wrapper, which may be null.
         */
        public Boolean getIsPublic() {
            return this.isPublic;
        }

        public String getPosition() {
            return this.position;
        }

        public String getText() {
            return this.text;
        }

        public void setAnswerList(List<AnswerItem> answerList) {
            this.answerList = answerList;
        }

        public void setArticleId(Integer articleId) {
            this.articleId = articleId;
        }

        public void setArticleNumber(Integer articleNumber) {
            this.articleNumber = articleNumber;
        }

        public void setChapterId(Integer chapterId) {
            this.chapterId = chapterId;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public void setCreateUserId(Integer createUserId) {
            this.createUserId = createUserId;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setDbookId(Integer dbookId) {
            this.dbookId = dbookId;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsPublic(Boolean isPublic) {
            this.isPublic = isPublic;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * One reply under a post. It repeats articleId, articleNumber and dbookId from the post
         * fields and adds discussId and isAdmin.
         */
        public static class AnswerItem implements Serializable{

            private Integer articleId;
            private Integer articleNumber;
            private String content;
            private String createDatetime;
            private Integer createUserId;
            private String createUserName;
            private Integer dbookId;
            private Integer discussId;
            private Integer id;
            private Boolean isAdmin;
            private Boolean isPublic;
            /**
             * Sits outside the accessor set: with no getter or setter, it is assigned directly and
             * stays null until set.
             */
            public String photo;

            public Integer getArticleId() {
                return this.articleId;
            }

            public Integer getArticleNumber() {
                return this.articleNumber;
            }

            public String getContent() {
                return this.content;
            }

            public String getCreateDatetime() {
                return this.createDatetime;
            }

            public Integer getCreateUserId() {
                return this.createUserId;
            }

            public String getCreateUserName() {
                return this.createUserName;
            }

            public Integer getDbookId() {
                return this.dbookId;
            }

            public Integer getDiscussId() {
                return this.discussId;
            }

            public Integer getId() {
                return this.id;
            }

            public Boolean getIsAdmin() {
                return this.isAdmin;
            }

            public Boolean getIsPublic() {
                return this.isPublic;
            }

            public void setArticleId(Integer articleId) {
                this.articleId = articleId;
            }

            public void setArticleNumber(Integer articleNumber) {
                this.articleNumber = articleNumber;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateDatetime(String createDatetime) {
                this.createDatetime = createDatetime;
            }

            public void setCreateUserId(Integer createUserId) {
                this.createUserId = createUserId;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public void setDbookId(Integer dbookId) {
                this.dbookId = dbookId;
            }

            public void setDiscussId(Integer discussId) {
                this.discussId = discussId;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIsAdmin(Boolean isAdmin) {
                this.isAdmin = isAdmin;
            }

            public void setIsPublic(Boolean isPublic) {
                this.isPublic = isPublic;
            }
        }
    }
}
