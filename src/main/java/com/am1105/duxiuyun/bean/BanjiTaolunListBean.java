/*
 * Models a three-level paged structure as nested Serializable beans. The outer object holds an
 * integer code, a message, a Boolean status and one Data page. Data holds paging counters and a
 * list of TaoLunItem rows, and each TaoLunItem carries its own MsgPageList page whose rows are
 * ReplyItem entries. Every level has plain getters and setters with no validation, and each getter
 * returns the stored reference itself, so values go in through setters or field mapping and come
 * out unchanged. The nested classes are static, so each can be created without an enclosing
 * instance.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object walks data, its rows, each row's msgPageList and that page's rows. Every
 * class on that path must therefore stay Serializable, or ObjectOutputStream throws
 * NotSerializableException once a list is non-empty. No serialVersionUID is declared, so the JVM
 * derives one from the class shape; adding, removing or retyping a field makes instances written
 * earlier unreadable.
 */
public class BanjiTaolunListBean implements Serializable {

    /**
     * Boxed so that an absent value stays null; unboxing the result of getCode into an int throws
     * NullPointerException in that case.
     */
    private Integer code;
    /**
     * The single page object; it stays null until set, so callers must check it before calling
     * getRows on it.
     */
    private Data data;
    private String msg;
    /**
     * Boolean rather than boolean, so it has three states: true, false, and null when never set.
     * Boolean.TRUE.equals(getStatus()) treats null as false without risking an unboxing
     * NullPointerException.
     */
    private Boolean status;

    public Integer getCode() {
        return code;
    }

    /**
     * Returns the stored Data reference, not a copy, so changes made through it are seen by every
     * holder of this bean.
     */
    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be built without an outer instance. It carries the paging counters
     * plus the row list, and nothing in it checks that the counters agree with rows.size().
     */
    public static class Data  implements Serializable{

