/*
 * Coordinates a campaign popup and a bottom float. Request results set flags under the instance
 * lock. showFloatingLayer then either fetches the popup image through Fresco or, when there is no
 * popup but the star flags are set, calls showCampaign with nulls. The bottom float waits for
 * setPageLoadDone, then is either announced as hidden or fetched and broadcast by the subscriber
 * classes.
 */
package cn.v6.garnetro.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.v6.garnetro.bean.BottomInfoBean;
import cn.v6.garnetro.bean.FloatInfoBean;
import cn.v6.garnetro.event.HallFloatEvent;
import cn.v6.garnetro.request.PopEventRequest;
import cn.v6.garnetro.v6library.event.EventManager;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class PopEventMananger implements PopEventRequest.PopEventCallback {

	private boolean hasPopEvent;
	private boolean requestEventDone;
	private boolean hasMobileStar;
	private boolean requestStarDone;
	private boolean pageLoadDone;
	PopEventCallback callback;
	private PopEventRequest popEventRequest;
	BottomInfoBean bottomBean;
	/**
	 * volatile lets double-checked getInstance publish a fully built object. release nulls it, so
	 * the next call starts with every flag false.
	 */
	private static volatile PopEventMananger instance;

	public static PopEventMananger getInstance() {
		if (instance == null) {
			synchronized (PopEventMananger.class) {
				if (instance == null) {
					instance = new PopEventMananger();
				}
			}
		}
		return instance;
	}

	public synchronized boolean isHasPopEvent() {
		return hasPopEvent;
	}

	private synchronized void setHasPopEvent(boolean hasPopEvent) {
		this.hasPopEvent = hasPopEvent;
	}

	public synchronized boolean isRequestEventDone() {
		return requestEventDone;
	}

	private synchronized void setRequestEventDone() {
		this.requestEventDone = true;
	}

	public synchronized boolean isHasMobileStar() {
		return hasMobileStar;
	}

	public synchronized void setHasMobileStar(boolean hasMobileStar) {
		this.hasMobileStar = hasMobileStar;
	}

	public synchronized void setRequestStarDone() {
		this.requestStarDone = true;
	}

	private PopEventMananger() {
		popEventRequest = new PopEventRequest(this);
	}

	/**
	 * The callback is cast to Activity, so a callback that is not an Activity throws
	 * ClassCastException.
	 */
	public void getPopEvent(PopEventCallback callback) {

		this.callback = callback;
		popEventRequest.getPopEvent((Activity) callback);
	}

	@Override
	public void onSucceed(FloatInfoBean floatInfoBean) {
		setRequestEventDone();
		setHasPopEvent(floatInfoBean != null);
		showFloatingLayer(floatInfoBean);
	}

	@Override
	public void error(int errCode) {
		setRequestEventDone();
		setHasPopEvent(false);
		showFloatingLayer(null);
	}

	@Override
	public void handleErrorInfo(String flag, String message) {
		setRequestEventDone();
		setHasPopEvent(false);
		showFloatingLayer(null);
	}

	/**
	 * Calls made before any popup response return early. The null campaign also needs
	 * setHasMobileStar(true) and setRequestStarDone to have run beforehand.
	 */
	public synchronized void showFloatingLayer(FloatInfoBean bean) {
		if (!isRequestEventDone()) {
			return;
		}

		if (isHasPopEvent() && (bean != null)) {
			loadFloatImage(bean);
		} else if (!isHasPopEvent() && requestStarDone && hasMobileStar && callback != null) {
			callback.showCampaign(null, null);
		}
	}

	/**
	 * Callbacks run on the delivering thread and hop to the UI themselves. A failure calls this
	 * method again with the same bean.
	 */
	void loadFloatImage(FloatInfoBean bean) {
		ImageRequest request = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse(bean.getEventpic()))
				.setProgressiveRenderingEnabled(true).build();
		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline
				.fetchDecodedImage(request, null);

		dataSource.subscribe(new FloatImageSubscriber(this, bean),
				CallerThreadExecutor.getInstance());
	}

	@Override
	public void showBottomFloat(BottomInfoBean floatBean) {
		bottomBean = floatBean;
		// Before page load the bean is only stored, and nothing shows until displayBottomFloat is
		// called again.
		if (isPageLoadDone()) {
			displayBottomFloat();
		}
	}

	public void displayBottomFloat() {
		if (bottomBean == null) {
			return;
		}
		if (bottomBean.isHide()) {//隐藏底部悬浮层
			// Observers get the bean with a null bitmap, and no image is fetched.
			HallFloatEvent hallFloatEvent = new HallFloatEvent();
			hallFloatEvent.bottomBitmap = null;
			hallFloatEvent.bottomBean = bottomBean;
			EventManager.getDefault().nodifyObservers(hallFloatEvent,
					HallFloatEvent.BOTTOM);
		} else {
			ImageRequest request = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(bottomBean.getEventpic()))
					.setProgressiveRenderingEnabled(true).build();
			ImagePipeline imagePipeline = Fresco.getImagePipeline();
			DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline
					.fetchDecodedImage(request, null);

			dataSource.subscribe(new BottomImageSubscriber(this),
					CallerThreadExecutor.getInstance());
		}
	}

	public synchronized void setPageLoadDone() {
		this.pageLoadDone = true;
	}

	public synchronized boolean isPageLoadDone() {
		return pageLoadDone;
	}

	public BottomInfoBean getBottomBean() {
		return bottomBean;
	}

	/**
	 * Objects already holding this manager keep it. A pending popup task then finds callback null
	 * and shows nothing.
	 */
	public void release(){
		bottomBean = null;
		callback = null;
		instance = null;
	}
	public interface PopEventCallback {
		void showCampaign(FloatInfoBean floatInfoBean, Bitmap bitmap);
	}
}
