/*
 * Receives the decoded bottom-float image from the Fresco pipeline, rescales it for the screen
 * density and hands it to a UI-thread task that broadcasts it. If the fetch fails, it asks the
 * manager to start the fetch again.
 */
package cn.v6.garnetro.utils;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

class BottomImageSubscriber extends BaseBitmapDataSubscriber {
	final PopEventMananger outerMananger;

	BottomImageSubscriber(PopEventMananger mananger) {
		outerMananger = mananger;
	}

	@Override
	protected void onFailureImpl(
			DataSource<CloseableReference<CloseableImage>> dataSource) {
		// displayBottomFloat re-reads bottomBean and issues a new fetch, so each failure starts
		// one more request.
		outerMananger.displayBottomFloat();
	}

	@Override
	public void onNewResultImpl(@Nullable Bitmap bitmap) {
		if (bitmap == null)
			return;

		float bitWidth = bitmap.getWidth();
		float bitHeight = bitmap.getHeight();
		float density = DensityUtil.getScreenDensity();
		// Sizes are scaled by density/3, so 3.0 leaves them unchanged and a 300x150 bitmap at
		// density 2.0 becomes 200x100.
		if (density != 3.0f) {
			bitWidth = (bitWidth / 3.0f) * density;
			bitHeight = (bitHeight / 3.0f) * density;
		}

		Bitmap bit = GiftSceneUtil.scaleBitmap(bitmap,(int) (bitWidth),(int) bitHeight);
		if (bit == null || bit.isRecycled())
			return;
		// Pipeline callbacks run on the delivering thread, so the broadcast is posted to the UI
		// thread.
		RxSchedulersUtil.doOnUiThread(new BottomImageUiTask(this, bit));
	}
}
