/*
 * A Serializable course-item record with all-public fields; its viewType selects the row layout in
 * a multi-type list adapter.
 */
package com.am1105.duxiuyun.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CourseItemParseBean implements Serializable, MultiItemEntity {
    public int viewType;
    public String begindatetime;
    public Integer dbookId;
    public int countofokuser;
    public String courseclassname;
    public String enddatetime;
    public String coverurl;
    public int filesize;
    public int taskprocess;
    public int taskstatus;
    public String title;
    public String createdatetime;
    public Integer id;
    public int countoftaskuser;
    public String resUrl;
    public int tasktype;

    /**
     * Supplies the adapter's view type. viewType is a primitive, so an item whose viewType was
     * never set reports 0.
     */
    @Override
    public int getItemType() {
        return viewType;
    }
}
