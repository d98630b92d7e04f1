/*
 * Receives the decoded campaign image for one FloatInfoBean and passes a bitmap built from it,
 * with that bean, to a UI-thread task. A failed fetch re-requests the same bean through the
 * manager.
 */
package cn.v6.garnetro.utils;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import cn.v6.garnetro.bean.FloatInfoBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

class FloatImageSubscriber extends BaseBitmapDataSubscriber {
	final PopEventMananger outerMananger;
	final FloatInfoBean bean;

	FloatImageSubscriber(PopEventMananger mananger, FloatInfoBean bean) {
		this.outerMananger = mananger;
		this.bean = bean;
	}

	@Override
	protected void onFailureImpl(
			DataSource<CloseableReference<CloseableImage>> dataSource) {
		outerMananger.loadFloatImage(bean);
	}

	@Override
	public void onNewResultImpl(@Nullable Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		// The UI task runs after this callback returns, and it holds the bitmap made here.
		final Bitmap bit = Bitmap.createBitmap(bitmap);
		RxSchedulersUtil.doOnUiThread(new FloatImageUiTask(this, bit));
	}

}
