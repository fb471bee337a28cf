/*
 * A Glide transformation that center-crops a bitmap to the requested size and redraws it through a
 * BitmapShader as a rounded rectangle. The corner radius is the constructor's dp value times the
 * system display density. The result goes into a pooled or newly created ARGB_8888 bitmap.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 自定义圆角图片转换器
 * 用于对图片进行圆角处理
 * 使用BitmapShader绘制圆角图片，支持Canvas.drawRoundRect绘制圆角矩形
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * All instances share this field, and each constructor call overwrites it; drawing reads
     * cornerRadius.
     */
    public static float radius = 0f; // 圆角半径

    private final float cornerRadius; // 当前实例的圆角半径

    /**
     * 构造函数，初始化圆角半径
     *
     * @param dp 圆角大小（dp）
     */
    public RoundedCornersTransform(int dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        radius = dp * scale;
        cornerRadius = radius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap inBitmap, int outWidth, int outHeight) {
        // 先按目标尺寸处理输入的Bitmap
        inBitmap = TransformationUtils.centerCrop(pool, inBitmap, outWidth, outHeight);

        // 从pool中获取一个可复用的Bitmap，尽量避免频繁创建对象
        Bitmap result = pool.get(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            // A new bitmap is created only when the pool returns none.
            result = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        // 创建画布并绑定目标Bitmap
        Canvas canvas = new Canvas(result);

        // 设置Paint，使用BitmapShader作为画笔
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // 绘制圆角矩形区域
        RectF rect = new RectF(0f, 0f, inBitmap.getWidth(), inBitmap.getHeight());
        // The shader maps the cropped bitmap one-to-one onto result, since both have the same
        // size.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint); // 使用圆角矩形裁剪图像

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
