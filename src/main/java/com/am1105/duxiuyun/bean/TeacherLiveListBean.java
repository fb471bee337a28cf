/*
 * Holds one page of live-session records as a plain data model: an outer envelope with a result
 * code, message and status flag wraps a Data page, whose rows list holds TeacherLiveItem entries.
 * Every class only stores values through unchecked getter/setter pairs, so nothing is validated or
 * defaulted except the three public display fields on each item. Each item also plugs into the
 * BaseRecyclerViewAdapterHelper entity types, reporting a view type and a nesting level that an
 * adapter reads when laying out the list.
 */
package com.am1105.duxiuyun.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class TeacherLiveListBean {

    /**
     * Boxed fields here and in Data stay null when never set, so unboxing code such as int c =
     * getCode() throws NullPointerException; check for null first.
     */
    private Integer code;
    private Data data;
    private String msg;
    /**
     * Boolean rather than boolean, so getStatus has three outcomes: true, false, and null when
     * unset.
     */
    private Boolean status;

    public Integer getCode() {
        return code;
    }

    public Data getData() {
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

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Page of results whose counters are stored exactly as set and never recomputed from rows, so
     * for example total 25 with pageSize 10 is not checked against totalPage 3.
     */
    public static class Data {
        private Integer currentPage;
        private Integer offset;
        private Integer pageSize;
        private Integer realSize;
        /**
         * Stored and returned by reference with no copy, so changes made through getRows show up
         * in this Data object; may be null.
         */
        private List<TeacherLiveItem> rows;
        private Integer total;
        private Integer totalPage;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public Integer getOffset() {
            return offset;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getRealSize() {
            return realSize;
        }

        public List<TeacherLiveItem> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public Integer getTotalPage() {
            return totalPage;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setRealSize(Integer realSize) {
            this.realSize = realSize;
        }

        public void setRows(List<TeacherLiveItem> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setTotalPage(Integer totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One live-session row. It extends the library's expandable item so it can carry sub-items
         * of its own type, and implements MultiItemEntity so a multi-type adapter can ask it for a
         * view type. It is Serializable while Data and the envelope are not, so single items, not
         * whole pages, can go through Java serialization.
         */
        public static class TeacherLiveItem extends AbstractExpandableItem<TeacherLiveItem>
                implements MultiItemEntity, Serializable {
            private boolean autoMute;
            private String beginTime;
            private String cover;
            private String createTime;
            private Integer createUserId;
            private String createUserName;
            private Integer createUserType;
            private Integer dbookId;
            private String dbookName;
            private String duration;
            private String endTime;
            private Integer id;
            private String intro;
            /**
             * Fields declared int default to 0 when unset, unlike the Integer fields beside them,
             * so 0 cannot be told apart from an absent value.
             */
            private int joinMethod;
            private int liveStatus;
            private Integer orderSeq;
            private String password;
            private int reviewStatus;
            private String reviewTime;
            private Integer reviewUserId;
            private String reviewUserName;
            private String roomId;
            private int roomStatus;
            private String title;
            private boolean waitingroom;
            /**
             * Public and settable only by direct assignment, since no setter exists; getItemType
             * returns it, so every item reports type 1 unless a caller changes it first.
             */
            public int viewType = 1;
            /**
             * Returned by getLevel; starts at 1 for every item.
             */
            public int level = 1;
            /**
             * Starts false and has no accessor; code reads or writes it as a public field.
             */
            public boolean shareBookType = false;

            /**
             * Plain boolean getter; autoMute reads false when never set.
             */
            public boolean getAutoMute() {
                return autoMute;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getCover() {
                return cover;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Integer getCreateUserId() {
                return createUserId;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public Integer getCreateUserType() {
                return createUserType;
            }

            public Integer getDbookId() {
                return dbookId;
            }

            public String getDbookName() {
                return dbookName;
            }

            public String getDuration() {
                return duration;
            }

            public String getEndTime() {
                return endTime;
            }

            public Integer getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            /**
             * Hands back viewType unchanged, so an adapter keyed on this value needs a layout
             * registered for 1 or for whatever viewType was set to.
             */
            @Override
            public int getItemType() {
                return viewType;
            }

            public int getJoinMethod() {
                return joinMethod;
            }

            /**
             * Reports the public level field instead of any level kept by the base class.
             */
            @Override
            public int getLevel() {
                return level;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public Integer getOrderSeq() {
                return orderSeq;
            }

            /**
             * Returns the stored string exactly as set, with no masking or encoding.
             */
            public String getPassword() {
                return password;
            }

            public int getReviewStatus() {
                return reviewStatus;
            }

            public String getReviewTime() {
                return reviewTime;
            }

            public Integer getReviewUserId() {
                return reviewUserId;
            }

            public String getReviewUserName() {
                return reviewUserName;
            }

            public String getRoomId() {
                return roomId;
            }

            public int getRoomStatus() {
                return roomStatus;
            }

            public String getTitle() {
                return title;
            }

            public boolean getWaitingroom() {
                return waitingroom;
            }

            public void setAutoMute(boolean autoMute) {
                this.autoMute = autoMute;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserId(Integer createUserId) {
                this.createUserId = createUserId;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public void setCreateUserType(Integer createUserType) {
                this.createUserType = createUserType;
            }

            public void setDbookId(Integer dbookId) {
                this.dbookId = dbookId;
            }

            public void setDbookName(String dbookName) {
                this.dbookName = dbookName;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setJoinMethod(int joinMethod) {
                this.joinMethod = joinMethod;
            }

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public void setOrderSeq(Integer orderSeq) {
                this.orderSeq = orderSeq;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setReviewStatus(int reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public void setReviewTime(String reviewTime) {
                this.reviewTime = reviewTime;
            }

            public void setReviewUserId(Integer reviewUserId) {
                this.reviewUserId = reviewUserId;
            }

            public void setReviewUserName(String reviewUserName) {
                this.reviewUserName = reviewUserName;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public void setRoomStatus(int roomStatus) {
                this.roomStatus = roomStatus;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWaitingroom(boolean waitingroom) {
                this.waitingroom = waitingroom;
            }
        }
    }

}
