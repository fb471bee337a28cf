/*
 * Toggles an expandable row in one of six list adapters when its view is clicked. Each constructor
 * records the adapter, the row's data item and its view holder with a fixed kind. onClick
 * collapses the row if the item reports itself expanded, and expands it otherwise. Every branch
 * casts the adapter to BaseQuickAdapter and the item to AbstractExpandableItem, so each bean
 * passed in must extend that class or the click throws ClassCastException. The position is read
 * from the holder at click time rather than stored, so rows inserted or removed by earlier toggles
 * do not shift which row is acted on.
 */
package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.activity.BanjiGuanliSecondTeacherActivity;
import com.am1105.duxiuyun.activity.RenWuSecondTeacherActivity;
import com.am1105.duxiuyun.adapter.CatalogAdapter;
import com.am1105.duxiuyun.bean.BijiListBean;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.ClassStudentListBean;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;
import com.am1105.duxiuyun.bean.TeacherTaskListBean;
import com.am1105.duxiuyun.fragment.TeacherLivePlanOrHistoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import app.fragment.BijiClassListFragment;
import app.reader.ui.BookCatalogAdapter;

public final class ExpandToggleListener implements View.OnClickListener {
    /**
     * Kind values run from 0 to 5, one per constructor; the live-list adapter gets 4 and the note
     * adapter gets 3. Only kind 4 behaves differently, using the absolute adapter position. Every
     * other value, including any outside 0 to 5, takes the same toggle as the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object item;
    /**
     * Kept instead of a position because the holder's position stays current while the list grows
     * and shrinks. When the holder is no longer bound, getAdapterPosition returns
     * RecyclerView.NO_POSITION, which is -1.
     */
    public final BaseViewHolder holder;

    public ExpandToggleListener(BanjiGuanliSecondTeacherActivity.StudentListAdapter adapter,
                                ClassStudentListBean.StudentItem item,
                                BaseViewHolder holder) {
        super();
        this.kind = 0;
        this.target = adapter;
        this.item = item;
        this.holder = holder;
    }

    public ExpandToggleListener(RenWuSecondTeacherActivity.TeacherTaskAdapter adapter,
                                TeacherTaskListBean.Data.TeacherTask item,
                                BaseViewHolder holder) {
        super();
        this.kind = 1;
        this.target = adapter;
        this.item = item;
        this.holder = holder;
    }

    public ExpandToggleListener(CatalogAdapter catalogAdapter, BookItemBean.BookItem.CatalogItem item, BaseViewHolder holder) {
        super();
        this.kind = 2;
        this.target = catalogAdapter;
        this.item = item;
        this.holder = holder;
    }

    public ExpandToggleListener(TeacherLivePlanOrHistoryFragment.MAdapter adapter, TeacherLiveListBean.Data.TeacherLiveItem item, BaseViewHolder holder) {
        super();
        this.kind = 4;
        this.target = adapter;
        this.item = item;
        this.holder = holder;
    }

    public ExpandToggleListener(BijiClassListFragment.BijiMultiAdapter adapter, BijiListBean.Data.BijiItem bijiItem, BaseViewHolder holder) {
        super();
        this.kind = 3;
        this.target = adapter;
        this.item = bijiItem;
        this.holder = holder;
    }

    public ExpandToggleListener(BookCatalogAdapter adapter, BookItemBean.BookItem.CatalogItem catalogItem, BaseViewHolder holder) {
        super();
        this.kind = 5;
        this.target = adapter;
        this.item = catalogItem;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BaseQuickAdapter adapter = (BaseQuickAdapter) target;
                AbstractExpandableItem expandableItem = (AbstractExpandableItem) item;
                RecyclerView.ViewHolder holder = this.holder;
                // The item's expanded flag decides the direction. For example, an expanded item at
                // position 3 is collapsed, so its child rows after position 3 are removed; a
                // second click on the same row expands it again and reinserts them.
                if (expandableItem.isExpanded()) {
                    adapter.collapse(holder.getAdapterPosition());
                } else {
                    adapter.expand(holder.getAdapterPosition());
                }
                break;
            }
            case 1: {
                BaseQuickAdapter adapter = (BaseQuickAdapter) target;
                AbstractExpandableItem expandableItem = (AbstractExpandableItem) item;
                RecyclerView.ViewHolder holder = this.holder;
                if (expandableItem.isExpanded()) {
                    adapter.collapse(holder.getAdapterPosition());
                } else {
                    adapter.expand(holder.getAdapterPosition());
                }
                break;
            }
            case 2: {
                BaseQuickAdapter adapter = (BaseQuickAdapter) target;
                AbstractExpandableItem expandableItem = (AbstractExpandableItem) item;
                RecyclerView.ViewHolder holder = this.holder;
                if (expandableItem.isExpanded()) {
                    adapter.collapse(holder.getAdapterPosition());
                } else {
                    adapter.expand(holder.getAdapterPosition());
                }
                break;
            }
            case 3: {
                BaseQuickAdapter adapter = (BaseQuickAdapter) target;
                AbstractExpandableItem expandableItem = (AbstractExpandableItem) item;
                RecyclerView.ViewHolder holder = this.holder;
                if (expandableItem.isExpanded()) {
                    adapter.collapse(holder.getAdapterPosition());
                } else {
                    adapter.expand(holder.getAdapterPosition());
                }
                break;
            }
            case 4: {
                BaseQuickAdapter adapter = (BaseQuickAdapter) target;
                AbstractExpandableItem expandableItem = (AbstractExpandableItem) item;
                RecyclerView.ViewHolder holder = this.holder;
                // getAbsoluteAdapterPosition gives the position in the RecyclerView's whole
                // adapter. It equals getAdapterPosition unless adapters are concatenated.
                if (expandableItem.isExpanded()) {
                    adapter.collapse(holder.getAbsoluteAdapterPosition());
                } else {
                    adapter.expand(holder.getAbsoluteAdapterPosition());
                }
                break;
            }
            // Covers kind 5 and any unlisted value with the same toggle as cases 0 to 3.
            default: {
                BaseQuickAdapter adapter = (BaseQuickAdapter) target;
                AbstractExpandableItem expandableItem = (AbstractExpandableItem) item;
                RecyclerView.ViewHolder holder = this.holder;
                if (expandableItem.isExpanded()) {
                    adapter.collapse(holder.getAdapterPosition());
                } else {
                    adapter.expand(holder.getAdapterPosition());
                }
                break;
            }
        }
    }
}
