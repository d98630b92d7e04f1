/*
 * Sets up the Fresco image pipeline once and sizes drawee views to the images they load.
 * initFresco builds two disk caches, a memory cache sized from the heap, a trim hook and an
 * OkHttp-backed network layer, then hands them to Fresco.initialize. It must run before
 * adjustDrawee, which asks Fresco for a controller builder. adjustDrawee attaches a listener that,
 * once the final image arrives, passes its pixel size to adjustView, which rewrites the view's
 * layout params.
 */
package cn.v6.garnetro.v6library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;

import cn.v6.garnetro.v6library.manager.OkHttpManager;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.logging.FLog;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

public class FrescoUtil {
	private static final String TAG = "FrescoUtil";

	//内存：最大内存的25%
	private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
	/**
	 * A quarter of the maximum heap in bytes; for example, a 256 MB heap gives a 64 MB cap.
	 * FrescoSupplier uses it for both the cached and the evictable byte totals.
	 */
	private static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
	//硬盘：80M
	private static final int MAX_DISK_CACHE_SIZE = 80 * 1024 * 1024;

	// 50MB
	private static final int MAX_DISK_ON_LOW_DISK_SPACE_CACHE_SIZE = 50 * 1024 * 1024;

	// 10MB
	private static final int MAX_DISK_ON_VERY_LOW_DISK_SPACE_CACHE_SIZE = 10 * 1024 * 1024;

	/**
	 * 初始化Fresco图片框架
	 * @param context 上下文
	 */
	public static void initFresco(Context context) {
		File baseDirectory = FileUtil.getCacheDir(context);
		// The small-image cache shares the base directory with the main cache but has its own
		// folder and keeps Fresco's default size limits.
		DiskCacheConfig smallDiskCacheConfig =
				DiskCacheConfig.newBuilder(context)
						.setBaseDirectoryPath(baseDirectory)
						.setBaseDirectoryName("s_image_cache")
						.build();
		//配置缓存
		final DiskCacheConfig diskCacheConfig =
				DiskCacheConfig.newBuilder(context)
						.setBaseDirectoryPath(baseDirectory)
						.setBaseDirectoryName("image_cache")
						.setMaxCacheSize(MAX_DISK_CACHE_SIZE)
						.setMaxCacheSizeOnLowDiskSpace(MAX_DISK_ON_LOW_DISK_SPACE_CACHE_SIZE)
						.setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_ON_VERY_LOW_DISK_SPACE_CACHE_SIZE)
						.build();
		//开启打印等级
		FLog.setMinimumLoggingLevel(FLog.VERBOSE);

		// Each request is reported through the logging listener, which pairs with the VERBOSE
		// level set above.
		Set<RequestListener> listeners = new HashSet<>();
		listeners.add(new RequestLoggingListener());

		NoOpMemoryTrimmableRegistry memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance();
		// The memory trim hook is attached to the registry that the pipeline config receives
		// below.
		memoryTrimmableRegistry.registerMemoryTrimmable(new FrescoMemoryTrimmable());
		OkHttpClient httpClient = OkHttpManager
				.getInstance()
				.getOkHttpClient(1);
		// The same context goes to both the config builder and Fresco.initialize.
		Context fresoContext = context;
		//config the ImagepipelineConfig
		ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
				.newBuilder(fresoContext, httpClient)
				.setBitmapsConfig(Bitmap.Config.RGB_565)
				.setMainDiskCacheConfig(diskCacheConfig)
				.setSmallImageDiskCacheConfig(smallDiskCacheConfig)
				.setBitmapsConfig(Bitmap.Config.RGB_565)
				.setMemoryTrimmableRegistry(memoryTrimmableRegistry)
				.setBitmapMemoryCacheParamsSupplier( new FrescoSupplier())
				.setDownsampleEnabled(true)
				.setResizeAndRotateEnabledForNetwork(true)
				.setRequestListeners(listeners)
				.build();

