/*
 * Holds a public list of BijiListBean.Data.BijiItem entries, null until assigned.
 */
package com.am1105.duxiuyun.bean;

import java.util.List;

//获取书籍全部笔记bean
public class BijiListAllBean {

    public List<BijiListBean.Data.BijiItem> data;
}
