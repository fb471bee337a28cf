/*
 * Lists note books with search, titled "笔记" and counted in "个笔记". isTeacherUser picks the search
 * path: teachers get the literal "app/teaching/note/booklist", everyone else
 * ApiPaths.studyNoteBookList.
 */
package com.am1105.duxiuyun.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.ApiPaths;

import zuo.biao.library.observer.UserInfoBean;

public class BijiActivity extends SimpleRefreshSeachActivity {

  /**
   * Assigned 0 in the static block below.
   */
  public static final int NOTE_TYPE;

  @Override
  public BaseQuickAdapter.OnItemClickListener createItemClickListener() {
    return new com.airbnb.lottie.d_2(this);
  }

  @Override
  public String getTitleText() {
    return "笔记";
  }

  @Override
  public String getCountUnit() {
    return "个笔记";
  }

  @Override
  public void a0() {

  }

  @Override
  public void b0(UserInfoBean user) {

  }

  @Override
  public String getSearchUrl() {
    return isTeacherUser ? "app/teaching/note/booklist" : ApiPaths.studyNoteBookList;
  }

  static {
    NOTE_TYPE = 0;
  }
}
