/*
 * Answers the document page view's load-next-page events on behalf of the DocFlowPagesView it is
 * built with, kept as owner.
 */
package com.am1105.duxiuyun.reader;

import com.am1105.duxiuyun.view.DocPageView;

/**
 * 上下翻页模式下，页面拉到底（顶）后由它找到所在的阅读视图翻到下（上）一章
 */
public class PageSwitchListener implements DocPageView.OnLoadNextPageListener {
    public final DocFlowPagesView owner;

    public PageSwitchListener(DocFlowPagesView owner) {
        this.owner = owner;
    }
}
