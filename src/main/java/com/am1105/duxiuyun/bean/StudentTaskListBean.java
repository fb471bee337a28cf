/*
 * Models a paged response of a student's learning tasks: an envelope wraps Data, which holds a
 * total and StudentTask rows. All types implement Serializable. Each task carries an id, a name,
 * type and status codes, creation and end times as raw text, and a completion progress.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** Paged learning tasks of a student. */
public class StudentTaskListBean implements Serializable {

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
        private List<StudentTask> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<StudentTask> getRows() {
            return rows;
        }

        public void setRows(List<StudentTask> rows) {
            this.rows = rows;
        }

        public static class StudentTask implements Serializable {

            private int id;
            private String name;
            /**
             * type and status are int codes with no constants or checks here; unset they read 0.
             */
            private int type;
            private int status;
            /**
             * Times stay as the strings they are given; nothing here parses or compares them.
             */
            private String createTime;
            private String endTime;
            /**
             * No range is enforced; any float, including negatives or values above 1 or 100, is
             * stored as given.
             */
            private float completeProgress;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public float getCompleteProgress() {
                return completeProgress;
            }

            public void setCompleteProgress(float completeProgress) {
                this.completeProgress = completeProgress;
            }

        }
    }
}
