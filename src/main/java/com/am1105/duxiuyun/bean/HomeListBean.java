/*
 * Holds a home-page reply: an Integer code, msg text, a Boolean status and a list of SubModuleItem
 * sections. Each section carries its own list of DataItem entries. Each DataItem reports its
 * dataType as the view type of a multi-type adapter, so one list can mix row layouts. A DataItem
 * can also carry a TeacherLiveListBean.Data.TeacherLiveItem in its public detail field.
 */
package com.am1105.duxiuyun.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeListBean implements Serializable {

    private Integer code;
    private String msg;
    /**
     * Here status is a Boolean rather than a String, and it is boxed, so a missing value reads
     * null and must not be unboxed directly.
     */
    private Boolean status;
    private List<SubModuleItem> data;

    public Integer getCode() {
        return code;
    }

    public List<SubModuleItem> getData() {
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

    public void setData(List<SubModuleItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public static class SubModuleItem implements Serializable {

        private Integer id;
        private String name;
        private Integer seq;
        private Integer style;
        private List<DataItem> dataList;
        /**
         * memo and type are public with no accessors, and type is a primitive that starts at 0.
         */
        public String memo;
        public int type;

        public List<DataItem> getDataList() {
            return dataList;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getSeq() {
            return seq;
        }

        public Integer getStyle() {
            return style;
        }

        public void setDataList(List<DataItem> dataList) {
            this.dataList = dataList;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSeq(Integer seq) {
            this.seq = seq;
        }

        public void setStyle(Integer style) {
            this.style = style;
        }

        public static class DataItem implements Serializable, MultiItemEntity {

            private String dataCover;
            private Integer dataId;
            private String dataName;
            private Integer dataType;
            private Integer seq;
            private Integer appSectionId;
            public String dataSummary;
            /**
             * No accessor reads or writes this field, so it stays null unless code writes it
             * directly.
             */
            public TeacherLiveListBean.Data.TeacherLiveItem detail;

            public Integer getAppSectionId() {
                return appSectionId;
            }

            public String getDataCover() {
                return dataCover;
            }

            public Integer getDataId() {
                return dataId;
            }

            public String getDataName() {
                return dataName;
            }

            public Integer getDataType() {
                return dataType;
            }

            /**
             * Unboxes dataType into an int, so dataType must be set before the adapter asks for
             * the type, because a null dataType throws NullPointerException here. For example, a
             * dataType of 3 yields view type 3 unchanged.
             */
            @Override
            public int getItemType() {
                return dataType;
            }

            public Integer getSeq() {
                return seq;
            }

            public void setAppSectionId(Integer appSectionId) {
                this.appSectionId = appSectionId;
            }

            public void setDataCover(String dataCover) {
                this.dataCover = dataCover;
            }

            public void setDataId(Integer dataId) {
                this.dataId = dataId;
            }

            public void setDataName(String dataName) {
                this.dataName = dataName;
            }

            public void setDataType(Integer dataType) {
                this.dataType = dataType;
            }

            public void setSeq(Integer seq) {
                this.seq = seq;
            }
        }

        /**
         * Carries only a public roomStatus int, which starts at 0 when unset.
         */
        public static class LiveDeatil implements Serializable{
           public int roomStatus;
        }
    }
}
