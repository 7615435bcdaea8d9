/*
 * Produces a blurred, downscaled copy of a bitmap or drawable resource. The source is shrunk by
 * the sampling factor onto a new ARGB_8888 bitmap, then blurred with RenderScript where available
 * and with FastBlur otherwise.
 */
package com.zenvaro.txmf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

public class BlurTransformUtil {
    protected static Bitmap transform(Context context, int res, int radius, int sampling) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res);
        return transform(context, bitmap, radius, sampling);
    }

    protected static Bitmap transform(Context context, Bitmap bitmap, int radius, int sampling) {
        //获取整个图片的原始宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //依据采样率计算缩放后的大小
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;
        //新建一个将被缩放后的图片
        Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        float scale = 1 / (float) sampling;
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // Bilinear filtering smooths the downscaled pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // RenderScript needs API 18 or later; an RSRuntimeException there also falls back to
        // FastBlur.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                scaledBitmap = RSBlur.blur(context, scaledBitmap, radius);
            } catch (RSRuntimeException e) {
                scaledBitmap = FastBlur.blur(scaledBitmap, radius, true);
            }
        } else {
            scaledBitmap = FastBlur.blur(scaledBitmap, radius, true);
        }
        // The input bitmap is recycled, so callers must not draw it afterwards.
        bitmap.recycle();
        return scaledBitmap;
    }
}
