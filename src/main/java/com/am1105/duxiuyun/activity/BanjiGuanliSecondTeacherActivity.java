/*
 * Teacher view of the classes under one book, shown as a two-level expandable list. loadData
 * fetches the book's students and builds a flat list in which each class becomes a header row
 * followed by its students, matched by class id. The students are also attached as that header's
 * sub-items. StudentListAdapter draws headers with a coloured status badge and an expand control,
 * and draws students with their name and avatar. A 504 result carrying a class id and a student id
 * removes that student from both structures.
 */
package com.am1105.duxiuyun.activity;

import com.alibaba.fastjson.JSON;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.ClassStudentListBean;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.listener.CallbackDispatcher;
import app.listener.ExpandToggleListener;
import app.util.ApiPaths;

public class BanjiGuanliSecondTeacherActivity extends StudyTeachSecondListCommonActivity {
	public static final int ZERO = 0;

	public int pageNumber = 0;
	public int selectedPosition = 0;
	public List<StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem> classList;
	public List<ClassStudentListBean.StudentItem> studentList;
	@Override
	public void loadData() {
		// The list is recreated on each load. When the item has no classes, no request is sent and
		// the empty view is updated with "s".
		studentList = new ArrayList<>();
		selectedPosition = 0;
		classList = item.getClassList();
		if(classList!=null && classList.size()>0){
			int dbookId = item.getId();
			HashMap<String, Object> params = new HashMap<>();
			params.put("dbookId", dbookId);
			ApiClient.sendRequestAsync(params, ApiPaths.teachingClassesStudentList, 1100, (code, result, success) -> {
				// A failed request or missing data counts as no students, so the class headers
				// still appear.
				ClassStudentListBean bean = success ? JSON.parseObject(result, ClassStudentListBean.class) : null;
				List<ClassStudentListBean.StudentItem> items = bean != null && bean.getData() != null ? bean.getData() : new ArrayList<>();
				ArrayList<ClassStudentListBean.StudentItem> studentListTmp = new ArrayList<>();
				if(classList!=null){
					for(StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem classItem:classList){
						// Header rows reuse the student item type, with userId and userName
						// carrying the class id and class name.
						ClassStudentListBean.StudentItem classItem2 = new ClassStudentListBean.StudentItem();
						classItem2.setUserId(classItem.getId());
						classItem2.setUserName(classItem.getName());
						classItem2.viewType = StudentListAdapter.ITEM_TYPE.ITEM_TYPE_CLASS;
						classItem2.status = classItem.getStatus();
						// the class row opens the class's report and join QR, which read these
						classItem2.setClassId(classItem.getId());
						classItem2.className = classItem.getName();
						classItem2.joinCode = classItem.getJoinCode();
						studentListTmp.add(classItem2);
						// Every student is checked against every class, so a student whose classId
						// matches no class is left out. For example, classes 7 and 9 with two
						// students in class 9 give [class 7, class 9, student, student].
						for(ClassStudentListBean.StudentItem studentItem:items){
							if(studentItem.getClassId() == classItem.getId()){
								studentListTmp.add(studentItem);
								studentItem.viewType = StudentListAdapter.ITEM_TYPE.ITEM_TYPE_STUDENT;
								classItem2.addSubItem(studentItem);
							}
						}
					}
				}

				// The list is refilled rather than replaced, so onActivityResult edits the same
				// list handed to the adapter.
				studentList.clear();
				studentList.addAll(studentListTmp);
				adapter.setNewData(studentList);
				updateEmptyView("");
			});
		}else {
			updateEmptyView("s");
		}
	}

	@Override
	public int getListType(){
		return R.layout.item_view_student;
	}
	@Override
	public boolean hasFilter() {
		return false;
	}

	@Override
	public String getTitleText() {
		return "我的班级";
	}

	@Override
	public BaseQuickAdapter createAdapter(){
		layoutContainer.setBackgroundResource(R.color.white);
		findViewById(R.id.jianbianLayout).setVisibility(View.VISIBLE);

		BaseQuickAdapter adapter = new StudentListAdapter(null);
		adapter.setOnItemClickListener(new CallbackDispatcher(BanjiGuanliSecondTeacherActivity.this,(StudentListAdapter) adapter));
		return adapter;
	}