        /**
         * Each counter is stored independently and none is derived here. With total 45 and
         * pageSize 10, a consumer would expect totalPage 5 and realSize at most 10, but whatever
         * values are set are kept as given, including null.
         */
        private Integer currentPage;
        private Integer offset;
        private Integer pageSize;
        private Integer realSize;
        /**
         * Holds the exact list object passed to setRows or mapped in; it stays null, not empty,
         * until assigned.
         */
        private List<TaoLunItem> rows;
        private Integer total;
        private Integer totalPage;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public Integer getOffset() {
            return offset;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getRealSize() {
            return realSize;
        }

        /**
         * Returns the live list, so adding or removing items through it changes this page's
         * contents directly.
         */
        public List<TaoLunItem> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public Integer getTotalPage() {
            return totalPage;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setRealSize(Integer realSize) {
            this.realSize = realSize;
        }

        /**
         * Stores the caller's list without copying; changes the caller later makes to that list
         * show up here.
         */
        public void setRows(List<TaoLunItem> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setTotalPage(Integer totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One row of the outer page. Each row also owns a nested page of ReplyItem entries in
         * msgPageList, so a row and its replies travel together.
         */
        public static class TaoLunItem  implements Serializable{
            private Integer articleId;
            private Integer articleNumber;
            private Integer chapterId;
            private String chapterName;
            private String content;
            /**
             * Kept as an unparsed string and no date format is enforced here, so any parsing, and
             * any failure of it, happens in the caller.
             */
            private String createDatetime;
            private Integer createUserId;
            private String createUserName;
            /**
             * Unlike its neighbours, this field is public and has no getter or setter, so it is
             * read and written directly as a field.
             */
            public String createUserPhoto;
            private Integer dbookId;
            private Integer id;
            /**
             * Boxed Boolean, so null means the value was never set; getIsPublic returns it
             * unchanged.
             */
            private Boolean isPublic;
            /**
             * Nested reply page for this row; it is null until set. It repeats the same paging
             * counters as the outer Data, with no link between the two levels.
             */
            private MsgPageList msgPageList;
            private String position;
            private String text;

            public Integer getArticleId() {
                return articleId;
            }

            public Integer getArticleNumber() {
                return articleNumber;
            }

            public Integer getChapterId() {
                return chapterId;
            }

            public String getChapterName() {
                return chapterName;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public Integer getCreateUserId() {
                return createUserId;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public Integer getDbookId() {
                return dbookId;
            }

            public Integer getId() {
                return id;
            }

            public Boolean getIsPublic() {
                return isPublic;
            }

            public MsgPageList getMsgPageList() {
                return msgPageList;
            }

            public String getPosition() {
                return position;
            }

            public String getText() {
                return text;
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

            public void setMsgPageList(MsgPageList msgPageList) {
                this.msgPageList = msgPageList;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setText(String text) {
                this.text = text;
            }

            /**
             * Same paging shape as Data, one level down, holding ReplyItem rows. Its counters are
             * stored apart from the outer page's, and nothing keeps the two sets consistent.
             */
            public static class MsgPageList implements Serializable{
                private Integer currentPage;
                private Integer offset;
                private Integer pageSize;
                private Integer realSize;
                /**
                 * Null until assigned; getRows returns this same list object, not a copy.
                 */
                private List<ReplyItem> rows;
                private Integer total;
                private Integer totalPage;

                public Integer getCurrentPage() {
                    return currentPage;
                }

                public Integer getOffset() {
                    return offset;
                }

                public Integer getPageSize() {
                    return pageSize;
                }

                public Integer getRealSize() {
                    return realSize;
                }

                public List<ReplyItem> getRows() {
                    return rows;
                }

                public Integer getTotal() {
                    return total;
                }

                public Integer getTotalPage() {
                    return totalPage;
                }

                public void setCurrentPage(Integer currentPage) {
                    this.currentPage = currentPage;
                }

                public void setOffset(Integer offset) {
                    this.offset = offset;
                }

                public void setPageSize(Integer pageSize) {
                    this.pageSize = pageSize;
                }

                public void setRealSize(Integer realSize) {
                    this.realSize = realSize;
                }

                public void setRows(List<ReplyItem> rows) {
                    this.rows = rows;
                }

                public void setTotal(Integer total) {
                    this.total = total;
                }

                public void setTotalPage(Integer totalPage) {
                    this.totalPage = totalPage;
                }

                /**
                 * Leaf of the structure. Besides the fields it shares with TaoLunItem, it adds
                 * discussId, a plain Integer with no object reference back to a parent row, so the
                 * link to a row exists only as a stored value.
                 */
                public static class ReplyItem  implements Serializable{
                    private Integer articleId;
                    private Integer articleNumber;
                    private String content;
                    /**
                     * Like the row's timestamp, an unparsed string; comparing two of them as text
                     * orders them correctly only if both use the same fixed-width format.
                     */
                    private String createDatetime;
                    private Integer createUserId;
                    private String createUserName;
                    /**
                     * Private with a getter and setter here, whereas the same-named field on
                     * TaoLunItem is public without accessors. Code moving data between the two
                     * levels has to handle both forms.
                     */
                    private String createUserPhoto;
                    private Integer dbookId;
                    private Integer discussId;
                    private Integer id;
                    private Boolean isPublic;

                    public Integer getArticleId() {
                        return articleId;
                    }

                    public Integer getArticleNumber() {
                        return articleNumber;
                    }

                    public String getContent() {
                        return content;
                    }

                    public String getCreateDatetime() {
                        return createDatetime;
                    }

                    public Integer getCreateUserId() {
                        return createUserId;
                    }

                    public String getCreateUserName() {
                        return createUserName;
                    }

                    public String getCreateUserPhoto() {
                        return createUserPhoto;
                    }

                    public Integer getDbookId() {
                        return dbookId;
                    }

                    public Integer getDiscussId() {
                        return discussId;
                    }

                    public Integer getId() {
                        return id;
                    }

                    public Boolean getIsPublic() {
                        return isPublic;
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

                    public void setCreateUserPhoto(String createUserPhoto) {
                        this.createUserPhoto = createUserPhoto;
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

                    public void setIsPublic(Boolean isPublic) {
                        this.isPublic = isPublic;
                    }
                }
            }
        }
    }
}
