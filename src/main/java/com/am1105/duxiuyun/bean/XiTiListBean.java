/*
 * Models a paged response of a book's test papers: an envelope wraps Data, which holds a total and
 * XITiInfo rows, each type Serializable. Each entry pairs its own id with a book id and a
 * test-paper id, plus a title.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** Paged test papers of a book. */
public class XiTiListBean implements Serializable {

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
         * Boxed and set apart from rows, so it may be null and need not equal rows.size().
         */
        private Integer total;
        private List<XITiInfo> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<XITiInfo> getRows() {
            return rows;
        }

        public void setRows(List<XITiInfo> rows) {
            this.rows = rows;
        }

        public static class XITiInfo implements Serializable {

            /**
             * All three ids are primitives that read 0 when unset, so 0 also stands for a missing
             * value.
             */
            private int id;
            private int dbookId;
            /**
             * Held apart from id; nothing here links or compares the two.
             */
            private int exercisesTestpaperId;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDbookId() {
                return dbookId;
            }

            public void setDbookId(int dbookId) {
                this.dbookId = dbookId;
            }

            public int getExercisesTestpaperId() {
                return exercisesTestpaperId;
            }

            public void setExercisesTestpaperId(int exercisesTestpaperId) {
                this.exercisesTestpaperId = exercisesTestpaperId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }
    }
}
