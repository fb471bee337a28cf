/*
 * Models a paged response of a book's course materials: an envelope wraps Data, which holds a
 * total and ZiliaoInfo rows, all Serializable. Each entry names a file by id, category, title and
 * file name, and carries two URL strings, one for the file and one for an image.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** Paged course materials of a book. */
public class ZiliaoListBean implements Serializable {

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
        /**
         * Null when not set; callers iterating it need a null check.
         */
        private List<ZiliaoInfo> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<ZiliaoInfo> getRows() {
            return rows;
        }

        public void setRows(List<ZiliaoInfo> rows) {
            this.rows = rows;
        }

        public static class ZiliaoInfo implements Serializable {

            private int id;
            private int fileId;
            /**
             * Boxed, so it may be null while id and fileId read 0 when unset; its codes are not
             * defined or checked here.
             */
            private Integer fileCategory;
            private String title;
            /**
             * Separate from title; either may be null while the other is set.
             */
            private String fileName;
            /**
             * fileUrl and imageUrl are plain strings; nothing here checks that they are
             * well-formed or present.
             */
            private String fileUrl;
            private String imageUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getFileId() {
                return fileId;
            }

            public void setFileId(int fileId) {
                this.fileId = fileId;
            }

            public Integer getFileCategory() {
                return fileCategory;
            }

            public void setFileCategory(Integer fileCategory) {
                this.fileCategory = fileCategory;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

        }
    }
}
