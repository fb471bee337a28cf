/*
 * Shows one discussion topic in a bottom window, with its author, text, time and a paged list of
 * replies. onCreate runs w0, y0 and v0 in that order: w0 finds replyCount and listview, y0 reads
 * the topic from the intent, builds replyAdapter and starts the first load, and v0 attaches paging
 * and child clicks to that adapter, so reordering them would hit null fields. Reply pages are
 * fetched by requestReplies and handled by a TaoLunWindowListener. reloadReplies resets the paging
 * state and also runs when the receiver sees ACTION_REPLY_TAOLUN. New replies are posted from
 * onActivityResult.
 */
package com.am1105.duxiuyun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BanjiTaolunListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.BookApi;
import app.listener.HashMapUtils;
import app.listener.TaoLunWindowListener;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.UserPrefs;

import loadstate.LoadStateHelper;

import editor.FloatEditorLayoutConfig;

import loader.ListStateFactory;

import util.StringUtils;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.base.BaseBroadcastReceiver;
import zuo.biao.library.floatedit.FloatEditorActivity;
import zuo.biao.library.observer.UserInfoBean;

public class TaoLunThemeWindow extends BaseBottomWindow implements View.OnClickListener {
	public TextView replyCount;
	public RecyclerView listview;
	public BaseQuickAdapter<BanjiTaolunListBean.Data.TaoLunItem.MsgPageList.ReplyItem, BaseViewHolder> replyAdapter;
	/**
	 * pageSize and offset go out with each reply request; offset starts at 1, not 0, and
	 * reloadReplies puts it back to 1.
	 */
	public int pageSize = 10;
	public int offset = 1;
	public int totalCount;
	public int loadedCount;
	public BanjiTaolunListBean.Data.TaoLunItem taoLunItem;
	public boolean isTeacher;
	public View rootView;
	public LoadStateHelper replyLoader;
	/**
	 * Acts only when g0() returns true and the action is non-empty. ACTION_DELETE_TAOLUN calls
	 * finish, and ACTION_REPLY_TAOLUN refetches the replies from the first page.
	 */
	public BroadcastReceiver taoLunReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent == null ? null : intent.getAction();
			if (g0() && StringUtils.isNotEmpty(action, true)) {
				if ("ACTION_DELETE_TAOLUN".equals(action)) {
					TaoLunThemeWindow.this.finish();
				}
				if ("ACTION_REPLY_TAOLUN".equals(action)) {
					reloadReplies();
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_tao_lun_theme_window);
		w0();
		y0();
		v0();
	}

	@Override
	public void w0() {
		super.w0();
		d0(R.id.closeBtn, this);
		d0(R.id.morebtn, this);
		d0(R.id.replyBtn, this);
		replyCount = findViewById(R.id.replyCount);
		listview = findViewById(R.id.recycleView);
		// A user type of 10 counts as a teacher. This flag picks the teaching endpoints for
		// listing and posting, and it shows the delete icon on every reply.
		isTeacher = UserPrefs.getInstance().getUserType() == 10;
		// Inflated against the list's parent with attachToRoot false, so it gets that parent's
		// layout params but is not added to the hierarchy here.
		rootView = LayoutInflater.from(b).inflate(R.layout.view_no_net, (ViewGroup) listview.getParent(), false);
		rootView.findViewById(R.id.image).setOnClickListener(new com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher(this));
	}

	public void y0() {
		// Precondition: the topic arrives as a Serializable under Intent.EXTRA_INTENT, and every
		// line below reads from it.
		taoLunItem = (BanjiTaolunListBean.Data.TaoLunItem) getIntent().getSerializableExtra(Intent.EXTRA_INTENT);
		TextView username = (TextView) findViewById(R.id.userName);
		username.setText(taoLunItem.getCreateUserName());

		ImageView headImg = findViewById(R.id.headImg);
		Glide.with(b).load(taoLunItem.createUserPhoto).placeholder(R.drawable.default_head_img).into(headImg);

		TextView bookContent = (TextView) findViewById(R.id.bookContent);
		bookContent.setText(taoLunItem.getContent());

		TextView time = (TextView) findViewById(R.id.time);
		time.setText(AppUtils.formatRelativeTime(b, taoLunItem.getCreateDatetime()));

		//判断是否有回复
		BanjiTaolunListBean.Data.TaoLunItem.MsgPageList msgPageList = taoLunItem.getMsgPageList();

		// The total is shown only when the first page holds at least one row; a null list, null
		// rows or no rows all show 0.
		boolean haveReply = msgPageList != null && msgPageList.getRows() != null && msgPageList.getRows().size() > 0;
		if (haveReply) {
			replyCount.setText(String.format("%s条回复", msgPageList.getTotal() + ""));
		} else {
			replyCount.setText("0条回复");
		}

		replyAdapter = new BaseQuickAdapter<BanjiTaolunListBean.Data.TaoLunItem.MsgPageList.ReplyItem, BaseViewHolder>(R.layout.item_view_reply) {

			@Override
			public void convert(BaseViewHolder helper, BanjiTaolunListBean.Data.TaoLunItem.MsgPageList.ReplyItem item) {
				helper.addOnClickListener(R.id.delete);

				helper.setText(R.id.userName, item.getCreateUserName());
				helper.setText(R.id.bookContent, item.getContent());
				helper.setText(R.id.time, AppUtils.formatRelativeTime(TaoLunThemeWindow.this.b, item.getCreateDatetime()));

				ImageView headImg = helper.getView(R.id.headImg);
				Glide.with(TaoLunThemeWindow.this.b).load(item.getCreateUserPhoto()).placeholder(R.drawable.default_head_img).into(headImg);

				// setGone shows the view when its flag is true: for a teacher on every reply,
				// otherwise only where the reply's creator id, turned into a string, equals
				// ApiClient.userId.
				helper.setGone(R.id.delete, isTeacher || ApiClient.userId.equals(item.getCreateUserId() + ""));
			}
		};
		listview.setLayoutManager(new LinearLayoutManager(b, LinearLayoutManager.VERTICAL, false));
		listview.setAdapter(replyAdapter);

		//loading
		replyLoader = ListStateFactory.create(listview, R.layout.item_view_reply, haveReply ? msgPageList.getTotal() : 2);
		replyLoader.show();

		reloadReplies();
	}

