/*
 * Models a paged list of teacher-set tasks whose rows also serve as entries for
 * BaseRecyclerViewAdapterHelper's multi-type, expandable lists. Each TeacherTask reports viewType
 * as its item type and level as its depth, and as an AbstractExpandableItem of its own type it can
 * hold child TeacherTask entries. Both values default to 1, so rows as built are ordinary task
 * rows; a header row is a TeacherTask whose viewType is set to 0.
 */
package com.am1105.duxiuyun.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/** Paged tasks a teacher set, grouped under a class-title row (viewType 0) per class. */
public class TeacherTaskListBean implements Serializable {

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
        private List<TeacherTask> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<TeacherTask> getRows() {
            return rows;
        }

        public void setRows(List<TeacherTask> rows) {
            this.rows = rows;
        }

        public static class TeacherTask extends AbstractExpandableItem<TeacherTask> implements MultiItemEntity, Serializable {

            private int id;
            private String taskName;
            private int type;
            private int status;
            private String createTime;
            private String endTime;
            /**
             * completeNumber and totalNumber read 0 when unset; any ratio built from them must
             * handle a totalNumber of 0.
             */
            private int completeNumber;
            private int totalNumber;
            /**
             * Public with no accessors, like viewType and level, so other code writes them
             * directly.
             */
            public int classId;
            /**
             * Default 1 marks a task row; a header row must set 0 so getItemType reports it and
             * the adapter picks the header layout.
             */
            public int viewType = 1;
            /**
             * Read through getLevel, which the expandable adapter uses as the item's depth.
             */
            public int level = 1;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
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

            public int getCompleteNumber() {
                return completeNumber;
            }

            public void setCompleteNumber(int completeNumber) {
                this.completeNumber = completeNumber;
            }

            public int getTotalNumber() {
                return totalNumber;
            }

            public void setTotalNumber(int totalNumber) {
                this.totalNumber = totalNumber;
            }

            @Override
            public int getItemType() {
                // Returns viewType as stored; the adapter needs a layout registered for each value
                // used.
                return viewType;
            }

            @Override
            public int getLevel() {
                return level;
            }
        }
    }
}
