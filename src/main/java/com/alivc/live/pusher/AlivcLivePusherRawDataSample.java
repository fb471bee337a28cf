package com.alivc.live.pusher;

import android.opengl.EGLContext;

/**
 * 外部输入时YUV/RGBA数据的信息
 */
@Visible
public class AlivcLivePusherRawDataSample {

    /** RAW data format */
    public AlivcImageFormat format = AlivcImageFormat.IMAGE_FORMAT_YUVYV12;

    /** RAW data width */
    public int width = 0;

    /** RAW data height */
    public int height = 0;

    /** RAW data rotation degree */
    public int rotation = 0;

    /** RAW data length */
    public int videoFrameLength = 0;

    /** each plane data length*/
    public int[] lineSize = new int [4];

    /** RAW frame data */
    public  byte[] frame = null;

    /** RAW data crop left offset*/
    public int cropLeft = 0;

    /** RAW data crop top offset*/
    public int cropTop = 0;

    /** RAW data crop right offset*/
    public int cropRight = 0;

    /** RAW data crop bottom offset*/
    public int cropBottom = 0;


    /** RAW time stamp */
    public long timestamp = 0;

    /** RAW image file path*/
    public byte[] filePath = null;

    //纹理ID
    public int textureId = 0;

    //变换矩阵
    public float[] transformMatrix = null;

    //eglContext
    public EGLContext eglContext14 = null;
    /**
     * Holds contexts for both the EGL14 API and the older javax EGL10 API. Both start null, so the
     * caller sets whichever one its GL code uses.
     */
    public javax.microedition.khronos.egl.EGLContext eglContext10 = null;




    @Override
    public String toString() {
        // frame, lineSize, filePath and transformMatrix are left out, so large buffers never reach
        // the log. lineSize always has four slots, zeroed by default, one length per plane. The
        // default format is IMAGE_FORMAT_YUVYV12.
        return "AlivcLivePusherRawDataSample{" +
                "format=" + format +
                ", width=" + width +
                ", height=" + height +
                ", rotation=" + rotation +
                ", videoFrameLength=" + videoFrameLength +
                ", cropLeft=" + cropLeft +
                ", cropTop=" + cropTop +
                ", cropRight=" + cropRight +
                ", cropBottom=" + cropBottom +
                ", timestamp=" + timestamp +
                ", textureId=" + textureId +
                ", eglContext14=" + eglContext14 +
                ", eglContext10=" + eglContext10 +
                '}';
    }
}
