/*
 * Decodes gift images from an asset pack into Bitmaps, optionally resized, and returns them either
 * directly or through a listener. The single shared instance opens a SimplePack over the app
 * assets once. Every lookup first checks softCache for a bitmap that is still alive. On a miss it
 * reads the file bytes from the pack and decodes them with BitmapFactory. The async variants
 * decode on a fixed pool of 15 threads and post the result to handler, so the listener runs on the
 * thread whose looper that handler is bound to.
 */
package cn.v6.garnetro.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.v6.garnetro.v6library.ContextHolder;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("HandlerLeak")
public class GiftEncUtils {

    /**
     * Callback for the async loaders; it receives the requested name, the decoded bitmap or null,
     * and the ImageView that was passed in.
     */
    public interface ImageLoadingListener {
        void onLoadingComplete(String imageUri, Bitmap loadedImage, ImageView imageView);
    }

    private String propertiesPath = "cn/v6/garnetro/resource/gifts.properties";
    private String encPath = "cn/v6/garnetro/resource/giftsenc.bin";
    private String key = "GIFT_PACK_KEY_PLACEHOLDER";
    private String backupKey = "GIFT_PACK_KEY_PLACEHOLDER";
    SimplePack assetPack;

    /**
     * Created with no explicit looper, so it binds to the looper of the thread that first calls
     * getInstance; that thread must have one, and every listener callback is delivered there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 可以不做任何东西
            super.handleMessage(msg);
        }

    };
    private ExecutorService executor = Executors.newFixedThreadPool(15); // 默认15个线程去跑任务
    /**
     * Keyed by file name; an entry whose bitmap has been collected counts as a miss, and the file
     * is decoded again.
     */
    HashMap<String, SoftReference<Bitmap>> softCache = new HashMap<String, SoftReference<Bitmap>>(); // 礼物图的软引用缓存
    private HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    private GiftEncUtils() {
        try {
            // If opening the pack throws, the error is only printed and assetPack stays null, so
            // later reads through it fail.
            assetPack = new SimplePack(ContextHolder.getContext().getAssets());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static GiftEncUtils instance;

    /**
     * 获取GiftEncUtils实例，用于得到加密过的礼物资源图片
     *
     * @return A GiftEncUtils instance.
     */
    public static synchronized GiftEncUtils getInstance() {
        // Creation is lazy, and the synchronized method lets racing first callers create only one
        // instance.
        if (instance == null) {
            instance = new GiftEncUtils();
        }
        return instance;
    }

    public Bitmap getGiftByFileName(String fileName) {
        Bitmap result = null;
        if (softCache.containsKey(fileName)) { // 如果已经load过缓存里面是有bitmap的
            result = softCache.get(fileName).get();
            if (result != null) {
                return result;
            }
        }
        // The int 1 selects the scale overload, and a scale of exactly 1 skips resizing, so the
        // bitmap comes back at its decoded size.
        result = loadBitmap(fileName, 1);
        return result;
    }

    public Bitmap getGiftByFileName(String fileName, float midMaxWidth, float midMaxHeight) {
        Bitmap result = null;
        if (softCache.containsKey(fileName)) { // 如果已经load过缓存里面是有bitmap的
            result = softCache.get(fileName).get();
            if (result != null) {
                return result;
            }
        }

        result = loadBitmap(fileName, midMaxWidth, midMaxHeight);
        return result;
    }

    public Bitmap loadBitmap(String filename, float midMaxWidth, float midMaxHeight) {
        byte[] bytes = assetPack.ReadFile(filename);
        Bitmap bitmap = null;
        if (bytes != null) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }else{
            bitmap = null;
        }
        // The target size is exact and does not keep the aspect ratio; the floats are truncated,
        // so 120.9 x 80.2 becomes 120 x 80, and a failed decode passes through as null.
        bitmap = (bitmap == null) ? bitmap :Bitmap.createScaledBitmap(bitmap, (int) midMaxWidth,(int) midMaxHeight, true);
        return bitmap;
    }

    public Bitmap getGiftByFileName(String fileName, float scaleFactor) {
        Bitmap result = null;
        if (softCache.containsKey(fileName)) { // 如果已经load过缓存里面是有bitmap的
            result = softCache.get(fileName).get();
            if (result != null) {
                return result;
            }
        }

        result = loadBitmap(fileName, scaleFactor);
        return result;
    }

    public void getAsyncGiftByFileName(final String fileName, final ImageView view, final ImageLoadingListener listener) {
        // The cache check and decode run on a pool thread; the anonymous Runnable's bitmap field
        // carries the result into the posted callback.
        executor.submit(new Runnable() {
            Bitmap bitmap;

            @Override
            public void run() {
                if (softCache.containsKey(fileName)) { // 如果已经load过缓存里面是有bitmap的
                    bitmap = softCache.get(fileName).get();
                }
                if (bitmap == null) {
                    bitmap = loadBitmap(fileName, 1);
                }

                // Posting moves the listener call onto the handler's thread, so it can update the
                // ImageView there; listener must not be null.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadingComplete(fileName, bitmap, view);
                    }
                });
            }
        });
    }

    public void getAsyncGiftByFileName(final String fileName, final ImageView view, final ImageLoadingListener listener, final float scale) {
        executor.submit(new Runnable() {
            Bitmap bitmap;

            @Override
            public void run() {
                if (softCache.containsKey(fileName)) { // 如果已经load过缓存里面是有bitmap的
                    bitmap = softCache.get(fileName).get();
                }
                if (bitmap == null) {
                    bitmap = loadBitmap(fileName, scale);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadingComplete(fileName, bitmap, view);
                    }
                });
            }
        });
    }

    public Bitmap loadBitmap(String fileName, float scale) {
        byte[] bytes = assetPack.ReadFile(fileName);
        Bitmap bitmap = null;
        if (bytes != null) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        // Each side is multiplied by scale and truncated: a 200 x 150 image at 0.5 becomes 100 x
        // 75. A null decode or a scale of exactly 1 returns the bitmap unchanged.
        if (scale != 1 && bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }

}
