/*
 * Serializable holder of a paged list of ChildColumn entries, each holding display settings,
 * counts and a list of DataItem entries. The outer object carries data, msg and a String status;
 * DataDTO carries paging counters and rows. ChildColumn and DataItem mix private fields that have
 * accessors with public fields that have none. Nothing validates or derives any value, so every
 * getter returns exactly what was last stored: null for boxed fields and 0 for primitive ones when
 * nothing was set.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization walks data, its rows and each column's dataList, so DataDTO, ChildColumn and
 * DataItem must all stay Serializable. No serialVersionUID is declared, so any field change alters
 * the derived id and breaks reading of copies serialized earlier.
 */
public class ChildColumnBean implements Serializable {

    private DataDTO data;
    private String msg;
    /**
     * Kept as a String here rather than a Boolean, so success checks are text comparisons made by
     * the caller.
     */
    private String status;

    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataDTO implements Serializable {

        /**
         * Paging counters are stored as given and never cross-checked: realSize is not computed
         * from rows.size(), nor totalPage from total and pageSize. For total 45 and pageSize 10,
         * the expected totalPage of 5 holds only if it was set that way.
         */
        private Integer currentPage;
        private Integer offset;
        private Integer pageSize;
        private Integer realSize;
        private List<ChildColumn> rows;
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

        /**
         * Returns the stored list itself, which is null, not empty, until rows are assigned.
         */
        public List<ChildColumn> getRows() {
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

        public void setRows(List<ChildColumn> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setTotalPage(Integer totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One column; its nested dataList holds its items. The count fields activityCount,
         * bannerCount, resourceCount and topicalCount are stored separately and are not derived
         * from dataList.
         */
        public static class ChildColumn implements Serializable {

            private Integer activityCount;
            private Integer bannerCount;
            private Integer contentType;
            private List<DataItem> dataList;
            private Integer displayType;
            /**
             * This one has accessors, while iconImageUrl2 and imageUrl below are public with none,
             * so code reading every image URL must use both getter calls and direct field access.
             */
            private String iconImageUrl;
            public String iconImageUrl2;
            private Integer id;
            public String imageUrl;
            private String name;
            private Integer parentColumnId;
            private String remark;
            private Integer resourceCount;
            /**
             * A plain stored value; nothing in this class orders columns by it, so any sorting is
             * up to the caller.
             */
            private Integer sort;
            /**
             * Typed Object, so it can hold any value; callers need an instanceof check before
             * casting, or a ClassCastException follows.
             */
            private Object source;
            private Integer topicalCount;

            public Integer getActivityCount() {
                return activityCount;
            }

            public Integer getBannerCount() {
                return bannerCount;
            }

            public Integer getContentType() {
                return contentType;
            }

            public List<DataItem> getDataList() {
                return dataList;
            }

            public Integer getDisplayType() {
                return displayType;
            }

            public String getIconImageUrl() {
                return iconImageUrl;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getParentColumnId() {
                return parentColumnId;
            }

            public String getRemark() {
                return remark;
            }

            public Integer getResourceCount() {
                return resourceCount;
            }

            public Integer getSort() {
                return sort;
            }

            public Object getSource() {
                return source;
            }

            public Integer getTopicalCount() {
                return topicalCount;
            }

            public void setActivityCount(Integer activityCount) {
                this.activityCount = activityCount;
            }

            public void setBannerCount(Integer bannerCount) {
                this.bannerCount = bannerCount;
            }

            public void setContentType(Integer contentType) {
                this.contentType = contentType;
            }

            public void setDataList(List<DataItem> dataList) {
                this.dataList = dataList;
            }

            public void setDisplayType(Integer displayType) {
                this.displayType = displayType;
            }

            public void setIconImageUrl(String iconImageUrl) {
                this.iconImageUrl = iconImageUrl;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParentColumnId(Integer parentColumnId) {
                this.parentColumnId = parentColumnId;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setResourceCount(Integer resourceCount) {
                this.resourceCount = resourceCount;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public void setSource(Object source) {
                this.source = source;
            }

            public void setTopicalCount(Integer topicalCount) {
                this.topicalCount = topicalCount;
            }

            /**
             * Item in a column's dataList, with public and private fields side by side. Primitive
             * ints such as normalPrice and dataId read 0 when never set, so 0 cannot be told apart
             * from an absent value; bookVip is boxed and can be null.
             */
            public static class DataItem implements Serializable {

                /**
                 * 作者字段
                 */
                public String authorNames;
                public String anchorNames;
                public String shortName;
                public String recommendationWord;
                public String recommendationSentence;
                public String memo;

                /**
                 * Prices are whole int values with no unit or scale stated here; any conversion
                 * for display is up to the caller.
                 */
                public int normalPrice;
                public int vipPrice;
                /**
                 * Boxed Integer, unlike the prices above, so reading it into an int without a null
                 * check throws NullPointerException.
                 */
                public Integer bookVip;
                /**
                 * Public int type sits beside the private dataType that has accessors; they are
                 * separate fields, and nothing links their values.
                 */
                public int type;

                private String classifyNames;
                private int columnId;
                private String createTime;
                private int dataId;
                private String dataImgUrl;
                private String dataName;
                private int dataType;
                private int id;
                private String label;
                /**
                 * Separate from the enclosing ChildColumn's own sort; this class does not order
                 * items by it.
                 */
                private int sort;
                private String videoUrl;

                public String getClassifyNames() {
                    return classifyNames;
                }

                public int getColumnId() {
                    return columnId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getDataId() {
                    return dataId;
                }

                public String getDataImgUrl() {
                    return dataImgUrl;
                }

                public String getDataName() {
                    return dataName;
                }

                public int getDataType() {
                    return dataType;
                }

                public int getId() {
                    return id;
                }

                public String getLabel() {
                    return label;
                }

                public int getSort() {
                    return sort;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setClassifyNames(String classifyNames) {
                    this.classifyNames = classifyNames;
                }

                public void setColumnId(int columnId) {
                    this.columnId = columnId;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDataId(int dataId) {
                    this.dataId = dataId;
                }

                public void setDataImgUrl(String dataImgUrl) {
                    this.dataImgUrl = dataImgUrl;
                }

                public void setDataName(String dataName) {
                    this.dataName = dataName;
                }

                public void setDataType(int dataType) {
                    this.dataType = dataType;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }
            }
        }
    }
}
