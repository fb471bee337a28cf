/*
 * Wraps a single TeacherLiveItem as the data of a live-detail reply.
 */
package com.am1105.duxiuyun.bean;

public class LiveDetailBean {

    public TeacherLiveListBean.Data.TeacherLiveItem data;
}
