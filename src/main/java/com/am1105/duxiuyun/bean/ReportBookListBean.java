/*
 * Wraps a public list of per-book reports, with no accessors or envelope fields.
 */
package com.am1105.duxiuyun.bean;

import java.util.List;

public class ReportBookListBean {
    public List<ReportBookBean.BookReport> data;
}
