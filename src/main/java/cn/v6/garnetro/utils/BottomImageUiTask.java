/*
 * Runs on the UI thread to wrap the scaled bitmap and the manager's bottomBean in a HallFloatEvent
 * for BOTTOM observers.
 */
package cn.v6.garnetro.utils;

import android.graphics.Bitmap;

import cn.v6.garnetro.event.HallFloatEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class BottomImageUiTask implements RxSchedulersUtil.UITask<Bitmap> {
	final BottomImageSubscriber outerSubscriber;
	final Bitmap bitmap;

	BottomImageUiTask(BottomImageSubscriber outer, Bitmap bit) {
		outerSubscriber = outer;
		bitmap = bit;
	}

	@Override
	public void doOnUIThread() {
		HallFloatEvent hallFloatEvent = new HallFloatEvent();
		hallFloatEvent.bottomBitmap = bitmap;
		// bottomBean is read when this task runs, so it reflects any bean set after the fetch
		// began.
		hallFloatEvent.bottomBean = outerSubscriber.outerMananger.bottomBean;
		EventManager.getDefault().nodifyObservers(hallFloatEvent,
				HallFloatEvent.BOTTOM);
	}
}
