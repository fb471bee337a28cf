/*
 * Routes callbacks from many library listener interfaces to one owner object each: every
 * constructor stores its owner in target and a fixed type code from 0 to 13. The banner, badge
 * response, FLAC, download, extractor, track-selection and display callbacks cast target straight
 * to the owner they expect, so an instance may only be registered where its constructor's owner
 * matches. onItemClick is the one method that branches on type, serving the exam list, resource
 * list, font picker and page-flip picker. Item clicks read the owner's adapter and lists at call
 * time, so the owner must have them set up before rows can be tapped.
 */
package app.fragment;

import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.activity.ExamWebActivity;
import com.am1105.duxiuyun.bean.FontBean;
import com.am1105.duxiuyun.bean.HomeListBean;
import com.am1105.duxiuyun.bean.PageFlippingEffect;
import com.am1105.duxiuyun.bean.XiTiListBean;
import com.am1105.duxiuyun.bean.ZiliaoListBean;
import com.am1105.duxiuyun.view.BookFontLayerComponent;
import com.am1105.duxiuyun.view.BookPageFlipLayerComponent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.kunminx.architecture.domain.dispatch.MviDispatcher;
import com.youth.banner.listener.OnBannerListener;

import callback.ResponseCallback;
import util.JsonUtils;
import app.util.AppUtils;
import app.util.ReadBookPrefs;

public final class CompositeClickListener implements OnBannerListener, ResponseCallback, BaseQuickAdapter.OnItemClickListener, BinarySearchSeeker.SeekTimestampConverter, RequirementsWatcher.Listener, CacheWriter.ProgressListener, ExtractorsFactory, ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, b5.a_2.a_3 {
    /**
     * Owner passed to the constructor; its runtime class must match the cast in whichever callback
     * fires on this instance.
     */
    public final Object target;
    /**
     * Code set by the constructor that was used; only onItemClick reads it, with 2, 3 and 4
     * picking their own branch and every other value falling to the page-flip branch.
     */
    public final int type;

    public CompositeClickListener(ChildColumnFragment target) {
        this.type=0;
        this.target=target;
    }

