/*
 * Connects network responses and load-more events to a BaseListFragment2. Responses whose code
 * differs from getRequestCode are ignored. A success appends the data, and a failure shows the
 * message and rolls back a page that was being loaded. Every matched response then goes to
 * onDataLoaded.
 */
package app.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.ResponseCallback;

public final class ListCallback implements ResponseCallback, BaseQuickAdapter.RequestLoadMoreListener {
  public final BaseListFragment2 listFragment;

  public ListCallback(BaseListFragment2 listFragment, int kind) {
    this.listFragment = listFragment;
  }

  //-----------------response code start-----------------------

  @Override
  public void onResponse(int requestCode, String result, Boolean resultFlag) {
    BaseListFragment2 listFragment = this.listFragment;
    int defaultType = BaseListFragment2.TYPE_DEFAULT;
    if (requestCode == listFragment.getRequestCode()) {
      if (resultFlag) {
        listFragment.appendData(result);
        listFragment.adapter.loadMoreComplete();
      } else {
        if (listFragment.isAlive()) {
          listFragment.activity.r0(result);
        }
        if (listFragment.adapter.isLoading()) {
          // This undoes the increment from onLoadMoreRequested. For example, if page 3 fails,
          // pageIndex goes back to 2, so the retry asks for page 3 again.
          listFragment.pageIndex--;
          listFragment.adapter.loadMoreFail();
        }
      }
      listFragment.onDataLoaded(result);
    }
  }
  //-----------------response code end-----------------------

  //-----------------request data start--------------------
  @Override
  public void onLoadMoreRequested() {
    BaseListFragment2 listFragment = this.listFragment;
    // Example: with total 25 and 20 loaded, page 3 is requested; once 25 are loaded, the list
    // ends. A total of 0 ends it at once.
    if (listFragment.loadedCount >= listFragment.totalCount) {
      listFragment.adapter.loadMoreEnd();
    } else {
      listFragment.pageIndex++;
      listFragment.requestData();
    }
  }
}
