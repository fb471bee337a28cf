/*
 * One object serves four listener roles for a SubJiaocaiFragment, and type picks what an activity
 * result means. Type 0 reads a class code from the result and joins the class through
 * BookApi.joinClass. Any other type reads an activation code and posts it to dbookActive with
 * request code 1029. In both cases the fragment receives the response. Child clicks either confirm
 * leaving a class or record the dbook id and launch the class-code window, or they open the
 * reader. Row clicks open the activation window, send a broadcast or open book details. Load-more
 * asks the fragment for another page until the counts meet.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.BookDetailActivity;
import com.am1105.duxiuyun.activity.BookReadWebViewActivity;
import com.am1105.duxiuyun.activity.JiHuoOrBanjiWindow;
import com.am1105.duxiuyun.bean.SubJiaoCaiList;
import com.am1105.duxiuyun.fragment.SubJiaocaiFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.BookApi;
import dialog.ConfirmDialog;
import app.listener.CallbackDispatcher;
import app.util.ApiPaths;
import app.util.AppUtils;

public final class SubJiaocaiClickListener implements ActivityResultCallback<ActivityResult>, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
   /**
    * Only onActivityResult reads this: 0 means join a class, and any other value means activate a
    * book.
    */
   public final int type;
   public final SubJiaocaiFragment fragment;


    // 向BaseQuickAdapter注册条目点击事件/load recyclerView的分页事件
    public SubJiaocaiClickListener(SubJiaocaiFragment fragment,int number) {
         this.type = number;
         this.fragment = fragment;
     }
   @Override
    public void onActivityResult(ActivityResult result) {
         switch (type) {
             case 0: {
                 ActivityResult activityResult = result;
                 SubJiaocaiFragment fragment = this.fragment;
                 int i=SubJiaocaiFragment.DEFAULT_INT;

                 // A cancelled or non-OK result, or a result with null data, is ignored without
                 // any message.
                 if (activityResult.getResultCode() == Activity.RESULT_OK) {
                     Intent data = activityResult.getData();
                     if (data != null) {
                         // The code travels in the Intent.EXTRA_INTENT string extra; a null or
                         // empty code only shows an error message.
                         String inviteCode = data.getStringExtra(Intent.EXTRA_INTENT);
                         if(TextUtils.isEmpty(inviteCode)){
                             // The isAlive checks guard only the on-screen messages.
                             if(fragment.isAlive()){
                                 fragment.activity.r0("班级码为空");
                             }
                         }else {
                             if(fragment.isAlive()){
                                 fragment.activity.p0("加入班级中...");
                             }
                             // fragment.clickedPosition holds the dbookId stored in onItemChildClick just
                             // before the class-code window was launched. The fragment receives
                             // the response.
                             BookApi.joinClass(fragment.clickedPosition,inviteCode,fragment);
                         }
                     }
                 }
                 return;
             }
             default: {

                 ActivityResult activityResult = result;
                 SubJiaocaiFragment fragment = this.fragment;
                 int i=SubJiaocaiFragment.DEFAULT_INT;

                 if (activityResult.getResultCode() == Activity.RESULT_OK) {
                     Intent data = activityResult.getData();
                     if(data != null){
                         String code = data.getStringExtra(Intent.EXTRA_INTENT);
                         if(TextUtils.isEmpty(code)){
                             if(fragment.isAlive()){
                                 fragment.activity.r0("激活码为空");
                             }
                         }else {
                             if(fragment.isAlive()){
                                 fragment.activity.p0("激活中...");
                             }
                             Map<String,Object> params = new HashMap<>();
                             params.put("activeCode",code);
                             ApiClient.sendRequestWithFlag(params, ApiPaths.dbookActive,true, 1029,fragment);
                         }
                     }
                 }
                 break;
             }
         }
     }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SubJiaocaiFragment fragment = this.fragment;
        int i=SubJiaocaiFragment.DEFAULT_INT;


        // When j_2.m() returns true the click is dropped, before the login check.
        if(j_2.m()){
            return;
        }

        // When checkLoggedIn returns false, the click does nothing further.
        if(!AppUtils.checkLoggedIn(fragment.activity)){
            return;
        }
        // The cast requires the fragment's adapter to hold SubJiaoCai rows.
        SubJiaoCaiList.Data.SubJiaoCai item = (SubJiaoCaiList.Data.SubJiaoCai) fragment.adapter.getItem(position);
        if(view.getId() == R.id.leftBtn) {
            // The left button does anything only when fragment.isMine is true.
            if (fragment.isMine) {
                // 班级ID如果有的话，直接显示退出班级
                SubJiaoCaiList.Data.SubJiaoCai.ClassInfo classInfo = item.getClassInfo();
                // A class counts as joined only when the class info exists and its classId is
                // non-null; otherwise the join flow starts.
                if (classInfo != null && classInfo.getClassId() != null) {
                    // The confirmation is handled by a CallbackDispatcher that holds the fragment
                    // and this row's class info.
                    new ConfirmDialog(fragment.activity, "退出班级", "确认要退出班级吗，退出后将无法查看查看该班级下的教师笔记，参与班级讨论等。", true, 0, new CallbackDispatcher(fragment, classInfo)).show();
                } else {
                    // clickedPosition must be set before launching, because the join request reads it
                    // when the result returns.
                    fragment.clickedPosition = item.getDbookId();
                    fragment.joinLauncher.launch(JiHuoOrBanjiWindow.createIntent(fragment.activity, 1),null);
                }
            }
        }else if(view.getId() == R.id.rightBtn){
            // The reader receives the dbook id as an int under Intent.EXTRA_INTENT.
            int bookId = item.getDbookId();
            Intent intent = new Intent(fragment.activity, BookReadWebViewActivity.class).putExtra(Intent.EXTRA_INTENT,bookId);
            fragment.activity.startActivity(intent);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SubJiaocaiFragment fragment = this.fragment;
        int i=SubJiaocaiFragment.DEFAULT_INT;

        if(j_2.m()){
            return;
        }

        if(!AppUtils.checkLoggedIn(fragment.activity)){
            return;
        }
        SubJiaoCaiList.Data.SubJiaoCai item = (SubJiaoCaiList.Data.SubJiaoCai) fragment.adapter.getItem(position);
        // A row with viewType 0 is not a book. For roleType 20 it launches the window through
        // exitLauncher with mode 0; for any other role it broadcasts ACTION_ADD_JIAOCAI.
        if (item.viewType == 0) {
            if (fragment.roleType == 20) {
                fragment.exitLauncher.launch(JiHuoOrBanjiWindow.createIntent(fragment.activity, 0),null);
            } else {
                AppUtils.sendBroadcastAction(fragment.activity, "ACTION_ADD_JIAOCAI");
            }
        } else {
            int bookId = item.getDbookId();
            String bookName = item.getDbookName();
            String bookIcon = item.getDbookCover();

            // Book details open with the row's id, name and cover.
            fragment.openActivity(BookDetailActivity.createIntent(fragment.activity, bookId, bookName, bookIcon));
        }

    }

    @Override
    public void onLoadMoreRequested() {
        SubJiaocaiFragment fragment = this.fragment;
        // Unlike ListCallback, this method does not change pageIndex; it stops when loadedCount
        // reaches totalCount and otherwise calls requestPage.
        if (fragment.loadedCount >= fragment.totalCount) {
            fragment.adapter.loadMoreEnd();
        } else {
            fragment.requestPage();
        }

    }
}
