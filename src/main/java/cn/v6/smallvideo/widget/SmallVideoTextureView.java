package cn.v6.smallvideo.widget;

import android.content.Context;
import android.view.TextureView;

/**
 * @Description 画面自适应的textureview
 */
public class SmallVideoTextureView extends TextureView {

	private int	videoWidth;
	private int	videoHeight;

	public SmallVideoTextureView(Context context) {
		super(context);
	}

	/**
	 * 判断adapt的长宽
	 */
	public void adaptVideoSize(int vWidth, int vHeight) {
		// Relayout only when the size really changes, so repeated calls with the same size cost
		// nothing.
		if (videoWidth != vWidth || videoHeight != vHeight) {
			videoWidth = vWidth;
			videoHeight = vHeight;
			requestLayout();
		}
	}

	@Override
	public void setRotation(float rotation) {
		// Relayout is needed because onMeasure swaps the width and height specs at 90 and 270
		// degrees.
		if (rotation != getRotation()) {
			super.setRotation(rotation);
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		int tempWidthMeasureSpec;
		float rotation = getRotation();
		// Only exactly 90 or 270 swap the specs; -90 or 450 are measured unrotated. The video is
		// then fitted into the rotated box.
		if (rotation == 90 || rotation == 270) {
			// 宽高切换
			tempWidthMeasureSpec = widthMeasureSpec;
			widthMeasureSpec = heightMeasureSpec;
			heightMeasureSpec = tempWidthMeasureSpec;
		}
		width = getDefaultSize(videoWidth, widthMeasureSpec);
		height = getDefaultSize(videoHeight, heightMeasureSpec);
		// With no known video size, the view keeps the getDefaultSize result.
		if (videoWidth > 0 && videoHeight > 0) {

			int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
			width = MeasureSpec.getSize(widthMeasureSpec);
			int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
			height = MeasureSpec.getSize(heightMeasureSpec);

			if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
				// the size is fixed
				if (videoWidth * height < videoHeight * width) {
					width = videoWidth * height / videoHeight;
				} else if (videoWidth * height > videoHeight * width) {
					height = videoHeight * width / videoWidth;
				}
			} else if (widthSpecMode == MeasureSpec.EXACTLY) {
				// only the width is fixed, adjust the height to match aspect
				// ratio if possible
				int heightForWidth = videoHeight * width / videoWidth;
				if (heightSpecMode == MeasureSpec.AT_MOST && heightForWidth > height) {
					// couldn't match aspect ratio within the constraints
					width = videoWidth * height / videoHeight;
				} else {
					height = heightForWidth;
				}
			} else if (heightSpecMode == MeasureSpec.EXACTLY) {
				// only the height is fixed, adjust the width to match aspect
				// ratio if possible
				int widthForHeight = videoWidth * height / videoHeight;
				if (widthSpecMode == MeasureSpec.AT_MOST && widthForHeight > width) {
					// couldn't match aspect ratio within the constraints
					height = videoHeight * width / videoWidth;
				} else {
					width = widthForHeight;
				}
			} else {
				// neither the width nor the height are fixed, try to use actual
				// video size
				int widthForHeight = videoWidth;
				// With no exact side, use the video's own size and shrink it only to fit an
				// AT_MOST limit.
				if (heightSpecMode == MeasureSpec.AT_MOST && videoHeight > height) {
					// too tall, decrease both width and height
					widthForHeight = videoWidth * height / videoHeight;
				} else {
					height = videoHeight;
				}
				if (widthSpecMode == MeasureSpec.AT_MOST && widthForHeight > width) {
					// too wide, decrease both width and height
					height = videoHeight * width / videoWidth;
				} else {
					width = widthForHeight;
				}
			}
		}
		setMeasuredDimension(width, height);
	}

}
