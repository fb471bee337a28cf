/*
 * Holds a response envelope whose data is a list of items, each with a name, cover, count and id
 * plus its own list of class entries. Ownership nests in three levels: the outer bean holds
 * StudyTeachCommonItem objects, and each of those holds ClassListItem objects. Private fields use
 * pass-through accessors that store references as given, so lists may be null and are shared with
 * whoever set them. ClassListItem also carries a public isSelect flag that sits outside the
 * accessor pattern.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

public class StudyTeachCommonBean implements Serializable {


    private Integer code;
    private List<StudyTeachCommonItem> data;
    private String msg;
    private Boolean status;

    public Integer getCode() {
        return this.code;
    }

    public List<StudyTeachCommonItem> getData() {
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

    public void setData(List<StudyTeachCommonItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public static class StudyTeachCommonItem implements Serializable {

        /**
         * Held and returned as the same list reference. It may be null rather than empty.
         */
        private List<ClassListItem> classList;
        /**
         * Kept as its own Integer and not computed from classList, so it can differ from
         * classList.size().
         */
        private Integer count;
        private String cover;
        private Integer id;
        private String name;

        public List<ClassListItem> getClassList() {
            return this.classList;
        }

        public Integer getCount() {
            return this.count;
        }

        public String getCover() {
            return this.cover;
        }

        public Integer getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public void setClassList(List<ClassListItem> classList) {
            this.classList = classList;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class ClassListItem implements Serializable {
            /**
             * Has no accessor and defaults to false on every new instance. Nothing in this class
             * sets it, so it only changes through direct assignment.
             */
            public boolean isSelect;

            private String beginTime;
            private String createTime;
            private Integer createUserId;
            /**
             * Spelled dBookId with a lowercase d, so its accessors are getDBookId and setDBookId
             * rather than the getDbookId spelling used in the other beans.
             */
            private Integer dBookId;
            private Integer id;
            private String joinCode;
            private String memo;
            private String name;
            private Integer status;
            private Integer studentCount;
            private Integer taskCount;

            public String getBeginTime() {
                return this.beginTime;
            }

            public String getCreateTime() {
                return this.createTime;
            }

            public Integer getCreateUserId() {
                return this.createUserId;
            }

            public Integer getDBookId() {
                return this.dBookId;
            }

            public Integer getId() {
                return this.id;
            }

            public String getJoinCode() {
                return this.joinCode;
            }

            public String getMemo() {
                return this.memo;
            }

            public String getName() {
                return this.name;
            }

            public Integer getStatus() {
                return this.status;
            }

            public Integer getStudentCount() {
                return this.studentCount;
            }

            public Integer getTaskCount() {
                return this.taskCount;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserId(Integer createUserId) {
                this.createUserId = createUserId;
            }

            public void setDBookId(Integer dBookId) {
                this.dBookId = dBookId;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setJoinCode(String joinCode) {
                this.joinCode = joinCode;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setStudentCount(Integer studentCount) {
                this.studentCount = studentCount;
            }

            public void setTaskCount(Integer taskCount) {
                this.taskCount = taskCount;
            }
        }
    }
}
