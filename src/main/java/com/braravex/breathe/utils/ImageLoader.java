package com.braravex.breathe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * 图片加载, 全部通过 Picasso 完成
 */
public class ImageLoader {

    /**
     * 加载网络图片。名称沿用调用方的写法; Fresco 需要 Android 原生库, 这里由 Picasso 加载。
     * @param placeholder 加载中显示的图片, 可为 null
     */
    public static void loadImageByFresco(Context context, String url, ImageView imageView, Drawable placeholder) {
        request(context, url, placeholder).into(imageView);
    }

    /**
     * 加载圆角图片
     * @param placeholder 加载中显示的图片, 可为 null
     * @param radius 圆角半径(像素)
     * @param callback 加载成功/失败回调
     */
    public static void loadRoundConerImageByPicasso(Context context, String url, ImageView imageView,
                                                    Drawable placeholder, int radius, Callback callback) {
        request(context, url, placeholder)
                .transform(new RoundCornerTransformation(radius))
                .into(imageView, callback);
    }

    private static RequestCreator request(Context context, String url, Drawable placeholder) {
        // Picasso rejects an empty path; null loads nothing and leaves the placeholder.
        RequestCreator creator = Picasso.with(context).load(StringUtils.isEmpty(url) ? null : url);
        if (placeholder != null) {
            creator.placeholder(placeholder);
        }
        return creator;
    }

    /**
     * 把图片裁成圆角
     */
    private static class RoundCornerTransformation implements Transformation {

        private final int radius;

        RoundCornerTransformation(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            // Picasso requires the source to be recycled when a new bitmap is returned.
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            // Part of the cache key, so each radius is cached apart.
            return "roundCorner(" + radius + ")";
        }
    }
}
