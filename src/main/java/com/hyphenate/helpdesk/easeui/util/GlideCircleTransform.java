/*
 * Glide transformation that crops a loaded bitmap to a centred square and draws it as an
 * antialiased circle, reusing a pooled bitmap of that size when one is available.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class GlideCircleTransform extends BitmapTransformation {
    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        Bitmap result;
        // A null source passes through as null.
        if (source == null) return null;

        // The square's side is the shorter edge; for 200x120 that gives size 120, x offset 40 and
        // y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // 裁剪（从中间）
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // The pool can return null, in which case a new bitmap of the same size is created.
        result = pool.get(size, size, Bitmap.Config.ARGB_8888);//复用bitmap池里的内容
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP on both axes repeats edge pixels if the shader is sampled past the square.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Drawing a circle of radius size/2 centred at (r, r) fills the largest circle that fits
        // the square.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // Every instance returns the same class name as its id.
        return getClass().getName();
    }
}
