/*
 * Holds a store shelf response whose data is one named list (id, name, mono) containing books.
 * Every field is public with no accessors, so callers read and write them directly, and unset
 * fields stay null.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

public class StoreBookListBean implements Serializable {
    public StoreBookList data;
    public String msg;
    public String status;

    public static class StoreBookList implements Serializable {
        public List<StoreBook> bookList;
        public Integer id;
        public String mono;
        public String name;
    }

    public static class StoreBook implements Serializable {
        public String authorNames;
        public Integer id;
        public String name;
        public String imageUrl;
        public String recommendationSentence;
        public Integer type;
    }
}
