/*
 * Runs a paged list screen on a RecyclerView that subclasses fill in with their adapter, request
 * and parsing. onCreateView builds the adapter, the two empty views and a loading state, attaches
 * a ListCallback as the load-more listener, and then calls refresh. refresh resets paging to page
 * 1, clears the adapter and calls the subclass's requestData. Responses come back through the
 * ListCallback from createCallback, which calls appendData and then onDataLoaded. Subclasses must
 * keep loadedCount and totalCount current in appendData, because ListCallback compares them to
 * decide when paging stops.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.StudyTeachSecondTabCommonActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.base.BaseFragment;
import callback.ResponseCallback;
import loader.ListStateFactory;
import loadstate.LoadStateHelper;

public abstract class BaseListFragment2 extends BaseFragment {
  public static final int TYPE_DEFAULT = 0;
  public BaseQuickAdapter adapter;
  public boolean viewCreated = false;
  public LoadStateHelper stateView;
  public int pageIndex = 1;
  public int pageSize = 10;
  /**
   * Number of rows held so far across all pages; refresh sets it back to 0.
   */
  public int loadedCount;
  /**
   * Total the server reports; once loadedCount reaches it, load-more ends.
   */
  public int totalCount;
  public View noDataView;
  public View noNetView;
  public RecyclerView recyclerView;


  public ResponseCallback createCallback() {
    return new ListCallback(this, 0);
  }

  // 数据加载完成回调
  public void onDataLoaded(String result) {
    // Only this exact network-error text selects the no-network view; any other result, including
    // successful JSON, selects the no-data view, which the adapter shows only while it has no
    // rows.
    if ("网络不给力，请检查网络设置".equals(result)) {
      adapter.setEmptyView(noNetView);
    } else {
      adapter.setEmptyView(noDataView);
    }

    // The loading state is hidden on every matched response, whether it succeeded or failed.
    if (stateView.isShowing()) {
      stateView.hide();
    }
  }

  public abstract void appendData(String result);

  //-----------------adapter handle--------------------

  public abstract BaseQuickAdapter.OnItemClickListener createItemClickListener();

  public abstract int getRequestCode();

  public abstract int getLayoutRes();

  public String getSearchKeyword() {
    // The host activity must be a StudyTeachSecondTabCommonActivity, or this cast throws
    // ClassCastException.
    return ((StudyTeachSecondTabCommonActivity) getActivity()).keyword;
  }

  public abstract void requestData();


  public void refresh() {
    // Before onCreateView finishes, adapter and stateView are still null, so an early refresh call
    // does nothing.
    if (!viewCreated) {
      return;
    }
    pageIndex = 1;
    loadedCount = 0;
    // Clearing first makes page 1 replace the old rows instead of being appended after them.
    adapter.setNewData(null);
    if (!stateView.isShowing()) {
      stateView.show();
    }
    requestData();
  }

  public abstract BaseQuickAdapter createAdapter();
  //-----------------ui data bind end-----------------------

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    setContentView(R.layout.fragment_recycler_view);
    recyclerView = (RecyclerView) findView(R.id.recycleView);
    adapter = createAdapter();
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false));
    
    noNetView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_no_net, (ViewGroup) recyclerView.getParent(), false);
    noDataView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_no_data, (ViewGroup) recyclerView.getParent(), false);
    // A tap on the no-network image is routed through a ViewClickDispatcher that holds this
    // fragment.
    noNetView.findViewById(com.lihang.R.id.image).setOnClickListener(new com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher(this));
    
    (stateView = ListStateFactory.create(recyclerView, getLayoutRes(), 10)).show();
    // A second ListCallback, with kind 1, serves as the load-more listener for this RecyclerView.
    adapter.setOnLoadMoreListener(new ListCallback(this, 1), recyclerView);
    adapter.setOnItemClickListener(createItemClickListener());
    
    // This must be set before refresh, which returns early while it is false.
    viewCreated = true;
    refresh();
    return rootView;
  }

}
