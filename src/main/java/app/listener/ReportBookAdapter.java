/*
 * Binds the per-book study report rows for ReportActivity's list. Each BookReport's total learning
 * time is split into two parts. The exercise, note and discussion counts and the book name are
 * written as text. The cover is loaded with Glide, using the activity's b as its context.
 */
package app.listener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.widget.ImageView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.ReportActivity;
import com.am1105.duxiuyun.bean.ReportBookBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.AppUtils;
import app.util.RoundedBorderTransform;

public class ReportBookAdapter extends BaseQuickAdapter<ReportBookBean.BookReport, BaseViewHolder> {
    public final ReportActivity activity;
    public ReportBookAdapter(ReportActivity reportActivity, int layoutResId) {
        super(layoutResId);
        this.activity = reportActivity;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, ReportBookBean.BookReport bookReport) {
        ReportBookBean.BookReport report = bookReport;
        // splitMinutesSeconds returns two parts; when the first part is zero, its label is hidden
        // and its text left blank, so only the second part shows.
        int[] timeArr = AppUtils.splitMinutesSeconds(report.getLearnTotalTime());
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        viewHolder.getView(R.id.HourText).setVisibility(timeArr[0] != 0 ? 0 : 8);
        viewHolder.setText(R.id.studyTimeHour, timeArr[0] == 0 ? "" : timeArr[0] + "");
        viewHolder.setText(R.id.studyTime, timeArr[1] + "");
        viewHolder.setText(R.id.testCount, report.getExerciseCount() + "");
        viewHolder.setText(R.id.BijiCount, report.getNoteCount() + "");
        viewHolder.setText(R.id.taolunCount, report.getDiscussCount() + "");
        viewHolder.setText(R.id.subtext, report.getBookName());
        // The cover shows default_bigpic_res_bg while loading. It is then center-cropped and
        // passed through RoundedBorderTransform with the arguments 0, #E7E7E7 and 1, in that
        // order.
        ReportActivity reportActivity = this.activity;
        ((RequestBuilder) ((RequestBuilder) Glide.with(reportActivity.b).load(report.getBookCover()).placeholder(R.drawable.default_bigpic_res_bg)).transform(new Transformation[]{new CenterCrop(), new RoundedBorderTransform(0, "#E7E7E7", 1)})).into((ImageView) viewHolder.getView(R.id.pic));
    }
}