	public class StudentListAdapter extends BaseMultiItemQuickAdapter<ClassStudentListBean.StudentItem,BaseViewHolder> {
		//创建不同的item的type,区分不同的item的构造
		public class ITEM_TYPE
		{
			public static final int ITEM_TYPE_CLASS = 0;//班级
			public static final int ITEM_TYPE_STUDENT = 1;//学生
		}
		/**
		 * The data argument is ignored because rows arrive later through setNewData; each view
		 * type maps to its own layout.
		 */
		public StudentListAdapter(List<ClassStudentListBean.StudentItem> data) {
			super(null);
			addItemType(ITEM_TYPE.ITEM_TYPE_CLASS,R.layout.item_view_biji_class_title_margin_top_6);
			addItemType(ITEM_TYPE.ITEM_TYPE_STUDENT,R.layout.item_view_student);
		}


		@Override
		public void convert(BaseViewHolder helper, ClassStudentListBean.StudentItem level1) {
			switch (helper.getItemViewType()){
				case ITEM_TYPE.ITEM_TYPE_CLASS:
					ShadowLayout shadowLayout = helper.getView(R.id.status);
					helper.setText(R.id.className,level1.getUserName());
					String statusTxt = "";
					int color = Color.WHITE;
					// Status codes 10, 20, 30 and 40 choose the badge text and colour. Any other
					// value leaves the text empty, and the badge is hidden.
					if(level1.status == 10){
						statusTxt = "未开课";
						color = Color.parseColor("#FFBB00");
					}else if(level1.status == 20){
						statusTxt = "已开课";
						color = Color.parseColor("#49BA6C");
					}else if(level1.status == 30){
						statusTxt = "已结束";
						color = Color.parseColor("#8094959A");
					}else if(level1.status == 40){
						statusTxt = "已删除 ";
						color = Color.parseColor("#8094959A");
					}
                        helper.setText(R.id.statusT,statusTxt);
                        helper.setGone(R.id.status,!TextUtils.isEmpty(statusTxt));
                        shadowLayout.setLayoutBackground(color);
					// The expand button shows only for headers with at least one student; zhankai
					// shows while expanded and shousuo while collapsed.
					helper.setGone(R.id.expendBtn,level1.getSubItems()!=null&& level1.getSubItems().size()>0);
					helper.setGone(R.id.zhankai,level1.isExpanded());
					helper.setGone(R.id.shousuo,!level1.isExpanded());
					// A new listener is attached on every bind and holds this header and this
					// holder.
					helper.getView(R.id.expendBtn).setOnClickListener(new ExpandToggleListener(this,level1,helper));
					break;
				case ITEM_TYPE.ITEM_TYPE_STUDENT:
					helper.setText(R.id.title,level1.getUserName());
					Glide.with(BanjiGuanliSecondTeacherActivity.this.b).load(level1.getPhoto()).placeholder(R.drawable.default_head_img).into((ImageView) helper.getView(R.id.headImg));
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 判断请求码是否匹配
		if (requestCode == 504 && resultCode == RESULT_OK && data != null) {
			int classId = data.getIntExtra("classId", -1); // -1 is a default value indicating not found
			int studentUserId = data.getIntExtra("studentUserId", -1);

			if(studentList != null) {
				for (ClassStudentListBean.StudentItem header : studentList) {
					if (header.viewType == StudentListAdapter.ITEM_TYPE.ITEM_TYPE_CLASS && header.getClassId() == classId && header.getSubItems() != null) {
						// The student is dropped from the matching header's sub-items first, then
						// from the flat list. Matching on both class id and user id leaves the
						// same user untouched in other classes.
						header.getSubItems().removeIf(student -> student.getUserId() == studentUserId);
					}
				}
				// 使用 Lambda 表达式自定义比较逻辑
				studentList.removeIf(student -> student.getClassId() == classId && student.getUserId() == studentUserId);
			}
			// The edited list is handed to the adapter again to redraw.
			adapter.setNewData(studentList);
		}
	}
}
