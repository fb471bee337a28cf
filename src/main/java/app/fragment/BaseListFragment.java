/*
 * Base for paged search-result lists hosted by SearchActivity. onCreateView builds the
 * RecyclerView, adapter, empty views and a placeholder loading state, then calls reload, which
 * resets paging and asks the subclass to loadData. A ListDataListener serves as the adapter's
 * load-more listener, and createLoadMoreListener hands out another as a ResponseCallback.
 * Subclasses must keep loadedCount and totalCount current, because those two fields decide when
 * load-more ends.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.SearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.base.BaseFragment;
import callback.ResponseCallback;
import loadstate.LoadStateHelper;
import loader.ListStateFactory;

public abstract class BaseListFragment extends BaseFragment {
	/**
	 * One-based page number: reload resets it to 1, and ListDataListener raises it before loading
	 * the next page and lowers it when that load fails.
	 */
	public int pageIndex = 1;
	public int pageSize = 10;
	public int loadedCount;
	public int totalCount;
	/**
	 * Set only near the end of onCreateView, so a reload call made before the views exist returns
	 * without touching the null adapter.
	 */
	public boolean initialized = false;
	public static final int listTag = 0;
	public RecyclerView recyclerView;
	public BaseQuickAdapter adapter;
	public View noNetView;
	public View noDataView;
	public LoadStateHelper loadingHelper;

	/**
	 * Casts the host activity, so this throws ClassCastException unless the fragment sits in a
	 * SearchActivity.
	 */
	public String getKeyword() {
		return ((SearchActivity) getActivity()).searchKeyword;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
		setContentView(R.layout.fragment_recycler_view);

		recyclerView = (RecyclerView) findView(R.id.recycleView);
		adapter = createAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));

		// Inflated against the list's parent without attaching, so the layout params fit that
		// parent and the views can later become the adapter's empty view.
		noNetView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_no_net, (ViewGroup) recyclerView.getParent(), false);
		noDataView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_no_data, (ViewGroup) recyclerView.getParent(), false);

		noNetView.findViewById(R.id.image).setOnClickListener(new com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher(this));

		// Placeholder of 10 rows in the subclass's item layout, kept until the first matching
		// response hides it.
		loadingHelper = ListStateFactory.create(recyclerView, getItemLayout(), 10);
		loadingHelper.show();

		adapter.setOnLoadMoreListener(new ListDataListener(this, 1), recyclerView);
		adapter.setOnItemClickListener(getItemClickListener());

		initialized = true;

		reload();

		return rootView;
	}

	public void reload() {
		if (!initialized) {
			return;
		}

		pageIndex = 1;
		loadedCount = 0;
		// Clearing old rows first keeps results from a previous keyword from mixing with the new
		// first page.
		adapter.setNewData(null);
		if (!loadingHelper.isShowing()) {
			loadingHelper.show();
		}
		loadData();
	}

	public abstract void loadData();

	public abstract int getRequestType();

	public abstract BaseQuickAdapter createAdapter();

	public abstract BaseQuickAdapter.OnItemClickListener getItemClickListener();

	public abstract int getItemLayout();

	public abstract void appendData(String data);

	public ResponseCallback createLoadMoreListener() {
		return new ListDataListener(this, 0);
	}
}
