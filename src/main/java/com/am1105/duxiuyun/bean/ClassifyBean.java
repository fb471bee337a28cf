/*
 * Holds the category tree. data lists the top nodes, and each node's subList holds children of the
 * same ClassifyTopLevel type, so the tree nests as deep as the reply goes.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** The textbook categories: top levels with their sub levels. */
public class ClassifyBean implements Serializable {

    private Integer code;
    /**
     * A plain list with no page or total, unlike the paged beans.
     */
    private List<ClassifyTopLevel> data;
    private String msg;
    private Boolean status;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<ClassifyTopLevel> getData() {
        return data;
    }

    public void setData(List<ClassifyTopLevel> data) {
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

    public static class ClassifyTopLevel implements Serializable {

        private int id;
        /**
         * Links a child to its parent's id; both are ints and read 0 when unset.
         */
        private int parentId;
        private String name;
        /**
         * Null when unset, so code walking the tree needs a null check as well as an empty check.
         */
        private List<ClassifyTopLevel> subList;
        /**
         * Public, with no accessor, and false by default; nothing in this class sets it.
         */
        public boolean isSelect;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ClassifyTopLevel> getSubList() {
            return subList;
        }

        public void setSubList(List<ClassifyTopLevel> subList) {
            this.subList = subList;
        }

    }
}
