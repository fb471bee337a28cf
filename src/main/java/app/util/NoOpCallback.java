package app.util;

import q9.e_2;

/**
 * 空实现的回调对象
 */
public class NoOpCallback implements e_2 {
    /**
     * 构造方法，不做任何事情
     *
     * @param fragment 外部实例（未使用）
     */
    public NoOpCallback(InteractionStub fragment) {
    }
}
