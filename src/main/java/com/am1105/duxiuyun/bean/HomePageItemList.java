/*
 * A list of home-page items with all-public fields. Each item holds a book type, cover, icon,
 * name, price, text fields and an author list that reuses JiaoCaiList's Author type.
 */
package com.am1105.duxiuyun.bean;

import java.util.List;

public class HomePageItemList {

    public List<HomePageItem> data;

    public static class HomePageItem {

        public int bookType;
        public String cover;
        public String iconUrl;
        public int id;
        public String name;
        public int sellPrice;
        public String introduction;
        public String type;
        //        教辅
        public int dbookCount;
        public List<JiaoCaiList.Data.JiaoCai.Author> authorList;
    }
}
