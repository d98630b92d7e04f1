/*
 * Wraps a crop SDK instance that re-encodes a whole video at its own size into a new timestamped
 * mp4, and reports progress and results through one CallBack. startCrop reads the width and height
 * with MediaMetadataRetriever, builds a CropParam from 0 to the truncated duration, and starts the
 * job. The SDK callback registered in the constructor forwards progress, error, completion and
 * cancel to the CallBack. The cropping flag blocks overlapping starts, while outputPath and
 * cancelledOutputPath track which file to hand back or delete. Call setCallBack before startCrop
 * to receive errors, and call onDestroy to dispose the pending delete timer and destroy the SDK
 * instance.
 */
package cn.v6.garnetro.utils;

import android.media.MediaMetadataRetriever;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.packageconfig.PackageConfigUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.bitmap.FileHelper;
import cn.v6.garnetro.v6library.utils.bitmap.SaveFileUtils;

import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.snap.AliyunSnapVideoParam;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AliyunVideoCropUtil {
	public static final String TAG = "AliyunVideoCropUtil";
	private AliyunICrop cropInstance;
	String outputPath;
	/**
	 * True from a successful startCrop until complete, error, cancel or a matching
	 * cancel-complete; while it is true, startCrop returns early.
	 */
	boolean cropping;
	private boolean cancelled;
	private String cancelledOutputPath;
	private Disposable timerDisposable;
	private String inputPath;
	private int resolutionMode;
	private ScaleMode scaleMode;
	private int videoWidth;
	private int videoHeight;
	private VideoQuality videoQuality;
	private int gop;
	private int videoBitrate;
	private int frameRate;
	private int ratioMode;
	private int minCropDuration;
	private boolean cropUseGpu;
	private long endTime;

	public AliyunVideoCropUtil() {
		initCropInstance();
	}

	private void applyParam(AliyunSnapVideoParam param) {
		resolutionMode = param.getResolutionMode();
		scaleMode = param.getScaleMode();
		videoQuality = param.getVideoQuality();
		gop = param.getGop();
		videoBitrate = param.getVideoBitrate();
		frameRate = param.getFrameRate();
		ratioMode = param.getRatioMode();
		minCropDuration = param.getMinCropDuration();
		cropUseGpu = param.isCropUseGPU();

	}


	public void startCrop(String path){
		// Uses a default-built AliyunSnapVideoParam.
		startCrop(path,new AliyunSnapVideoParam.Builder().build());
	}

	/**
	 * 裁减
	 */
	public void startCrop(String path,AliyunSnapVideoParam param) {
		// cancelled, inputPath and the parameter fields are overwritten before the busy check, so
		// a rejected call still changes them.
		cancelled = false;
		inputPath = path;
		applyParam(param);
		//判断当前是否已经在处理
		if (cropping) {
			LogUtils.e(TAG, "startCrop() --- isCropping ---- " + cropping);
			return;
		}
		MediaMetadataRetriever metadataRetriever = null;
		try {
			//获取输入源的尺寸
			metadataRetriever = new MediaMetadataRetriever();
			// setDataSource and the parse can throw; the finally block releases the retriever on
			// every path, including the early returns.
			metadataRetriever.setDataSource(path);
			videoWidth = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			videoHeight = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

			// A zero size reports -100002. A missing or unparsable metadata value falls into the
			// catch, which reports the same code.
			if (videoWidth == 0 || videoHeight == 0) {
				if (callBack != null) {
					callBack.onError(-100002);
				}
				return;
			}
			LogUtils.e("height","videoHeight : " + videoHeight + "  videoWidth : " + videoWidth);
		} catch (Exception e) {
			e.printStackTrace();
			if (callBack != null) {
				callBack.onError(-100002);
			}
			return;
		} finally {
			if (metadataRetriever != null) {
				try {
					metadataRetriever.release();
				} catch (Exception ignored) {
				}
			}
		}
		//输出路径
		outputPath = SaveFileUtils.getRootFilePathOnSD() + PackageConfigUtils.getSmallVideoPath() + "video" +
				 File.separator +"crop_" + System.currentTimeMillis() + ".mp4";
		// The millisecond timestamp in the file name gives each crop its own output file, which
		// lets onCancelComplete tell an old job's path from a new one.
		LogUtils.e("outputPath","outputPath : " + outputPath);
		//按照当前尺寸裁剪
		int outputWidth = videoWidth;
		int outputHeight = videoHeight;
		// Output size equals input size, so no scaling happens; for example, a 720x1280 source
		// gives a 720x1280 file.
		CropParam cropParam = new CropParam();
		cropParam.setOutputPath(outputPath);
		cropParam.setInputPath(path);
		cropParam.setOutputWidth(outputWidth);
		cropParam.setOutputHeight(outputHeight);
		if (cropInstance != null) {
			try {
				// endTime is reset on each call so the new file's duration is read. The SDK
				// duration is divided by 1000 and truncated, then multiplied back by 1000: for
				// example, 12345 becomes 12 and then 12000.
				endTime = 0;
				if (endTime == 0){
					//获取时长
					endTime = (long) (cropInstance.getVideoDuration(path)* 1.0f/1000);
				}
				LogUtils.e(TAG,"mEndTime : " + endTime);
			} catch (Exception e) {
				// A failed duration lookup returns without any callback, and cropping stays false.
				return;
			}

		}else{
			endTime = Integer.MAX_VALUE;
		}
		cropParam.setStartTime(0);
		// With start 0 and end endTime * 1000 in milliseconds, the crop covers the whole file
		// except the truncated sub-second tail.
		cropParam.setEndTime(endTime * 1000);
		cropInstance.setCropParam(cropParam);
		int ret = cropInstance.startCrop();
		// A negative start code shows a toast with the code and leaves cropping false, so another
		// startCrop may run; no CallBack method is called.
		if (ret < 0) {
			ToastUtils.showToast(ContextHolder.getContext().getString(R.string.aliyun_video_crop_error) + "错误码 ：" + ret);
			LogUtils.e(TAG, "错误码 --- ret --- " + ret);
			cropping = false;
		}else {
			cropping = true;
		}
	}

	private void initCropInstance() {
		//创建裁剪对象
		cropInstance = AliyunCropCreator.getCropInstance(ContextHolder.getContext());
		//进度回调
		cropInstance.setCropCallback(new CropCallback() {
			@Override
			public void onProgress(int progress) {
				LogUtils.e(TAG, "---onProgress()---" + progress + "isCropping----" + cropping);
				if (callBack != null) {
					callBack.onProgress(progress);
				}
			}

			@Override
			public void onError(int errorCode) {
				LogUtils.e(TAG, "---onError()---isCropping --- " + cropping);
				if (callBack != null) {
					callBack.onError(errorCode);
				}
				// The partial output at outputPath is removed after a short delay.
				deleteCropVideoFile();
				cropping = false;
			}

			@Override
			public void onComplete(long duration) {
				LogUtils.e(TAG, "---onComplete()--- isCropping --- " + cropping);
				if (callBack != null) {
					callBack.onComplete(outputPath);
				}
				// Clearing outputPath after handing it over means a later deleteCropVideoFile no
				// longer targets the delivered file.
				outputPath = null;
				cropping = false;
			}

			@Override
			public void onCancelComplete() {
				LogUtils.e(TAG, "onCancelComplete()----isCropping --- " + cropping);
				// The cancelled path is read and cleared before use, so a second cancel-complete
				// sees null.
				String cancelledPath = cancelledOutputPath;
				cancelledOutputPath = null;
				if (callBack != null) {
					callBack.onCancelComplete(cancelledPath);
				}
				deleteVideoDelayed(cancelledPath);
				// cropping is cleared only when the cancelled job is still the current one,
				// meaning a null path or one equal to outputPath; if startCrop has since set a new
				// outputPath, the new job keeps its flag.
				if (cancelledPath == null || cancelledPath.equals(outputPath)) {
					cropping = false;
				}
			}
		});
	}

	public interface CallBack{
		/**
		 * 错误
		 * @param errorCode
		 */
		void onError(int errorCode);

		/**
		 * 进度回调
		 * @param progress
		 */
		void onProgress(int progress);

		/**
		 * 完成
		 * @param outputPath
		 */
		void onComplete(String outputPath);

		/**
		 * 取消
		 * @param outputPath
		 */
		void onCancelComplete(String outputPath);
	}
	/**
	 * The single receiver for all results; while it is null, events are only logged.
	 */
	CallBack callBack;

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public void cancel() {
		// cropping is cleared immediately, so startCrop can begin a new crop before
		// onCancelComplete arrives. That callback deletes the output path recorded here.
		cancelled = true;
		cancelledOutputPath = outputPath;
		cropping = false;
		LogUtils.e(TAG, "cancel() --- isCropping --- " + cropping);
		if (cropInstance != null) {
			cropInstance.cancel();
		}
	}

	/**
	 * 是否取消
	 * @return
	 */
	public boolean isCancel() {
		// Set by cancel and reset only at the next startCrop.
		return cancelled;
	}

	/**
	 * 删除裁剪后的文件
	 */
	public void deleteCropVideoFile(){
		deleteVideoDelayed(outputPath);
	}

	/**
	 * Deletes the given path on an io thread after 100 ms; only the latest timer is kept in
	 * timerDisposable, so onDestroy disposes that one alone.
	 */
	private void deleteVideoDelayed(final String videoPath){
		//延迟删除，不阻塞主线程
		timerDisposable = Observable.timer(100, TimeUnit.MILLISECONDS)
				.observeOn(Schedulers.io())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						//删除文件
						boolean delete = FileHelper.deleteDirectory(videoPath);
						LogUtils.e(TAG,"----文件删除----" + delete + " --- videoPath : " + videoPath);
					}
				});

	}

	public void onDestroy() {
		if (timerDisposable != null && !timerDisposable.isDisposed()) {
			timerDisposable.dispose();
		}
		// The pending delete is disposed first, then the crop instance is destroyed through the
		// creator's static call.
		AliyunCropCreator.destroyCropInstance();
	}
}
