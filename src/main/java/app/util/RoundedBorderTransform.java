/*
 * A Glide transformation that center-crops a bitmap and redraws it with rounded corners into a
 * pooled or new ARGB_8888 bitmap. It can also stroke a colored border along the same rounded
 * outline. The constructor converts dp to pixels with the system display density and keeps the
 * results in instance fields, which transform reads. The constructor also overwrites the static
 * fields, which all instances share.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 自定义圆角图片转换器（支持边框）
 * 用于对图片进行圆角和边框处理
 * 使用 BitmapShader 绘制圆角图片，支持 Canvas.drawRoundRect 绘制圆角矩形
 */
public class RoundedBorderTransform extends CenterCrop {

    /**
     * Each constructor call overwrites these; transform reads the instance fields instead.
     */
    public static float radius = 0f;          // 圆角半径
    public static float borderWidth = 0f;            // 边框宽度
    public static String borderColor;        // 边框颜色

    private final float mRadius;              // 当前实例的圆角半径
    private final float mBorderWidth;         // 当前实例的边框宽度
    private final String mBorderColor;        // 当前实例的边框颜色

    /**
     * 构造函数，初始化圆角大小、边框颜色和边框宽度
     *
     * @param dp           圆角大小（dp）
     * @param borderColor  边框颜色（例如 "#FF0000"）
     * @param borderWidthDp 边框宽度（dp）
     */
    public RoundedBorderTransform(int dp, String borderColor, int borderWidthDp) {
        // 初始化圆角大小
        float scale = Resources.getSystem().getDisplayMetrics().density;
        radius = dp * scale;

        // 初始化边框颜色
        RoundedBorderTransform.borderColor = borderColor;

        // 初始化边框宽度
        borderWidth = borderWidthDp * Resources.getSystem().getDisplayMetrics().density;

        mRadius = dp * scale;
        mBorderColor = borderColor;
        mBorderWidth = borderWidthDp * scale;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap inBitmap, int outWidth, int outHeight) {
        // 使用当前实例的参数
        final float radius = mRadius;
        final float borderWidth = mBorderWidth;
        final String borderColor = mBorderColor;

        // 先按目标尺寸处理输入的Bitmap
        inBitmap = TransformationUtils.centerCrop(pool, inBitmap, outWidth, outHeight);

        // 从pool中获取一个可复用的Bitmap，尽量避免频繁创建对象
        Bitmap result = pool.get(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        // 创建画布并绑定目标Bitmap
        Canvas canvas = new Canvas(result);

        // 设置Paint，使用BitmapShader作为画笔
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // 如果设置了边框颜色，绘制边框
        if (!TextUtils.isEmpty(borderColor)) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            borderPaint.setColor(Color.parseColor(borderColor));
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);

            // 计算边框的矩形区域
            float centerX = inBitmap.getWidth();
            float centerY = inBitmap.getHeight();
            // Insetting the outline by half the stroke width keeps the whole border stroke inside
            // the bitmap.
            float rectX = borderWidth / 2;
            float rectY = borderWidth / 2;
            Path rectPath = new Path();
            float[] radiusList = new float[8];
            // All four bits are set, so every corner gets radius for both its x and y entries. The
            // loop fills the pairs from the last corner backward, using one bit per corner.
            int leftRealRadius = 0b1111;
            for (int i = 3; i >= 0; i--) {
                int top = (leftRealRadius & 1) > 0 ? 1 : 0;
                radiusList[2 * i + 1] = top > 0 ? radius : 0f;
                int bottom = (leftRealRadius & 1) > 0 ? 1 : 0;
                radiusList[2 * i] = (bottom > 0 ? radius : 0f);
                leftRealRadius = leftRealRadius >> 1;
            }

            // 先将图片绘制进去
            rectPath.addRoundRect(new RectF(rectX, rectY, centerX - borderWidth / 2, centerY - borderWidth / 2), radiusList, Path.Direction.CW);
            // The image is filled through the path first and then stroked, so the border is drawn
            // over the image's edge.
            canvas.drawPath(rectPath, paint);
            // 再绘制边框
            canvas.drawPath(rectPath, borderPaint);
        } else {
            // 如果没有边框，直接绘制圆角矩形图片
            RectF rect = new RectF(0f, 0f, inBitmap.getWidth(), inBitmap.getHeight());
            // Without a border, the image fills the whole bitmap inside the rounded rectangle.
            canvas.drawRoundRect(rect, radius, radius, paint); // 使用圆角矩形裁剪图像
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
