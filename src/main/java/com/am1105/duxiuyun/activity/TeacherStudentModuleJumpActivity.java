/*
 * Opens a book's task, discussion, exercise, note or resource screen and shows no content of its
 * own. onCreate maps the typeName extra to moduleType through BijiTypeUtils and checks whether the
 * user type is 10. It fetches the book list from a teacher or a student path chosen by both
 * values, with this activity as the callback. onResponse opens the matching second-level screen
 * for the first returned item and finishes; a failed request or an empty reply shows a not-found
 * message naming the module and finishes. A moduleType outside 1 to 5 sends no request.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;

import java.util.Iterator;

import app.api.BookApi;
import app.util.ApiPaths;
import app.util.UserPrefs;

import app.type.BijiTypeUtils;

import callback.ResponseCallback;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class TeacherStudentModuleJumpActivity extends BaseActivity implements ResponseCallback {
    public int moduleType;
    public boolean isBookArea;
    public boolean isTeacher;
    /**
     * Same as buildIntent with bookarea set to true.
     */
    public static Intent startIntent(Context context, String title, int bookId, String bookName){
        return buildIntent(context, title, bookId, bookName, true);
    }
    /**
     * Writes the extras that onCreate reads back: typeName, bookid, bookname and bookarea.
     */
    public static Intent buildIntent(Context context, String title, int bookId, String bookName, boolean isBook) {
        return new Intent(context, TeacherStudentModuleJumpActivity.class)
                .putExtra("typeName", title)
                .putExtra("bookid", bookId)
                .putExtra("bookname", bookName)
                .putExtra("bookarea", isBook);
    }


    @Override
    public void onResponse(int reqId, String netErrMsg, Boolean success) {
        if(reqId == 1089){
            c0();
            if(success){
                StudyTeachCommonBean commonBean = JSON.parseObject(netErrMsg, StudyTeachCommonBean.class);
                if(commonBean != null && commonBean.getData() != null){
                    // The loop body always finishes and returns, so only the first item is used;
                    // e.g. a reply with three items opens a screen for the first one alone. For
                    // module 1 a student also needs a non-empty class list on that item, otherwise
                    // a message is shown, and the activity still finishes.
                    Iterator<StudyTeachCommonBean.StudyTeachCommonItem> iterator = commonBean.getData().iterator();
                    while (iterator.hasNext()){
                        StudyTeachCommonBean.StudyTeachCommonItem next = iterator.next();

                        if(moduleType == 1){
                            if(isTeacher){
                                s0(RenWuSecondTeacherActivity.newIntent(this.b, next, isBookArea));
                            }else{
                                if(next.getClassList() != null && next.getClassList().size() != 0){
                                    s0(RenWuSecondStudentActivity.newIntent(this.b, next, isBookArea));
                                }else{
                                    r0("没有加入班级，不能使用此功能");
                                }
                            }
                        }else if(moduleType == 2){
                            s0(BanjiTaolunSecondActivity.getStartIntent(this.b, next, isBookArea));
                        }else if(moduleType == 3){
                            s0(XiTiSecondActivity.createIntent(this.b, next, isBookArea));
                        }else if(moduleType == 4){
                            s0(BijiSecondActivity.getStartIntent(this.b, next, isBookArea));
                        }else if(moduleType == 5){
                            s0(ZiliaoSecondActivity.createIntent(this.b, next, isBookArea));
                        }
                        finish();
                        return;
                    }
                }

            }
            // Reached when the request failed, the body parsed to null, or the data list was
            // empty. The label follows moduleType, e.g. 3 names exercises, and any value outside 1
            // to 5 gives a generic word.
            String key = moduleType == 1 ? "任务" : (moduleType == 2 ? "讨论" : (moduleType == 3 ? "试题" : (moduleType == 4 ? "笔记" : (moduleType == 5 ?"资源":"信息"))));
            r0("未查找到相关"+key);
            finish();

        }
    }

    @Override
    public void b0(UserInfoBean userInfo) {

    }

    @Override
    public void a0() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_student_module_jump);

        // User type 10 selects the teaching paths; any other type selects the study paths.
        isTeacher = UserPrefs.getInstance().getUserType() == 10;

        String typeName = getIntent().getStringExtra("typeName");
        // A missing bookid becomes -1 and is still sent with the request.
        int bookId = getIntent().getIntExtra("bookid", -1);
        String bookName = getIntent().getStringExtra("bookname");
        isBookArea = getIntent().getBooleanExtra("bookarea", true);

        moduleType = BijiTypeUtils.valueOf(typeName);
        if(moduleType == 1){
            BookApi.fetchByUrl(bookId, isTeacher?ApiPaths.teachingTaskBookList:ApiPaths.studyTaskBookList, this);
        }else if(moduleType == 2){
            BookApi.fetchByUrl(bookId, isTeacher?ApiPaths.teachingDiscussBookList:ApiPaths.studyDiscussBookList, this);
        }else if(moduleType == 3){
            BookApi.fetchByUrl(bookId, isTeacher?"app/teaching/exercises/booklist":"app/study/exercises/booklist", this);
        }else if(moduleType == 4){
            BookApi.fetchByUrl(bookId, isTeacher?"app/teaching/note/booklist":ApiPaths.studyNoteBookList, this);
        }else if(moduleType == 5){
            BookApi.fetchByUrl(bookId, isTeacher?"app/teaching/resource/booklist":"app/study/resource/booklist", this);
        }
    }
}
