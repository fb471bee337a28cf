/*
 * Holds a paged list response that nests four levels: the envelope's data is a Data page with
 * paging figures and rows, each row is a SubJiaoCai book entry, and each row can carry a ClassInfo
 * with a class and its teacher. All of these classes are static and Serializable. SubJiaoCai also
 * implements MultiItemEntity from the imported adapter library, so a multi-type list adapter can
 * ask each row for its view type through getItemType. All private fields pass through their
 * getters and setters unchanged.
 */
package com.am1105.duxiuyun.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SubJiaoCaiList implements Serializable {
    public static class Data implements Serializable {
        /**
         * The row type. Its item type comes from the public viewType field, not from any of its
         * data fields.
         */
        public static class SubJiaoCai implements MultiItemEntity,Serializable{
            public static class ClassInfo implements Serializable {

                private Integer classId;
                private String className;
                private String teacher;
                private Integer teacherUserId;

                public Integer getClassId() {
                    return this.classId;
                }

                public String getClassName() {
                    return this.className;
                }

                public String getTeacher() {
                    return this.teacher;
                }

                public Integer getTeacherUserId() {
                    return this.teacherUserId;
                }

                public void setClassId(Integer classId) {
                    this.classId = classId;
                }

                public void setClassName(String className) {
                    this.className = className;
                }

                public void setTeacher(String teacher) {
                    this.teacher = teacher;
                }

                public void setTeacherUserId(Integer teacherUserId) {
                    this.teacherUserId = teacherUserId;
                }
            }

            private String authors;
            private String categoryName;
            /**
             * Held by reference and null until set, so check it before chaining calls such as
             * getClassInfo().getClassName().
             */
            private ClassInfo classInfo;
            private String dbookCover;
            private Integer dbookId;
            private String dbookName;
            private Integer id;
            private String publisher;
            private Integer status;

            public String getAuthors() {
                return this.authors;
            }

            public String getCategoryName() {
                return this.categoryName;
            }

            public ClassInfo getClassInfo() {
                return this.classInfo;
            }

            public String getDbookCover() {
                return this.dbookCover;
            }

            public Integer getDbookId() {
                return this.dbookId;
            }

            public String getDbookName() {
                return this.dbookName;
            }

            public Integer getId() {
                return this.id;
            }

            public String getPublisher() {
                return this.publisher;
            }

            public Integer getStatus() {
                return this.status;
            }

            public void setAuthors(String authors) {
                this.authors = authors;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setClassInfo(ClassInfo classInfo) {
                this.classInfo = classInfo;
            }

            public void setDbookCover(String dbookCover) {
                this.dbookCover = dbookCover;
            }

            public void setDbookId(Integer dbookId) {
                this.dbookId = dbookId;
            }

            public void setDbookName(String dbookName) {
                this.dbookName = dbookName;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPublisher(String publisher) {
                this.publisher = publisher;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            /**
             * Public, mutable and starting at 1 for every new row. Changing it affects only that
             * row: after row.viewType = 2, that row's getItemType returns 2 while the others still
             * return 1.
             */
            public int viewType = 1;

            /**
             * Returns viewType as it is, with no mapping or range check, so any int assigned
             * becomes the row's item type.
             */
            @Override
            public int getItemType() {
                return viewType;
            }
        }

        /**
         * The paging figures are independent fields. Nothing here derives totalPage from total and
         * pageSize, or offset from currentPage, so they are only as consistent as the values set.
         */
        private Integer currentPage;
        private Integer offset;
        private Integer pageSize;
        /**
         * Stored apart from rows and not computed from rows.size(), so the two can disagree.
         */
        private Integer realSize;
        /**
         * The same list reference goes in and comes out. It may be null rather than empty.
         */
        private List<SubJiaoCai> rows;
        private Integer total;
        private Integer totalPage;

        public Integer getCurrentPage() {
            return this.currentPage;
        }

        public Integer getOffset() {
            return this.offset;
        }

        public Integer getPageSize() {
            return this.pageSize;
        }

        public Integer getRealSize() {
            return this.realSize;
        }

        public List<SubJiaoCai> getRows() {
            return this.rows;
        }

        public Integer getTotal() {
            return this.total;
        }

        public Integer getTotalPage() {
            return this.totalPage;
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

        public void setRows(List<SubJiaoCai> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setTotalPage(Integer totalPage) {
            this.totalPage = totalPage;
        }
    }

    private Integer code;
    private Data data;
    private String msg;
    private Boolean status;

    public Integer getCode() {
        return this.code;
    }

    public Data getData() {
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

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