    /**
     * Banner items are cast to DataItem, the same type HomeBannerAdapter binds, and open through
     * the fragment's common openDataItem path.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        ((ChildColumnFragment)(this.target)).openDataItem((HomeListBean.SubModuleItem.DataItem)data);
    }
    public CompositeClickListener(MineFragment target){
        this.type=1;
        this.target=target;
    }
    /**
     * Reacts only to a successful response for request code 1102 and reads the integer under data
     * as a count. For example, 3 shows the red point, while 0, a negative value or an unparsable
     * body (the count falls back to 0) hides it. A null redPointView is skipped.
     */
    @Override
    public void onResponse(int requestCode, String serverDatas, Boolean isSuccess) {
        MineFragment fragment = (MineFragment)(this.target);
        if (requestCode == 1102 && isSuccess) {
            JSONObject object = JsonUtils.parseObject(serverDatas);
            int count = object != null ? object.getIntValue("data") : 0;
            View badgeView = fragment.redPointView;
            if (badgeView != null) {
                badgeView.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    public CompositeClickListener(ExamQuestionListFragment target){
        this.type=2;
        this.target=target;
    }
    public CompositeClickListener(ZiliaoListFragment target){
        this.type=3;
        this.target=target;
    }
    public CompositeClickListener(BookFontLayerComponent target){
        this.type=4;
        this.target=target;
    }
    public CompositeClickListener(BookPageFlipLayerComponent target){
        this.type=5;
        this.target=target;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (type){
            // Exam list: the tapped row opens ExamWebActivity with its title, book id and test
            // paper id, and only when j_2.m() returns false.
            case 2: {
                ExamQuestionListFragment fragment = (ExamQuestionListFragment)this.target;
                if (!androidx.appcompat.widget.j_2.m()) {
                    XiTiListBean.Data.XITiInfo item = (XiTiListBean.Data.XITiInfo) fragment.adapter.getItem(position);
                    fragment.openActivity(ExamWebActivity.newIntent(fragment.context, item.getTitle(), item.getDbookId(), item.getExercisesTestpaperId()));
                }
                break;
            }
            // Resource list: a blank title is replaced by the file name before
            // AppUtils.openResource receives the item's category, URLs, ids and the fragment's
            // bookId.
            case 3: {
                ZiliaoListFragment fragment = (ZiliaoListFragment)this.target;
                if (!androidx.appcompat.widget.j_2.m()) {
                    ZiliaoListBean.Data.ZiliaoInfo item = (ZiliaoListBean.Data.ZiliaoInfo) fragment.adapter.getItem(position);
                    String title = TextUtils.isEmpty(item.getTitle()) ? item.getFileName() : item.getTitle();
                    AppUtils.openResource(fragment.context, item.getFileCategory(), title, item.getFileUrl(), item.getImageUrl(), item.getFileId(),
                            item.getFileName(), item.getId(), fragment.bookId);
                }
                break;
            }
            // Font picker: tapping the font that is already selected does nothing, so there is no
            // repeated prefs write or page restyle.
            case 4: {
                BookFontLayerComponent component = (BookFontLayerComponent)this.target;
                FontBean item = component.fontAdapter.getItem(position);
                if (!item.isSelect) {
                    // Marks exactly the entries whose name equals the tapped one, which clears the
                    // previous choice; entries that share the tapped name would all end up
                    // selected.
                    for (FontBean bean : component.fontList) {
                        bean.isSelect = bean.name.equals(item.name);
                    }
                    component.fontAdapter.notifyDataSetChanged();
                    component.selectedFont = item.name;
                    // The choice is saved under the key font before the listener reapplies page
                    // styles and theme.
                    ReadBookPrefs.getInstance().putString2("font", item.name);
                    component.listener.applyPageStyles();
                    component.listener.applyPageTheme();
                }
                break;
            }
            // Page-flip picker (type 5): same selection pattern, but each item's path must name a
            // PageFlippingEffect constant, because valueOf throws IllegalArgumentException
            // otherwise.
            default: {
                BookPageFlipLayerComponent component = (BookPageFlipLayerComponent)this.target;
                FontBean item = component.fontAdapter.getItem(position);
                if (!item.isSelect) {
                    // Captured before the new effect is saved, so the check below still sees the
                    // previous effect.
                    component.lastEffect = ReadBookPrefs.getInstance().getPageFlipping();
                    for (FontBean bean : component.effects) {
                        bean.isSelect = bean.name.equals(item.name);
                    }
                    component.fontAdapter.notifyDataSetChanged();
                    component.currentEffect = PageFlippingEffect.valueOf(item.path);
                    ReadBookPrefs.getInstance().putString2("pageFlip", component.currentEffect.name());
                    // The pages view takes the saved effect.
                    component.listener.applyPageFlip();
                    component.listener.applyPageTheme();
                    // Switching into or out of UP_DOWN needs the scroll mode reapplied. For
                    // example, going from UP_DOWN to any other effect, or the reverse, calls
                    // applyUpDownScroll, while a change between two other effects skips it.
                    if (component.lastEffect == PageFlippingEffect.UP_DOWN || component.currentEffect == PageFlippingEffect.UP_DOWN) {
                        component.listener.applyUpDownScroll();
                    }
                }
                break;
            }
        }
    }
    public CompositeClickListener(FlacStreamMetadata target){
        this.type=6;
        this.target=target;
    }
    /**
     * Maps a time in microseconds to a FLAC sample number through the metadata held as owner.
     */
    @Override
    public long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata)(this.target)).getSampleNumber(timeUs);
    }
    public CompositeClickListener(DownloadManager target){
        this.type=7;
        this.target=target;
    }
    /**
     * Forwards the watcher and its unmet requirement flags, together with the owning manager, to
     * DownloadManager.a.
     */
    @Override
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int notMetRequirements) {
        DownloadManager.a((DownloadManager)(this.target),requirementsWatcher,notMetRequirements);
    }
    public CompositeClickListener(ProgressiveDownloader target){
        this.type=8;
        this.target=target;
    }
    @Override
    public void onProgress(long downloadedBytes, long totalBytes, long newBytesCached) {
        // Passes byte progress and the owning downloader on to ProgressiveDownloader.a.
        ProgressiveDownloader.a((ProgressiveDownloader)(this.target),downloadedBytes,totalBytes,newBytesCached);
    }
    public CompositeClickListener(Format target){
        this.type=9;
        this.target=target;
    }
    @Override
    public Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.a((Format)target);
    }
    public CompositeClickListener(ExtractorsFactory target){
        this.type=10;
        this.target=target;
    }
    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory)target,playerId);
    }
    public CompositeClickListener(RandomTrackSelection.Factory target) {
        this.type = 11;
        this.target = target;
    }
    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory)this.target, definition);
    }
    public CompositeClickListener(VideoFrameReleaseHelper target) {
        this.type = 12;
        this.target = target;
    }
    @Override
    public void onDefaultDisplayChanged(Display defaultDisplay) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper)(this.target),defaultDisplay);
    }
    public CompositeClickListener(MviDispatcher target) {
        this.type = 13;
        this.target = target;
    }
}
