/*
 * A navigation entry filled from a fastjson JSONObject, plus two drawable resource ids that are
 * set separately.
 */
package com.am1105.duxiuyun.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class NavItemBean implements Serializable {

    public int id;
    public int sort;
    public int status;
    public String name;
    public String remarks;
    public int iconDrawableResInt;
    public int iconDrawableResSelectInt;

    /**
     * getIntValue yields 0 for a missing key and getString yields null, so an empty object {}
     * gives id 0 and name null.
     */
    public void parseJsonObject(JSONObject object) {
        id = object.getIntValue("id");
        sort = object.getIntValue("sort");
        status = object.getIntValue("status");
        name = object.getString("name");
        remarks = object.getString("remarks");
    }
}
