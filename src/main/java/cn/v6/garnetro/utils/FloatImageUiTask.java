/*
 * On the UI thread, shows the loaded campaign image through the manager's callback, and does
 * nothing if release has cleared that callback in the meantime.
 */
package cn.v6.garnetro.utils;

import android.graphics.Bitmap;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class FloatImageUiTask implements RxSchedulersUtil.UITask<Bitmap> {
	final FloatImageSubscriber outerSubscriber;
	final Bitmap bitmap;

	FloatImageUiTask(FloatImageSubscriber outer, Bitmap bit) {
		outerSubscriber = outer;
		bitmap = bit;
	}

	@Override
	public void doOnUIThread() {
		if (outerSubscriber.outerMananger.callback == null)
			return;
		outerSubscriber.outerMananger.callback.showCampaign(
				outerSubscriber.bean, bitmap);
	}
}