		//apply the settings
		Fresco.initialize(fresoContext, config);
	}

	public static void adjustDrawee(final SimpleDraweeView draweeView,Uri uri,final int maxSize) {
		// Passing the view's current controller lets the builder reuse it instead of always
		// creating a new one.
		PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController());
		final ControllerListener<ImageInfo> controllerListener = new ControllerListener<ImageInfo>() {
			@Override
			public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
				// Only the final image resizes the view; intermediate images, failures and
				// releases leave the layout unchanged.
				adjustView(draweeView,imageInfo.getWidth(),imageInfo.getHeight(),maxSize);
			}

			@Override
			public void onIntermediateImageSet(String s, ImageInfo imageInfo) {

			}

			@Override
			public void onIntermediateImageFailed(String s, Throwable throwable) {

			}

			@Override
			public void onFailure(String s, Throwable throwable) {

			}

			@Override
			public void onRelease(String s) {

			}

			@Override
			public void onSubmit(String s, Object o) {

			}
		};
		builder.setControllerListener(controllerListener);
		builder.setUri(uri);
		// Setting the controller starts the load, and the resize happens later in the callback.
		draweeView.setController(builder.build());
	}

	static void adjustView(SimpleDraweeView view,int w,int h,int maxSize) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// An image smaller than maxSize on both sides keeps its own pixel size. For example,
		// 200x100 with maxSize 300 gives 200x100.
		if(Math.max(w,h) < maxSize) {
			lp.width = w;
			lp.height = h;
		}else {
			// A larger image has its longer side set to maxSize and the other side scaled to keep
			// the aspect ratio. For example, 800x400 with maxSize 300 takes the else branch and
			// gives width 300 and height 150. A square image also takes the else branch.
			if(h>w) {
				lp.height = maxSize;
				lp.width = (int) ((float) maxSize * w/h);
			}else {
				lp.width = maxSize;
				lp.height = (int) ((float) maxSize * h/w);
			}
		}
		view.setLayoutParams(lp);
	}

	private static class FrescoMemoryTrimmable implements MemoryTrimmable{
		@Override
		public void trim(MemoryTrimType trimType) {
			//根据type来进行图片进行释放，这里只进行一些缓存清理，最终根据需求
			final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
			// Trim types are matched by their suggested ratio rather than by identity, so any type
			// that shares a ratio with one of these three also clears the memory caches.
			if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
					|| MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == suggestedTrimRatio
					|| MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio) {
				Fresco.getImagePipeline().clearMemoryCaches();
			}
		}
	}

	private static class FrescoSupplier implements Supplier<MemoryCacheParams> {
		@Override
		public MemoryCacheParams get() {
			// Both branches return the same limits. Only the total and evictable byte sizes are
			// capped, and entry counts and single-image size are left unbounded.
			if (Build.VERSION.SDK_INT >= 21) {
				return new MemoryCacheParams(
						MAX_MEMORY_CACHE_SIZE, // 内存缓存中总图片的最大大小,以字节为单位。
						Integer.MAX_VALUE, // 内存缓存中图片的最大数量。
						MAX_MEMORY_CACHE_SIZE, // 内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
						Integer.MAX_VALUE, // 内存缓存中准备清除的总图片的最大数量。
						Integer.MAX_VALUE); // 内存缓存中单个图片的最大大小。
			} else {
				return new MemoryCacheParams(
						MAX_MEMORY_CACHE_SIZE, // 内存缓存中总图片的最大大小,以字节为单位。
						Integer.MAX_VALUE, // 内存缓存中图片的最大数量。
						MAX_MEMORY_CACHE_SIZE, // 内存缓存中准备清除的总图片的最大大小,以字节为单位。
						Integer.MAX_VALUE, // 内存缓存中准备清除的总图片的最大数量。
						Integer.MAX_VALUE); // 内存缓存中单个图片的最大大小。
			}
		}
	}

}
