/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported from here): how the prompt looks.
 */
package com.xuexiang.xupdate.entity;

public class PromptEntity {
    private int topResId;
    private int themeColor;

    public void setTopResId(int topResId) {
        this.topResId = topResId;
    }

    public int getTopResId() {
        return topResId;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public int getThemeColor() {
        return themeColor;
    }
}
