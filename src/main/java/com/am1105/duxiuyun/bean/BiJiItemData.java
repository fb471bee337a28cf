/*
 * Wraps one BijiListBean.Data.BijiItem in a public field that stays null until set.
 */
package com.am1105.duxiuyun.bean;

//单个笔记详情
public class BiJiItemData {

    public BijiListBean.Data.BijiItem data;
}
