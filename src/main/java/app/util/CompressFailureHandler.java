package app.util;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import q9.d_2;
import s5.b_2;

/**
 * 自定义压缩失败处理器
 * 用于处理单张图片的压缩结果
 * 在压缩失败时，将该图片的状态重置，并在最后一张图片处理完成后通知回调
 */
public class CompressFailureHandler implements d_2 {

    public final ArrayList mediaList; // 待压缩的媒体文件列表
    public final b_2 listener;  // 压缩完成后的回调监听器

    /**
     * 构造函数
     *
     * @param fragment 外部实例（未使用）
     * @param list     待压缩的媒体文件列表
     * @param observer 处理完成后的回调接口
     */
    public CompressFailureHandler(InteractionStub fragment, ArrayList list, b_2 observer) {
        this.mediaList = list;
        this.listener = observer;
    }

    /**
     * 当压缩失败时调用
     *
     * @param position 当前压缩失败的图片在列表中的索引
     * @param e        异常信息
     */
    public void a(int position, Throwable e) {
        if (position != -1) {
            // 清除指定图片的压缩路径和状态，标记为未压缩
            LocalMedia media = (LocalMedia) mediaList.get(position);
            media.r = false;
            media.e = null;
            media.i = null;

            // 如果是最后一张图片，则触发完成回调
            if (position == mediaList.size() - 1) {
                listener.a(mediaList);
            }
        }
    }
}
