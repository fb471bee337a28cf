/*
 * Holds one resource entry in four public fields, all set by the only constructor and freely
 * reassignable afterwards.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;

public class ZhiShiItemBean implements Serializable {
    public String androidResourceUrl;
    public String resName;
    public String modifyTime;
    public int id;

    public ZhiShiItemBean(int id, String androidResourceUrl, String resName, String modifyTime) {
        this.androidResourceUrl = androidResourceUrl;
        this.resName = resName;
        this.modifyTime = modifyTime;
        this.id = id;
    }
}
