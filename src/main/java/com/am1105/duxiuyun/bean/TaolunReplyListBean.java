/*
 * Models a paged list of discussion replies, reusing the reply type nested in BanjiTaolunListBean
 * for its rows, with its own wrapper types Serializable.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** Paged replies to a class discussion. */
public class TaolunReplyListBean implements Serializable {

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
         * Rows share the ReplyItem type with BanjiTaolunListBean, so any change to that nested
         * class changes the shape of these rows too, and ReplyItem must be Serializable for this
         * bean to serialize.
         */
        private List<BanjiTaolunListBean.Data.TaoLunItem.MsgPageList.ReplyItem> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<BanjiTaolunListBean.Data.TaoLunItem.MsgPageList.ReplyItem> getRows() {
            return rows;
        }

        public void setRows(List<BanjiTaolunListBean.Data.TaoLunItem.MsgPageList.ReplyItem> rows) {
            this.rows = rows;
        }

    }
}
