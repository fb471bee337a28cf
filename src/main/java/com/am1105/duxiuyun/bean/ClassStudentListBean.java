/*
 * Holds a list of StudentItem entries that serve directly as rows for the com.chad adapter
 * library. Each item reports a view type and a nesting level through public fields preset to 1.
 * The code, msg and status fields sit beside data with plain accessors, and none of these classes
 * is Serializable.
 */
package com.am1105.duxiuyun.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

//获取班级学生列表bean
public class ClassStudentListBean {

    private Integer code;
    private List<StudentItem> data;
    private String msg;
    private Boolean status;

    public Integer getCode() {
        return code;
    }

    public List<StudentItem> getData() {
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

    public void setData(List<StudentItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Implements both MultiItemEntity and the expandable-item base, so the adapter reads
     * getItemType and getLevel from this object. Both values come from public fields that callers
     * can change after construction.
     */
    public static class StudentItem extends AbstractExpandableItem<StudentItem> implements MultiItemEntity {

        /**
         * Field initializers run in the implicit no-arg constructor, so a new item starts with
         * viewType 1 and level 1. Changing viewType changes what getItemType hands the adapter for
         * this item.
         */
        public int viewType = 1;
        public int level = 1;
        /**
         * The primitive ints classId and userId read 0 when never set, while the other ids are
         * boxed and read null.
         */
        private int classId;
        private Integer dbookId;
        private Integer id;
        private String joinTime;
        private String photo;
        private Integer teacherId;
        private int userId;
        private String userName;
        private String userPhone;
        public String className;
        public String joinCode;
        /**
         * Integer status on each item, separate from the Boolean status of the enclosing list
         * object; the two share a name but neither type nor value.
         */
        public Integer status;

        public int getClassId() {
            return classId;
        }

        public Integer getDbookId() {
            return dbookId;
        }

        public Integer getId() {
            return id;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public String getPhoto() {
            return photo;
        }

        public Integer getTeacherId() {
            return teacherId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setDbookId(Integer dbookId) {
            this.dbookId = dbookId;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setTeacherId(Integer teacherId) {
            this.teacherId = teacherId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        @Override
        public int getItemType() {
            return viewType;
        }

        @Override
        public int getLevel() {
            return level;
        }
    }
}
