/*
 * Serializable holder pairing an integer target type with a jump URL string.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;

public class ActivityAndBannerBean implements Serializable {
    public int targetType;
    public String jumpUrl;
}
