/*
 * Base class for the object a reader WebView exposes to page scripts: each @JavascriptInterface
 * method can be called from JavaScript, and subclasses supply most of the handlers. The two
 * concrete callbacks pass page progress to a WebPageListener. setLoadingListener must therefore be
 * called before the page can reach them, otherwise they throw NullPointerException.
 */
package com.am1105.duxiuyun.bean;

import android.webkit.JavascriptInterface;

import com.am1105.duxiuyun.view.ReadWebView;

public abstract class JsItem {

  /**
   * Set to true only by webRenderOk and never reset in this class.
   */
  public boolean isWebRenderOk;

  private ReadWebView.WebPageListener mloadingListener;

  public void setLoadingListener(ReadWebView.WebPageListener listener) {
    this.mloadingListener = listener;
  }

  /** 获取当前章节 */
  @JavascriptInterface
  public abstract void getCurChapterid(String chapterId);

  @JavascriptInterface
  public abstract void click3d(String x);

  /** token 无效 */
  @JavascriptInterface
  public abstract void tokenInvalid(String x);

  @JavascriptInterface
  public abstract void showToast(String x);

  /** 显示目录 */
  @JavascriptInterface
  public abstract void showMenu(String x);

  /** 划线批注 */
  @JavascriptInterface
  public abstract void articleDiscuss(String x);

  /** 划线全文批注 */
  @JavascriptInterface
  public abstract void articleContentExplain(String x);

  /** 全文纠错 */
  @JavascriptInterface
  public abstract void articleCorrect(String x);

  /** 查询批注 */
  @JavascriptInterface
  public abstract void showNoteOrDiscuss(String x);

  @JavascriptInterface
  public abstract void showReaderMenu(String x);

  @JavascriptInterface
  public abstract void showDig(String x);

  /** 页面渲染结束 */
  @JavascriptInterface
  public void webRenderOk(String x) {
    // The flag is set before the listener runs, so a listener that reads isWebRenderOk already
    // sees true.
    isWebRenderOk = true;
    mloadingListener.onPageFinished();
  }

  /** 调用vue加载完毕 */
  @JavascriptInterface
  public void vueLoadOk(String x) {
    mloadingListener.onPageStarted();
  }

  /** 设置横竖屏方向 */
  @JavascriptInterface
  public abstract void setScreemDirection(String x);

  @JavascriptInterface
  public abstract void setHorizontalPageFlipping(String x);
}
