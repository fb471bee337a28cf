/*
 * Holds a search-history response: a message, a status and a list of entries. Each entry carries a
 * keyword, the user id, its own id and a creation time string. Both classes implement Serializable
 * and use pass-through accessors with no checks, so the list and fields are null until set.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryBean implements Serializable {

    private String msg;
    /**
     * Status is a String here, unlike the Boolean status in the other envelopes, so callers
     * compare its text instead of unboxing it.
     */
    private String status;
    private List<SearchHistoryItem> data;

    public List<SearchHistoryItem> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<SearchHistoryItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class SearchHistoryItem implements Serializable {

        /**
         * The creation time is kept as raw text. Nothing here parses it or orders the entries by
         * it.
         */
        private String createDatetime;
        private Integer id;
        private String searchKeyword;
        private Integer userId;

        public String getCreateDatetime() {
            return createDatetime;
        }

        public Integer getId() {
            return id;
        }

        public String getSearchKeyword() {
            return searchKeyword;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }
}
