/*
 * Shows one book's detail page: the cover and title come from the launching intent first, then the
 * detail reply fills in a tabbed body (catalog, introduction, publication info). onCreate binds
 * the views, hides every action button and calls a0 to request the data. onResponse branches on
 * the request code, so each reply updates only its own part of the screen. For a logged-in user,
 * the detail reply leads to a course-info request, and that reply picks the activate or start
 * button and fills the catalog. An ACTION_REFRESH_BOOKLIST broadcast also repeats the course-info
 * request.
 */
package com.am1105.duxiuyun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.j_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.adapter.CatalogAdapter;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.bumptech.glide.Glide;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.BookApi;
import prompt.PromptCallback;
import app.listener.BookDetailLayoutListener;
import app.listener.BookDetailListener;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.UserPrefs;

import callback.ResponseCallback;
import dialog.ConfirmDialog;
import app.widget.QrCodeDialog;
import util.StringUtils;

import zuo.biao.library.base.BaseBroadcastReceiver;
import zuo.biao.library.observer.UserInfoBean;
import zuo.biao.library.ui.WebViewActivity;

public class BookDetailActivity extends CommonBackTitleActivity implements View.OnClickListener, ResponseCallback, ConsecutiveScrollerLayout.OnScrollChangeListener {


	/**
	 * The id is stored under the literal value of Intent.EXTRA_INTENT, so onCreate's
	 * getIntExtra(Intent.EXTRA_INTENT, -1) reads the same key; "title" and "cover" must match the
	 * keys onCreate reads.
	 */
	public static Intent createIntent(Context context,int bookId,String bookTitle,String bookPic) {
		return new Intent(context, BookDetailActivity.class).putExtra("android.intent.extra.INTENT", bookId).putExtra("title", bookTitle).putExtra("cover", bookPic);
	}
	
	
	public ConsecutiveScrollerLayout scrollerLayout;
	/**
	 * With scrollRange, this sets the window in which onScrollChange fades the title bar from
	 * transparent to opaque.
	 */
	public int scrollStart;
	public int scrollRange;
	public View stickyView;
	public ToggleButton collectionToggle;
	public View teachLayout;
	public TextView mainTitleText;
	public TextView subTitleText;
	public TextView subAuthorText;
	public TextView isbnText;
	public TextView chubansheText;
	public TextView chubanstateText;
	public TextView chubantimeText;
	public TextView jianjieContentText;
	public TextView tuijianContentText;
	public View tuijianLayout;
	public ImageView mainPicView;
	public View collectBtn;
	public View jihuoBtn;

	public View startBtn;
	public View buyBtn;
	
	public TextView muluText;
	public TextView jianjieText;
	public TextView chubanText;

	public RecyclerView recycleView; //目录
	public View tushuLayout; //图书简介
	public View chubanLayout; //出版信息  
	
	public View muluLine;
	public View jianjieLine;
	public View chubanLine;
	
	// data-----------------------------------------------------------------------------------------------------
	public CatalogAdapter adapter;
	/**
	 * This is -1 when the launching intent carried no id.
	 */
	public int bookId;
	/**
	 * Null until a detail reply parses with non-null data, so every use below checks for null
	 * first.
	 */
	public BookItemBean.BookItem bookItem;
	/**
	 * These are the top-level catalog entries; after setCatalogLevel each node carries its depth
	 * and its sub-items for the adapter.
	 */
	public List<BookItemBean.BookItem.CatalogItem> catalogItems;
	/**
	 * Starts at -1 so that the first selectTab(0) in onCreate is not dropped by the same-tab early
	 * return.
	 */
	public int currentTab=-1;

	//传递消息通知
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent == null ? null : intent.getAction();

