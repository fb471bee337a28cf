/*
 * A plain holder that pairs a font's path and display name with a selection flag.
 */
package com.am1105.duxiuyun.bean;

public class FontBean {
    public String path;
    public String name;
    public boolean isSelect;

    public FontBean() {
    }
}
