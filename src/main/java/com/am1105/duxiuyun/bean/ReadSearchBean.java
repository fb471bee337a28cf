/*
 * Holds a search-in-book reply: a code, msg, Boolean status and a list of SearchItem hits. Each
 * SearchItem names an article, chapter and book by id and has a count and a list of SubResult
 * entries, each a text fragment with its offset. The public fields showChapter, keyWord and
 * itemContent sit beside the accessor-backed ones and are written directly.
 */
package com.am1105.duxiuyun.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The outer reply does not implement Serializable, although SearchItem and SubResult both do.
 */
public class ReadSearchBean {

    private Integer code;
    private String msg;
    private Boolean status;
    private List<SearchItem> data;

    public Integer getCode() {
        return code;
    }

    public List<SearchItem> getData() {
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

    public void setData(List<SearchItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public static class SearchItem implements Serializable {

        private Integer articleId;
        private Boolean canRead;
        /**
         * Starts true for each new item, while canRead starts null until set.
         */
        public boolean showChapter = true;
        public String keyWord;
        private Integer chapterId;
        private Integer count;
        private Integer dbookId;
        private String name;
        private List<SubResult> items;
        /**
         * A single SubResult held apart from items; nothing here copies it from that list or
         * checks it against the list.
         */
        public SubResult itemContent;

        public Integer getArticleId() {
            return articleId;
        }

        public Boolean getCanRead() {
            return canRead;
        }

        public Integer getChapterId() {
            return chapterId;
        }

        public Integer getCount() {
            return count;
        }

        public Integer getDbookId() {
            return dbookId;
        }

        public List<SubResult> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        public void setArticleId(Integer articleId) {
            this.articleId = articleId;
        }

        public void setCanRead(Boolean canRead) {
            this.canRead = canRead;
        }

        public void setChapterId(Integer chapterId) {
            this.chapterId = chapterId;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setDbookId(Integer dbookId) {
            this.dbookId = dbookId;
        }

        public void setItems(List<SubResult> items) {
            this.items = items;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class SubResult implements Serializable {

            private String fragment;
            private Integer offset;

            public String getFragment() {
                return fragment;
            }

            public Integer getOffset() {
                return offset;
            }

            public void setFragment(String fragment) {
                this.fragment = fragment;
            }

            public void setOffset(Integer offset) {
                this.offset = offset;
            }

            /**
             * Serializes this fragment with a new Gson on every call. Gson omits null fields by
             * default, so fragment "abc" with offset 3 gives {"fragment":"abc","offset":3}, and
             * with a null offset gives {"fragment":"abc"}.
             */
            @Override
            public String toString() {
                return new Gson().toJson(this);
            }
        }
    }
}