			// The refresh is requested only when g0() returns true and the action is non-blank;
			// other actions are ignored even if they reach this receiver.
			if (g0() && StringUtils.isNotEmpty(action, true)) {

				if ("ACTION_REFRESH_BOOKLIST".equals(action)) {
					BookApi.getCourseInfo(bookId, BookDetailActivity.this);
				}

			}
		}
		
	};
	
	

	//tool--------------------------------------------------------------------------------------------------------
	public final void selectTab(int i)  {
		// Selecting the tab that is already showing does nothing, so repeated taps don't restyle
		// or reshow views.
		if(currentTab==i){
			return;
		}
		currentTab=i;
		
		
		// Everything is hidden first, so only the chosen tab's views end up visible; an index
		// other than 0–2 leaves the whole body hidden.
		muluLine.setVisibility(View.GONE);
		jianjieLine.setVisibility(View.GONE);
		chubanLine.setVisibility(View.GONE);
		chubanLayout.setVisibility(View.GONE);
		tushuLayout.setVisibility(View.GONE);
		tuijianLayout.setVisibility(View.GONE);
		recycleView.setVisibility(View.GONE);
		
		if(i==0){
			applyTabTextStyle(muluText,true);	
			applyTabTextStyle(jianjieText,false);
			applyTabTextStyle(chubanText,false);
			muluLine.setVisibility(View.VISIBLE);
			recycleView.setVisibility(View.VISIBLE);
			
		}else if(i==1){
			applyTabTextStyle(jianjieText,true);
			applyTabTextStyle(muluText,false);
			applyTabTextStyle(chubanText,false);
			jianjieLine.setVisibility(View.VISIBLE);
			// The introduction tab shows each block only when its text is non-empty, so before the
			// detail reply arrives both blocks stay hidden.
			tuijianLayout.setVisibility(bookItem!=null&&!TextUtils.isEmpty(bookItem.recommended)?View.VISIBLE:View.GONE);
			tushuLayout.setVisibility(bookItem!=null&&!TextUtils.isEmpty(bookItem.introduction)?View.VISIBLE:View.GONE);
		}else if(i==2){
			applyTabTextStyle(chubanText,true);
			applyTabTextStyle(jianjieText,false);
			applyTabTextStyle(muluText,false);
			chubanLine.setVisibility(View.VISIBLE);
			chubanLayout.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * The selected tab label is dark and bold; the others are grey and normal weight.
	 */
	public final void applyTabTextStyle(TextView textView, boolean selected) {
		textView.setTextColor(Color.parseColor(selected ? "#23252B" : "#94959A"));
		textView.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
	}
	/**
	 * Title alpha is the fraction of the fade window scrolled through, e.g. scrollStart 200,
	 * scrollRange 100, scrollY 250 gives (250-200)/100 = 0.5. A scrollRange of 0 empties the
	 * middle branch, so the division never runs with a zero divisor.
	 */
	@Override
	public void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState) {
		// 渐变计算逻辑
		if (scrollY < scrollStart) {
			// 顶部状态
			titleView.setAlpha(0f);
		} else if (scrollY >= scrollStart && scrollY < (scrollStart + scrollRange)) {
			// 渐变区间
			float ratio = (float) (scrollY - scrollStart) / scrollRange;
			titleView.setAlpha(ratio);
		} else {
			// 完全显示状态
			titleView.setAlpha(1f);
		}
	 
	}
	/**
	 * Walks the catalog tree depth-first: each node gets its childs as adapter sub-items and its
	 * depth as adapterLevel. level is an int passed by value, so all siblings share one level and
	 * children get level+1. A null childs marks a leaf.
	 */
	public final void setCatalogLevel(BookItemBean.BookItem.CatalogItem data, int level) {
		data.setSubItems(data.childs);
		data.adapterLevel = level;
		level++;
		if (data.childs != null) {
			for (BookItemBean.BookItem.CatalogItem child : data.childs) {
				setCatalogLevel(child, level);
			}
		}
	}
	@Override
	public void onResponse(int rscode, String resultJson, Boolean success) {
		// A failed reply or one with null data leaves bookItem as it was; a null data field
		// returns early and skips the login branch, so the catalog and buttons stay untouched.
		if (rscode == 1059) {

			c0();
			if (success) {
				BookItemBean.BookItem resultItem = JSON.parseObject(resultJson, BookItemBean.class).getData();
				if (resultItem == null) {
					return;
				}
				
				bookItem=resultItem;
				mainTitleText.setText("" + bookItem.name);
				String title=bookItem.name+"";
				titleView.setText(title);
				String author = AppUtils.formatAuthors(bookItem.authorList);
				String author2 = "作者： " + author;
				// This runs after bookItem is set, so updateCollectVisibility can also hide the
				// application entry for bookType 30 or an already-requested book.
				updateCollectVisibility(UserPrefs.getInstance().getUserType());
				subTitleText.setText(author2);
				jianjieContentText.setText(TextUtils.isEmpty(bookItem.introduction) ? "暂无" : bookItem.introduction);
				tuijianContentText.setText(!TextUtils.isEmpty(bookItem.recommended) ?bookItem.recommended  : "暂无");
				findViewById(R.id.pdfIcon).setVisibility(bookItem.bookType==30?View.VISIBLE:View.GONE);
				
				isbnText.setText(bookItem.isbn);
				
				// A null publishStatus, or any value other than 10, 20 or 30, shows the default
				// label.
				String itemState="未知";
				if(bookItem.publishStatus!=null) {
					if(bookItem.publishStatus==10) {
						itemState="未上架";
					}else if(bookItem.publishStatus==20) {
						itemState="已上架";
					}else if(bookItem.publishStatus==30) {
						itemState="已下架 ";
					}
				}
					
				chubanstateText.setText(itemState);
			
				if(TextUtils.isEmpty(bookItem.publisher)){
					chubansheText.setText("--");
				}else{
					chubansheText.setText(bookItem.publisher);
				}
				
				if(TextUtils.isEmpty(bookItem.publishDatetime)){
					chubantimeText.setText("--");
				}else{
					String publishDate = "";
					if (TextUtils.isEmpty(bookItem.publishDatetime)) {
						publishDate = "null";
					} else {
						// publishDatetime is read as epoch milliseconds and formatted in the
						// device's time zone, e.g. "0" becomes 1970-01-01 in UTC. A non-numeric
						// value leaves publishDate empty.
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
						try {
							publishDate = format.format(new Date(Long.parseLong(bookItem.publishDatetime)));
						} catch (NumberFormatException e) {
							// 非时间戳时显示为空
						}
					}
					chubantimeText.setText(publishDate);	
				}
				
				subAuthorText.setText(author);
				Glide.with(getApplicationContext()).load(bookItem.cover).placeholder(R.drawable.default_bigpic_res_bg).into(mainPicView);
				catalogItems = bookItem.catalogList;
				if (catalogItems != null) {
					for (BookItemBean.BookItem.CatalogItem data : catalogItems) {
						// Each top-level entry starts at depth 0; setCatalogLevel numbers the
						// nested entries below it.
						setCatalogLevel(data, 0);
						
					}
				}
			}
			
			// 判断是否登录  
			if (!MainApplication.instance.isLoggedIn()) {
				jihuoBtn.setVisibility(View.VISIBLE);
				buyBtn.setVisibility(bookItem != null && !TextUtils.isEmpty(bookItem.qrcodeUrl) ? View.VISIBLE : View.GONE);
				
				adapter.setNewData(catalogItems);
				adapter.expandAll();
				adapter.setEmptyView(R.layout.text_empty_view, (ViewGroup) recycleView.getParent());
				
			}else {
				BookApi.getCourseInfo(bookId, this);
			}
			

		} else if (rscode == 1033) {
			//收藏设置为可见
			collectBtn.setVisibility(View.VISIBLE);
			// The toggle shows the collection state as the success flag of this reply.
			collectionToggle.setChecked(success);

		}else if (rscode == 1031) {
			//收藏修改后 再请求一次这网络
			BookApi.getDetailB(bookId, this);
		} else if (rscode == 1029) {
			c0();
			if (!success) {
				r0(resultJson);
			} else {
				// On success this broadcasts ACTION_REFRESH_BOOKLIST, which this activity's own
				// receiver turns into a new course-info request.
				AppUtils.sendBroadcastAction(context, "ACTION_REFRESH_BOOKLIST");
			}

		} else if (rscode == 1027) {
			if(bookItem!=null) {
				buyBtn.setVisibility(!TextUtils.isEmpty(bookItem.qrcodeUrl) ? View.VISIBLE : View.GONE);
			}
			
			// Reads as success || (bookItem != null && (bookType == 30 || isRequest)); e.g. a
			// failed reply for a bookType 30 book still shows the start button.
			boolean showStartBtn=success==true||bookItem!=null&&(bookItem.bookType==30||bookItem.isRequest);
			adapter.lockEnabled=showStartBtn;
			adapter.notifyDataSetChanged();
			
			jihuoBtn.setVisibility(showStartBtn?View.GONE:View.VISIBLE);
			startBtn.setVisibility(showStartBtn?View.VISIBLE:View.GONE);
			adapter.setNewData(catalogItems);
			adapter.expandAll();
			adapter.setEmptyView(R.layout.text_empty_view, (ViewGroup) recycleView.getParent());

		} else if(rscode== 1083){
			c0();
			if(success){
				// A successful check means an application was already submitted, so a notice is
				// shown. Otherwise the request screen opens with the parsed bookItem.
				new ConfirmDialog(context,"提示","您已提交申请该教材，无需重复申请",false,0,PromptCallback.INSTANCE).show();
			}else {
				s0(new Intent(context, TeachBookRequestActivity.class).putExtra(Intent.EXTRA_INTENT,bookItem));
			}
		}
	}

	
	@Override
	public String getTitleText() {
	
		return "";
	}


	
	@Override
	public void a0() {
		// 判断是否登录  
		if (MainApplication.instance.isLoggedIn()) {
			BookApi.getDetailB(bookId, this);
			updateCollectVisibility(UserPrefs.getInstance().getUserType());
		} 
		BookApi.getDetailA(bookId, this);
	}

	@Override
	public void b0(UserInfoBean currentUser) {
		if (currentUser != null) {
			updateCollectVisibility(currentUser.userType);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// This runs only when nothing lies below this activity in its task; t0 is then given
		// MainActivity's intent.
		if (isTaskRoot()) {
			t0(MainActivity.createIntent(context), -1, true);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, whatever the request code.
		if (resultCode != RESULT_OK) {
			return;
		}
//		激活码
		if (requestCode == 902) {
			if (data != null) {
				String activationCode = data.getStringExtra(Intent.EXTRA_INTENT);
				if (TextUtils.isEmpty(activationCode)) {
					r0("激活码为空");
					return;
				}
				p0("激活中...");
				BookApi.activateBook(bookId, activationCode, this);
			}
		}

	}
	
	 @Override
	    public void onBackPressed() {
	        finish();
	        // Passing 0 for both animations suppresses the window's default exit animation.
	        overridePendingTransition(0, 0);
	    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_detail);
		
        // The shared-element enter transition animates bounds, transforms and image matrix
        // together, so the cover can move into place; a null return transition turns off the
        // reverse animation.
        Transition transition = new TransitionSet()
                .addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());

		//设置动画
		getWindow().setSharedElementEnterTransition(transition);
		// 设置返回动画为 null，禁止返回动画
        getWindow().setSharedElementReturnTransition(null);
	   super.initTitleBar();	
		
		// 初始化下拉粘性view
		scrollerLayout =  findViewById(R.id.consecutiveScrollerLayout);
		stickyView = findViewById(R.id.xidingView);
		// view----------------------------------------------------------------------------------------------------
		collectionToggle = findViewById(R.id.collectionToggle);
		teachLayout = d0(R.id.teachlayout,BookDetailActivity.this);
		mainTitleText=findViewById(R.id.mainTitle);
		subTitleText=findViewById(R.id.subTitle);
		 subAuthorText=findViewById(R.id.subAuthorText);
		 isbnText=findViewById(R.id.isbnText);
		 chubansheText=findViewById(R.id.chubansheText);
		 chubanstateText=findViewById(R.id.chubanstateText);
		 chubantimeText=findViewById(R.id.chubantimeText);
		 jianjieContentText=findViewById(R.id.jianjieContentText);
		 tuijianContentText=findViewById(R.id.tuijianContentText);
		 tuijianLayout=findViewById(R.id.tuijianLayout);
	 
		 mainPicView=findViewById(R.id.mainPic);
		collectBtn =  d0(R.id.shoucangBtn,BookDetailActivity.this);
		buyBtn = d0(R.id.buyBtn,this);
		
		jihuoBtn = d0(R.id.jihuoBtn,this);
		startBtn =  d0(R.id.startBtn,this); // 开始学习按钮

		muluText=(TextView) d0(R.id.muluText,BookDetailActivity.this);
		muluLine= (View) findViewById(R.id.muluLine);
		
		jianjieText=(TextView) d0(R.id.jianjieText,BookDetailActivity.this);
		jianjieLine= findViewById(R.id.jianjieLine);//  简介
		
		chubanText=(TextView) d0(R.id.chubanText,BookDetailActivity.this);
		 chubanLine=findViewById(R.id.chubanLine);
		recycleView = findViewById(R.id.recycleView); // 目录
		 tushuLayout=findViewById(R.id.tushuLayout);//  简介
		 chubanLayout=findViewById(R.id.chubanLayout);//  出版信息
		// data-----------------------------------------------------------------------------------------------------
//    	 目前默认隐藏
		buyBtn.setVisibility(View.GONE);
		collectBtn.setVisibility(View.GONE);
		jihuoBtn.setVisibility(View.GONE);
		startBtn.setVisibility(View.GONE);
		// 获取从上一界面传递过来的数据
		Intent intent = getIntent();
		String bookTitle = intent.getStringExtra("title");
		String bookPic = intent.getStringExtra("cover");
		bookId = intent.getIntExtra(Intent.EXTRA_INTENT, -1);

		// 标题
		mainTitleText.setText("" + bookTitle);
		
		String title=bookTitle+"";
		titleView.setText(title);
		titleView.setAlpha(0f);

		// 设置书本封面
		Glide.with(context)
				.load(bookPic)
				.placeholder(R.drawable.default_bigpic_res_bg)
				.into(mainPicView);

//		 适配器-----------------------------------------------------------------------------------------------------
		adapter = new CatalogAdapter(context, null);
		recycleView.setAdapter(adapter);
		recycleView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
		// This works on the first call only because currentTab starts at -1.
		selectTab(0);



		// 加载网络数据；
		a0();

		scrollerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BookDetailLayoutListener(this));
		scrollerLayout.setOnStickyChangeListener(new BookDetailListener(this,0));
		scrollerLayout.setOnVerticalScrollChangeListener(this);

		// 章节点击

		adapter.setOnItemChildClickListener(new BookDetailListener(this,1));

		adapter.setOnItemClickListener(new BookDetailListener(this,2));

		// The receiver is registered here and unregistered in onDestroy, so it listens only while
		// this activity exists.
		BaseBroadcastReceiver.a(context, receiver, new String[]{"ACTION_REFRESH_BOOKLIST"});
}
	/**
	 * 根据用户类型隐藏教材申请入口
	 *
	 * @param type
	 */
	public final void updateCollectVisibility(int type) {
		// User type 20 always hides the application entry. For other types it is hidden too once
		// bookItem is known and is bookType 30 or already requested.
		teachLayout.setVisibility(type == 20 ? View.GONE : View.VISIBLE);
		if(bookItem!=null){
//			教师 状态  教材|| 开课
			if(bookItem.bookType==30||bookItem.isRequest){
				teachLayout.setVisibility(View.GONE);
			};
		}

	}
	
	@Override
	public void onDestroy() {
		BaseBroadcastReceiver.b(context, receiver);
		super.onDestroy();
	}
	
