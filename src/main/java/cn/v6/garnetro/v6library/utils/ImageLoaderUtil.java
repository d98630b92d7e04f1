/*
 * Presets Universal Image Loader display options and sets up its shared singleton, with static
 * helpers that load images into views. initImageLoader must run first: it configures the singleton
 * and makes DEFAULT_OPTIONS the options for display calls that pass none. The helper methods pass
 * a fixed preset to displayImage; clearMemoryCache runs only once the loader is configured.
 */
package cn.v6.garnetro.v6library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import cn.v6.garnetro.v6library.R;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 说明：图片加载类
 */
@Deprecated
public class ImageLoaderUtil {
	/**
	 * Keeps decoded bitmaps off the heap but caches files on disk, and blanks the view before each
	 * load. The load waits 800 ms when the device model equals "MX4" and 150 ms otherwise.
	 */
	public static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
														.cacheInMemory(false)
														.cacheOnDisk(true)
														.resetViewBeforeLoading(true)
														.delayBeforeLoading(Build.MODEL.equals("MX4") ? 800 : 150)
														.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
														.bitmapConfig(Bitmap.Config.RGB_565)
														.showImageOnLoading(R.drawable.phone_hall_def_common_bg)
														.showImageForEmptyUri(R.drawable.phone_hall_def_common_bg)
														.build();

	/**
	 * Not final, so other code may replace this preset; showGiftImageAware reads the current value
	 * on each call.
	 */
	public static DisplayImageOptions GIFT_OPTIONS = new DisplayImageOptions.Builder()
														.cacheInMemory(true)
														.cacheOnDisk(true)
														.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
														.bitmapConfig(Bitmap.Config.RGB_565)
														.showImageOnLoading(R.drawable.phone_gift_def_bg)
														.showImageForEmptyUri(R.drawable.phone_gift_def_bg)
														.build();

    /**
     * Shows a transparent colour while loading, for an empty URI and on failure, so the view stays
     * blank instead of showing a placeholder picture; EXIF orientation is applied when decoding.
     */
    public static final DisplayImageOptions NO_DEFAULT_PIC_OPTIONS = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .showImageOnLoading(R.color.transparent)
            .showImageForEmptyUri(R.color.transparent)
            .showImageOnFail(R.color.transparent)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisk(true)
            .build();
    /**
     * The corner radius is 1440/4 = 360 pixels, and EXACTLY_STRETCHED scales the bitmap to the
     * target size before rounding.
     */
    public static DisplayImageOptions ROUND_CACHE_BITMAP_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.rooms_third_common_head_portrait)//设置图片下载期间显示的图片
            .showImageForEmptyUri(R.drawable.rooms_third_common_head_portrait)//设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.rooms_third_common_head_portrait)//设置图片加载/解码过程中错误时候显示的图片
            .cacheInMemory(true)//设置下载的图片是否缓存在内存中
            .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
            .displayer(new RoundedBitmapDisplayer(1440/4))//显示圆角图片
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

	public static void initImageLoader(Context context) {
		// Three loader threads run at priority NORM_PRIORITY - 2 (3 on the standard scale), and
		// LIFO serves the newest request first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(DEFAULT_OPTIONS)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.threadPoolSize(3)
				.memoryCacheSize(5 * 1024 * 1024)
				.memoryCacheSizePercentage(5)
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 设置默认GIFT的画框
	 */
	public static void showGiftImageAware(ImageAware aware, String uri) {
		ImageLoader.getInstance().displayImage(uri, aware, GIFT_OPTIONS);
	}

	public static void clearMemoryCache() {
		// Skips the call when the singleton has no configuration yet, because its cache operations
		// need one.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
		}
	}

    public static void showRoundCacheBitmap(ImageView imageView, String uri){
        ImageLoader.getInstance().displayImage(uri, imageView, ROUND_CACHE_BITMAP_OPTIONS
        );
    }

}
