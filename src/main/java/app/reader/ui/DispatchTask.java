/*
 * Bundles one deferred call into a Runnable: each constructor fixes an integer tag and stores the
 * object to act on plus two arguments in untyped slots, and run() switches on the tag, casts the
 * slots back and does the matching work. Tag 0 pushes a chapter into the reader web view through
 * JavaScript and queues two ReadWebTask follow-ups on it. Tags 1 to 4 pass their slots to static
 * methods of ExoPlayer event dispatcher classes. Tag 7, and any other unhandled tag, takes the
 * default branch, which builds a loading dialog on a BaseActivity once and then shows it.
 */
package app.reader.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.view.ReadWebViewEvents;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;



import util.StringUtils;
import zuo.biao.library.R;
import zuo.biao.library.base.BaseActivity;

public final class DispatchTask implements Runnable {

    public final Object target;
    public final Object arg2;
    public final Object arg1;
    /**
     * Picks the run() branch. The constructors set 0 to 4 or 7, and every value outside 0 to 4
     * reaches the default branch, which casts target to BaseActivity, so a branch's casts only
     * succeed on slots filled by the matching constructor.
     */
    public final int type;

    /**
     * Tag 0: contentDoneScript is spliced unquoted into a setChapter(...) call, so it must already
     * be a valid JavaScript expression; catalogItem is the chapter whose content was just
     * delivered.
     */
    public DispatchTask(ReadWebViewEvents event, String contentDoneScript, BookItemBean.BookItem.CatalogItem catalogItem) {
        type = 0;
        target = event;
        arg1 = contentDoneScript;
        arg2 = catalogItem;
    }

    public DispatchTask(AudioRendererEventListener.EventDispatcher event, Format inputFormat, DecoderReuseEvaluation decoderReuseEvaluation) {
        type = 1;
        target = event;
        arg1 = inputFormat;
        arg2 = decoderReuseEvaluation;
    }

    public DispatchTask(DrmSessionEventListener.EventDispatcher event, DrmSessionEventListener listener, Exception e) {
        type = 2;
        target = event;
        arg1 = listener;
        arg2 = e;
    }

    public DispatchTask(MediaSourceEventListener.EventDispatcher event, MediaSourceEventListener listener, MediaLoadData data) {
        type = 3;
        target = event;
        arg1 = listener;
        arg2 = data;
    }

    public DispatchTask(VideoRendererEventListener.EventDispatcher event, Format format, DecoderReuseEvaluation evaluation) {
        type = 4;
        target = event;
        arg1 = format;
        arg2 = evaluation;
    }



    /**
     * Tag 7: the activity that owns the loading dialog, with title and msg for it; only msg
     * reaches the dialog's text view.
     */
    public DispatchTask(BaseActivity event, String title, String msg) {
        type = 7;
        target = event;
        arg1 = title;
        arg2 = msg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ReadWebViewEvents listener = ((ReadWebViewEvents) target);
                listener.readWebView.evaluateJavascript("javascript:window.setChapter(" + (String) arg1 + ")", null);
                int preworkId = listener.readWebView.readerCallback.getChapterId();
                // The top chapter id is sent only when the controller's chapter id matches the web
                // view's current chapter or the delivered one, e.g. controller 12 with current
                // chapter 12 sends setTopChapterId(12), while controller 12 with both others 9
                // sends nothing.
                if (preworkId == listener.readWebView.currentChapter.chapterId || preworkId == ((BookItemBean.BookItem.CatalogItem) arg2).chapterId) {
                    listener.readWebView.evaluateJavascript("javascript:window.setTopChapterId(" + preworkId + ")", null);
                }
                // The scroll to currentUrl is queued for 1000 ms and only when a URL is held,
                // while the scroll-state reset is always queued for 500 ms, so the reset fires
                // before the scroll.
                if (!TextUtils.isEmpty(listener.readWebView.currentUrl)) {
                    listener.readWebView.postDelayed(new ReadWebTask(listener, 1), 1000);
                }
                listener.readWebView.postDelayed(new ReadWebTask(listener, 2), 500);
                // The style script runs at once, after both delayed tasks are queued but before
                // either of them runs.
                listener.readWebView.evaluateJavascript(listener.readWebView.readerCallback.getStyleScript(), null);
                break;
            case 1:
                // Each dispatcher branch hands its two stored arguments unchanged to a static
                // helper on the dispatcher class, with the dispatcher itself as the first
                // argument.
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) target, (Format) arg1, (DecoderReuseEvaluation) arg2);
                break;
            case 2:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) arg1, (Exception) arg2);
                break;
            case 3:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) arg1, (MediaLoadData) arg2);
                break;
            case 4:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) target, (Format) arg1, (DecoderReuseEvaluation) arg2);
                break;
            default:
                BaseActivity activity = (BaseActivity) target;
                String title = (String) this.arg1;
                String msg = (String) this.arg2;

                // The dialog, its image and text views and the animation are created only on first
                // use and kept in the activity fields n, p, o and q; later tasks for the same
                // activity reuse them.
                if (activity.n == null) {
                    View v = LayoutInflater.from(activity.b)
                            .inflate(R.layout.base_loading_dialog, null);
                    //加载布局
                    LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
                    activity.p = (ImageView) v.findViewById(R.id.img);
                    activity.o = (TextView) v.findViewById(R.id.tipTextView);

                    //加载动画
                    activity.q = AnimationUtils.loadAnimation(activity.b, R.anim.base_loading_ani);
                    //使用ImageView显示动画
                    LinearInterpolator lir = new LinearInterpolator();
                    //对Animation设置LinearInterpolator
                    activity.q.setInterpolator(lir);
                    activity.p.startAnimation(activity.q);

                    //自定义主题及布局
                    activity.n = new Dialog(activity.b, R.style.AlphaBGDialog);
                    activity.n.setCancelable(true); // 用户可以点击后退键关闭Dialog
                    activity.n.setContentView(layout, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }

                // A dialog already showing is dismissed first, so the show below always redisplays
                // it with the new text.
                if (activity.n.isShowing()) activity.n.dismiss();

                StringUtils.isNotEmpty(title, false);

                // The tip text shows only when msg is not empty; otherwise it is
                // hidden, so no earlier message stays visible.
                if (StringUtils.isNotEmpty(msg, false)) {
                    activity.o.setText(msg);
                    activity.o.setVisibility(View.VISIBLE);
                } else {
                    activity.o.setVisibility(View.GONE);
                }
                activity.n.setCanceledOnTouchOutside(false); // 在dialog以外的地方点击dialog不消失
                activity.n.show();
                // The animation is started again after show(), so it plays on every display rather
                // than only on the first build.
                activity.p.startAnimation(activity.q); //动画加载中
                break;
        }
    }
}
