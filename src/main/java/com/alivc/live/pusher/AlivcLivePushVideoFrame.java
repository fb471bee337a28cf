/*
 * Describes one video frame in several possible forms. These are native pointers to separate Y, U
 * and V planes with their strides, a Java byte array, or an OpenGL texture ID with its context
 * handle and transform matrix. Width, height, rotation, format and extra data sit beside these.
 * Pointers, texture ID and context are plain longs that default to 0, and nothing here checks that
 * they refer to live memory.
 */
package com.alivc.live.pusher;

/**
 * 视频数据
 */
@Visible
public class AlivcLivePushVideoFrame {

    /**
     * 指向视频frame的Y的指针
     */
    public long dataFrameY = 0;

    /**
     * 指向视频frame的U的指针
     */
    public long dataFrameU = 0;

    /**
     * 指向视频frame的V的指针
     */
    public long dataFrameV = 0;

    /**
     * 采样数据
     */
    public byte[] data;


    /**
     * 视频像素数据的格式
     */
    public AlivcImageFormat format;

    /**
     * 视频图像的宽度
     */
    public int width = 0;

    /**
     * 视频图像的高度
     */
    public int height = 0;

    /**
     * stride Y
     */
    public int strideY = 0;

    /**
     * stride U
     */
    public int strideU = 0;

    /**
     * stride V
     */
    public int strideV = 0;

    /**
     * 旋转角度
     */
    public int rotate = 0;

    /**
     * 额外数据
     */
    public long extraData = 0L;

    /**
     * texture id
     */
    public long textureId = 0L;

    /**
     * opengl context (EGLContext)
     */
    public long glContext = 0L;

    /**
     * 纹理变换矩阵
     */
    public float[] matrix;


    @Override
    public String toString() {
        // Leaves out data and matrix, so log output shows pointer and handle numbers but no pixel
        // or matrix contents.
        return "AlivcLivePushVideoFrame{" +
                "dataFrameY=" + dataFrameY +
                ", dataFrameU=" + dataFrameU +
                ", dataFrameV=" + dataFrameV +
                ", format=" + format +
                ", width=" + width +
                ", height=" + height +
                ", strideY=" + strideY +
                ", strideU=" + strideU +
                ", strideV=" + strideV +
                ", rotate=" + rotate +
                ", extraData=" + extraData +
                ", textureId=" + textureId +
                ", glContext=" + glContext +
                '}';
    }
}