	@Override
	public void v0() {
		super.v0();
		BaseBroadcastReceiver.a(b, taoLunReceiver, new String[]{"ACTION_DELETE_TAOLUN", "ACTION_REPLY_TAOLUN"});
		// Both listeners wrap this window with a mode number: 2 for load-more on listview, and 3
		// for child clicks such as the delete view registered in convert.
		replyAdapter.setOnLoadMoreListener(new TaoLunWindowListener(this, 2), listview);
		replyAdapter.setOnItemChildClickListener(new TaoLunWindowListener(this, 3));
	}

	/**
	 * Starts over from page 1. It resets offset and loadedCount, empties the adapter, makes sure
	 * replyLoader is showing, and then requests again, so old rows are not mixed into a fresh
	 * first page.
	 */
	public final void reloadReplies() {
		offset = 1;
		loadedCount = 0;
		replyAdapter.setNewData(null);//清空
		if (!replyLoader.isShowing()) {
			replyLoader.show();
		}
		requestReplies();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results return here, before data is read.
		if (resultCode != RESULT_OK) return;

		//回复
		if (requestCode == 902) {
			String content = data.getStringExtra("result_content");
			// Visibility defaults to public when the extra is absent.
			boolean openStatus = data.getBooleanExtra("result_public", true);

			// Empty or null content is refused locally, and nothing is posted.
			if (TextUtils.isEmpty(content)) {
				r0("未输入回复");
			} else {
				String postUrl = isTeacher ? ApiPaths.teachingDiscussAddMsgPrefix : ApiPaths.studyDiscussAddMsgPrefix;
				BookApi.postDiscuss(postUrl, taoLunItem.getId(), openStatus, content, new TaoLunWindowListener(this, 1));
			}
		}
	}

	@Override
	public void onClick(View v) {
		//防止重复点击
		if (j_2.m()) return;
		// There is no return after finish, so the later checks still run, but none of them match
		// closeBtn.
		if (v.getId() == R.id.closeBtn) finish();

		//更多
		if (v.getId() == R.id.morebtn) {
			s0(new Intent(b, TaoLunMoreWindow.class).putExtra(Intent.EXTRA_INTENT, taoLunItem));
		}
		//回复
		if (v.getId() == R.id.replyBtn) {
			FloatEditorActivity.a(b, null, new FloatEditorLayoutConfig(R.layout.reply_floating_layout, 0, R.id.tv_submit, R.id.et_content, R.id.currentLength, R.id.kejian, R.id.suo, R.id.suotext), null);
		}
	}

	@Override
	public void onDestroy() {
		// taoLunReceiver goes to BaseBroadcastReceiver.b before super.onDestroy, pairing the
		// BaseBroadcastReceiver.a call made in v0.
		BaseBroadcastReceiver.b(b, taoLunReceiver);
		super.onDestroy();
	}

	public final void requestReplies() {
		String url = isTeacher ? ApiPaths.teachingDiscussMsgList : ApiPaths.studyDiscussMsgList;
		TaoLunWindowListener listener = new TaoLunWindowListener(this, 0);
		HashMap<String, Object> map = new HashMap<>();
		// The map carries the topic id, pageSize and the current offset; the response goes to a
		// mode 0 TaoLunWindowListener.
		HashMapUtils.putValues(taoLunItem.getId(), map, "discussId", pageSize, "pageSize", offset, "offset");
		ApiClient.sendRequestAsync(map, url, 1091, listener);
	}

	@Override
	public void a0() {
	}

	@Override
	public void b0(UserInfoBean bean) {
	}

	@Override
	public void x0() {
	}
}
