/*
 * Holds a page of textbooks. The envelope wraps Data with a total and rows of JiaoCai. Each
 * JiaoCai is a book with an id, name, cover, introduction, ISBN, bookType and a list of Author
 * entries that pair a name with a typeName.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** Paged textbooks. */
public class JiaoCaiList implements Serializable {

    /**
     * The boxed envelope fields read null when the reply leaves them out.
     */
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

        /**
         * Kept as given, not derived from rows.
         */
        private Integer total;
        private List<JiaoCai> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<JiaoCai> getRows() {
            return rows;
        }

        public void setRows(List<JiaoCai> rows) {
            this.rows = rows;
        }

        public static class JiaoCai implements Serializable {

            /**
             * Boxed, so a missing id is null, and unboxing it throws NullPointerException.
             */
            private Integer id;
            private String name;
            private String cover;
            /**
             * introduction, isbn and bookType are public fields without accessors; bookType reads
             * 0 when unset, while the strings read null.
             */
            public String introduction;
            /**
             * A string, so leading zeros and hyphens are kept as sent.
             */
            public String isbn;
            public int bookType;
            /**
             * Authors are objects here, unlike CollectionBean's plain name strings.
             */
            private List<Author> authorList;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public List<Author> getAuthorList() {
                return authorList;
            }

            public void setAuthorList(List<Author> authorList) {
                this.authorList = authorList;
            }

            public static class Author implements Serializable {

                private String name;
                /**
                 * A second string stored beside name; this class gives it no meaning.
                 */
                private String typeName;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

            }
        }
    }
}
