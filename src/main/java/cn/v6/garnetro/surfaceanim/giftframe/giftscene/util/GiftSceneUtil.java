package cn.v6.garnetro.surfaceanim.giftframe.giftscene.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;

import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Bitmaps of the gift animations: icons loaded through Universal-Image-Loader (asynchronously,
 * the listener gets the result) and the count digits drawn as text.
 */
public class GiftSceneUtil {

    private static final int PINK = Color.rgb(0xFF, 0x4D, 0x88);

    private static final DisplayImageOptions ICON_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    private static final DisplayImageOptions ORIGIN_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.NONE).build();

    private static boolean canLoad(String url) {
        return !TextUtils.isEmpty(url) && ImageLoader.getInstance().isInited();
    }

    /**
     * Starts loading a gift icon; the listener (may be null) gets the bitmap.
     */
    public static void getIconBitmap(String url, ImageLoadingListener listener) {
        if (canLoad(url)) {
            ImageLoader.getInstance().loadImage(url, ICON_OPTIONS, listener);
        }
    }

    /**
     * Like getIconBitmap, at the image's own size.
     */
    public static void getOriginIconBitmap(String url, ImageLoadingListener listener) {
        if (canLoad(url)) {
            ImageLoader.getInstance().loadImage(url, ORIGIN_OPTIONS, listener);
        }
    }

    /**
     * Loads an image and passes it through the processor (e.g. a scale) before the listener gets
     * it.
     */
    public static void scaleBitmap(String url, ImageLoadingListener listener, BitmapProcessor processor) {
        if (canLoad(url)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.NONE)
                    .preProcessor(processor).build();
            ImageLoader.getInstance().loadImage(url, options, listener);
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || bitmap.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The bitmap cut to a circle of the given diameter.
     */
    public static Bitmap createCircleImage(Bitmap source, int size) {
        if (source == null || source.isRecycled() || size <= 0) {
            return null;
        }
        Bitmap scaled = source.getWidth() == size && source.getHeight() == size
                ? source : Bitmap.createScaledBitmap(source, size, size, true);
        Bitmap target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return target;
    }

    /**
     * The count "x num" drawn in bold digits of the given colour with a dark outline.
     */
    public static Bitmap processImage(int num, NumType numType) {
        String text = "x" + num;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
        paint.setTextSize(AnimSceneResManager.getInstance().dp2px(26));
        float stroke = AnimSceneResManager.getInstance().dp2px(2);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text) + stroke * 2);
        int height = (int) Math.ceil(metrics.descent - metrics.ascent + stroke * 2);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float baseline = stroke - metrics.ascent;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.argb(0xAA, 0x33, 0x00, 0x11));
        canvas.drawText(text, stroke, baseline, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(numType == NumType.PINK ? PINK : Color.WHITE);
        canvas.drawText(text, stroke, baseline, paint);
        return bitmap;
    }

    /**
     * Key of a scene's count bitmap: "num_TYPE_count_owner_"; a frame number may follow.
     */
    public static String generateNumBitmapKey(NumType numType, int giftNum, int owner) {
        return "num_" + numType + "_" + giftNum + "_" + owner + "_";
    }
}