@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.startBtn) {
			// 开始学习
			if (j_2.m()) {
				return;
			}
			if (AppUtils.checkLoggedIn(context) && bookItem != null) {
				if(bookItem.bookType==30){
					// The file type is chosen by a case-insensitive suffix, so "Book.PDF" counts
					// as pdf. A bookType 30 file that is neither pdf nor zip opens nothing.
					if(bookItem.fileUrl!=null&&bookItem.fileUrl.toLowerCase().endsWith("pdf")){
						s0(WebViewActivity.u0(context,bookItem.name,"https://ow365.cn/?i=YOUR_OW365_APP_ID&ssl=1&furl="+Uri.encode(bookItem.fileUrl)));
					} else if (bookItem.fileUrl!=null&&bookItem.fileUrl.toLowerCase().endsWith("zip")) {
						final String coverUrl=bookItem.fileUrl;
						// The name after the last '/' becomes the folder in the web path, e.g.
						// ".../files/abc.zip" gives "abc.zip".
						int i=coverUrl!=null?coverUrl.lastIndexOf('/'):-1;
						//添加地址部分
						String filename=i!=-1?coverUrl.substring(i+1):coverUrl;

						s0(WebViewActivity.u0(context,bookItem.name,"https://www.books.example/dweb/"+filename+"/index.html"));
					}
				}else{
					// Every other book type opens the in-app reader with the book's id.
					context.startActivity((new Intent(context, BookReadWebViewActivity.class)).putExtra(Intent.EXTRA_INTENT, bookItem.id));
				}

			}
		} else if (viewId == R.id.shoucangBtn) {
			//收藏
			if (j_2.m()) {
				return;
			}
			if (AppUtils.checkLoggedIn(context)) {
				long courseId = bookId;
				// The requested status is the opposite of the current toggle: 10 when the toggle
				// is unchecked, 20 when it is checked. The reply comes back as 1031, which
				// re-requests the collection state.
				boolean isBeCollected= !collectionToggle.isChecked();
				int status=isBeCollected ? 10 : 20;
				final Map<String, Object> params = new HashMap<>();

//                收藏
				params.put("bookId", courseId);
				params.put("status", status);
				// bookId and status are sent both in the params map and in the query string.
				final String url = ApiPaths.dbookCollectionCommit + "?bookId=" + courseId + "&status=" + status;
				ApiClient.sendRequestWithFlagAsync(params, url, true, 1031, this);
			}
		} else if (viewId == R.id.jihuoBtn) {
			//激活码
			if (j_2.m()) {
				return;
			}
			if (AppUtils.checkLoggedIn(context)) {
				t0(JiHuoOrBanjiWindow.createIntent(context, 0), 902, true);
			}
		} else if (viewId == R.id.muluText) {
			//目录
			selectTab(0);
		} else if (viewId == R.id.jianjieText) {
			selectTab(1);
			//简介
		} else if (viewId == R.id.chubanText) {
			//出版
			selectTab(2);
		} else if (viewId == R.id.buyBtn) {
			//购书
			if (j_2.m()) {
				return;
			}
			if (AppUtils.checkLoggedIn(context)) {
				if(bookItem != null){
					QrCodeDialog.show(context,bookItem.qrcodeUrl);
				}
			}
		} else if (viewId == R.id.teachlayout) {
			//教材申请

			if (j_2.m()) {
				return;
			}
			if (AppUtils.checkLoggedIn(context)) {
				// 检查用户认证状态
				UserInfoBean currentUser = MainActivity.currentUser;
				// Only authStatus 10 may check for a previous application, whose reply is handled
				// under 1083. A null user or any other status gets the verification prompt
				// instead.
				if (currentUser != null && currentUser.authStatus == 10) { // 已认证
					//                    请求接口检查是否提交申请
					p0("");
					int cid = bookId;
					final Map<String, Object> params = new HashMap<>();
					params.put("id", cid);
					final String url = ApiPaths.dbookRequestCheckPrefix + cid;
					ApiClient.sendRequestAsync(params, url, 1083, this);

				} else {
					// 未认证，提示前往认证
					new ConfirmDialog(context, "温馨提示", "您还不是平台的认证教师， 暂时无法使用该功能。成为认证教师后， 将会开放更多功能。", true,"前往认证", 0, new BookDetailListener(this,3)).show();
				}
			}
		}
	}
}
