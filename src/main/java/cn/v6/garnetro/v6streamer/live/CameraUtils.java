/*
 * Camera frame helpers: an NV21 preview frame becomes a Bitmap by JPEG round trip, a preview size
 * is chosen by width and aspect ratio, and YV12 conversions go to two native functions. Each
 * conversion wrapper packs its parameters into an int array whose slot 4 holds an output format
 * code, 1 for planar YUV420 and 2 for NV12.
 */
package cn.v6.garnetro.v6streamer.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {

	public CameraUtils() {
	}

	/**
	 * Slots 0-3 are input width, input height, scaled width and scaled height; slot 4 is the
	 * format code and slot 5 the extra trailing parameter.
	 */
	private static native byte[] YV12toOtherFormat(byte[] data, int[] args);

	/**
	 * Seven-slot variant: input size, crop value, crop top, format code at slot 4, then crop left
	 * and crop right.
	 */
	private static native byte[] YV12ScaletoOtherFormat(byte[] data, int[] args);


	private static CameraSizeComparator sizeComparator = new CameraSizeComparator();

	/**
	 * Orders sizes only by width, so sizes with equal width and different heights compare as
	 * equal.
	 */
	public static class CameraSizeComparator implements Comparator<Camera.Size> {
		@Override
		public int compare(Camera.Size lhs, Camera.Size rhs) {
			if (lhs.width == rhs.width) {
				return 0;
			} else if (lhs.width > rhs.width) {
				return 1;
			} else {
				return -1;
			}
		}
	}

	public Bitmap decodeYUVToBitMap(byte[] data, Camera.Size size){
		ByteArrayOutputStream baos  = null;
		Bitmap bitmap = null;
		try {
			// The input must be NV21 bytes of exactly width by height; the strides argument is
			// null, so default strides apply.
			YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);

			baos = new ByteArrayOutputStream();
			Rect rect = new Rect(0,0, size.width, size.height);//图像的大小
			image.compressToJpeg(rect,80, baos);//80--JPG图片的质量[0-100],100最高
			// The JPEG at quality 80 is decoded back, so the Bitmap is lossy compared with the raw
			// frame.
			bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
			baos.close();
		} catch (Exception e) {
		}
		// Returns null if any step throws, because the exception is swallowed.
		return bitmap;
	}

	/**
	 * 获取相机支持的最佳分辨率
	 * 分辨率宽应该等于width，宽高比应等于ratio；
	 * 若没有该分辨率，分辨率宽应不小于minWidth
	 *
	 */
	public static Camera.Size getOptimalSize(List<Camera.Size> cameraSizeList, float ratio, int width, int minWidth){
		// Sorts the caller's list in place by ascending width, so the caller sees the new order
		// afterwards.
		Collections.sort(cameraSizeList, sizeComparator);
		int index = 0;
		for (Camera.Size size : cameraSizeList){
			if (size.width == width
					&& matchesAspectRatio(size, ratio)){
				break;
			}
			index++;
		}
		// No exact width matched the ratio, so the first, narrowest size at least minWidth with a
		// matching ratio is chosen.
		if (index == cameraSizeList.size()){
			index = 0;
			for (Camera.Size size : cameraSizeList){
				if (size.width >= minWidth
						&& matchesAspectRatio(size, ratio)){
					break;
				}
				index++;
			}
		}
		// Nothing matched either pass, so the narrowest size is returned; an empty list throws
		// here.
		if (index == cameraSizeList.size()){
			index = 0;
		}
		return cameraSizeList.get(index);
	}

	private static boolean matchesAspectRatio(Camera.Size size, float screenRatio){
		float cameraSize = (float) size.width / size.height;
		// Tolerance is 0.03, e.g. 1280x720 gives 1.7778, which matches 16/9 but not 4/3 (1.3333).
		return Math.abs(cameraSize - screenRatio) <= 0.03;
	}



	public static byte[] YV12toNv12(byte[] yv12bytes,int inputWidth, int inputHeight, int scaledWidth, int scaledHeight) {
		return YV12toNv12(yv12bytes, inputWidth, inputHeight, scaledWidth, scaledHeight, 0);
	}

	public static byte[] YV12toYUV420Planar(byte[] yv12bytes,int inputWidth, int inputHeight, int scaledWidth, int scaledHeight) {
		return YV12toYUV420Planar(yv12bytes, inputWidth, inputHeight, scaledWidth, scaledHeight, 0);
	}

	public static byte[] YV12toYUV420Planar(byte[] data, int inputWidth, int inputHeight, int scaledWidth, int scaledHeight, int paramInt5) {
		int[] args = new int[6];
		args[0] = inputWidth;
		args[1] = inputHeight;
		args[2] = scaledWidth;
		args[3] = scaledHeight;
		// Format code 1 selects planar YUV420 output.
		args[4] = 1;
		args[5] = paramInt5;
		return YV12toOtherFormat(data, args);
	}

	public static byte[] YV12_ScaleToYUV420Planar(byte[] data, int inputWidth, int inputHeight,
												  int mCrop, int cropTop, int cropLeft, int cropRight) {
		int[] args = new int[7];
		args[0] = inputWidth;
		args[1] = inputHeight;
		args[2] = mCrop;
		args[3] = cropTop;
		args[4] = 1;
		args[5] = cropLeft;
		args[6] = cropRight;
		return YV12ScaletoOtherFormat(data, args);
	}

	public static byte[] YV12toNv12(byte[] data, int inputWidth, int inputHeight, int scaledWidth, int scaledHeight, int paramInt5) {
		int[] args = new int[6];
		args[0] = inputWidth;
		args[1] = inputHeight;
		args[2] = scaledWidth;
		args[3] = scaledHeight;
		// Format code 2 selects NV12 output.
		args[4] = 2;
		args[5] = paramInt5;
		return YV12toOtherFormat(data, args);
	}

	public static byte[] YV12_ScaleToNv12(byte[] data, int inputWidth, int inputHeight,
										  int mCrop, int cropTop, int cropLeft, int cropRight) {
		int[] args = new int[7];
		args[0] = inputWidth;
		args[1] = inputHeight;
		args[2] = mCrop;
		args[3] = cropTop;
		args[4] = 2;
		args[5] = cropLeft;
		args[6] = cropRight;
		return YV12ScaletoOtherFormat(data, args);
	}
}
