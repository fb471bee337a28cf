/*
 * Holds a public list of ClassListItem entries directly as data, null until set.
 */
package com.am1105.duxiuyun.bean;

import java.util.List;

//获取书籍所属班级，data直接是一个数据
public class BookClassListBean {

    public List<StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem> data;
}
