/*
 * Handles item clicks in SearchResultFragment's result list, with the behaviour picked by the type
 * fixed at construction. Type 0 opens book details with a shared-element transition, type 1 opens
 * live details, and any other value opens a resource library page for a school. Each branch casts
 * the clicked adapter item to the bean for its type, so the type must match what the adapter
 * holds. Clicks are dropped whenever j_2.m() returns true.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.BookDetailActivity;
import com.am1105.duxiuyun.activity.LiveDetailActivity;
import com.am1105.duxiuyun.activity.ResLibOpenAllActivity;
import com.am1105.duxiuyun.bean.HomeListBean;
import com.am1105.duxiuyun.bean.JiaoCaiList;
import com.am1105.duxiuyun.bean.SchoolListBean;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.core.util.Pair;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	public final int type;

	public ItemClickListener(SearchResultFragment owner, int type) {
		this.type = type;
		this.owner = owner;
	}

	public final SearchResultFragment owner;

	@Override
	public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

		switch (this.type) {
			case 0:
				if (j_2.m()) {
					return;
				}

				JiaoCaiList.Data.JiaoCai book = (JiaoCaiList.Data.JiaoCai)owner.adapter.getItem(position);
				View coverView = view.findViewById(R.id.pic);
				View titleView = view.findViewById(R.id.name);
				// Each shared view is paired with its own transition name; the scene transition
				// links it to a view in the next screen that carries the same name.
				Pair[] pairs = new Pair[2];
				pairs[0] = new Pair<>(coverView, ViewCompat.getTransitionName(coverView));
				pairs[1] = new Pair<>(titleView, ViewCompat.getTransitionName(titleView));
				ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(owner.activity, pairs);
				// The book id is unboxed with intValue, so a null id throws NullPointerException
				// here.
				owner.startActivity(BookDetailActivity.createIntent(owner.activity, book.getId().intValue(), book.getName(), book.getCover()), options.toBundle());

				break;
			case 1:
				if (!j_2.m()) {
					TeacherLiveListBean.Data.TeacherLiveItem live = (TeacherLiveListBean.Data.TeacherLiveItem) owner.adapter.getItem(position);
					owner.openActivity(new Intent(this.owner.activity, LiveDetailActivity.class).putExtra("dataI", live));
				}
				break;
			default:
				if (!j_2.m()) {
					SchoolListBean.Data.SchoolItem school = (SchoolListBean.Data.SchoolItem) owner.adapter.getItem(position);
					// The school is rewrapped as a home-list data item holding only its id and
					// name, the form ResLibOpenAllActivity.createIntent takes.
					HomeListBean.SubModuleItem.DataItem dataItem = new HomeListBean.SubModuleItem.DataItem();
					dataItem.setDataId(school.getId());
					dataItem.setDataName(school.getName());
					owner.openActivity(ResLibOpenAllActivity.createIntent(owner.activity, dataItem));
				}
				break;
		}
	}
}
