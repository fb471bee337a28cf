package state;

/**
 * 阅读位置的保存状态，由 PagesView.bindState 恢复到页面
 */
public class ReaderState {
}
