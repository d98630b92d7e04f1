/*
 * Shows a full-screen summary dialog at the end of a live broadcast. Once it is showing, initData
 * requests the session's figures, bindData writes profit, fans and duration into the text views,
 * and loadBlurredBackground fetches a cover image through Fresco and blurs a copy of it onto the
 * background view on the UI thread. A failed request opens a confirm dialog whose positive button
 * calls initData again. The Know button and Back both notify the optional listener and then
 * dismiss. Nothing in this class calls onDestroy, so the owner must call it to release the bitmap
 * and cancel the request.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.LiveFinishBean;
import cn.v6.garnetro.request.LiveFinishRequest;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.BlurUtils;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class LiveFinishDialog extends Dialog {

	/**
	 * Used to build the error confirm dialog; onDestroy sets it to null, so that dialog can only
	 * be built before onDestroy runs.
	 */
	private Context context;
	ImageView backgroundView;
	TextView profitView;
	TextView fansView;
	TextView durationView;
	private Button knowButton;
	ProgressBar progressBar;

	/**
	 * Set after the error dialog is first shown, so later failures, including failed retries,
	 * return early instead of stacking more dialogs.
	 */
	private boolean loadErrorShown;
	/**
	 * Holds the bitmap returned by BlurUtils.blurView so that onDestroy can recycle it.
	 */
	Bitmap blurredBitmap;

	/**
	 * Replaced on each initData call, so onDestroy cancels only the most recent request.
	 */
	private ObserverCancelableImpl<LiveFinishBean> endLiveCallback;

	public interface OnClickLiveFinishDialogListener {
		void onClick();
	}

	OnClickLiveFinishDialogListener listener;

	public void setOnClickLiveFinishDialogListener(OnClickLiveFinishDialogListener l) {
		listener = l;
	}

	public LiveFinishDialog(@NonNull Context context) {
		super(context, R.style.ImprovedDialog);
		this.context = context;
		// The window feature has to be requested before setContentView adds content, otherwise
		// Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_live_finish);

		setCancelable(true);
		// Touches outside the dialog are ignored, and Back goes through the onBackPressed override
		// below.
		setCanceledOnTouchOutside(false);

		Window window= getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// A full-screen, transparent, match-parent window lets the layout cover the whole screen
		// behind the summary.
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setAttributes(params);
		// initViews has to run after setContentView, because findViewById needs the inflated
		// layout.
		initViews();
	}

	private void initViews() {
		backgroundView = (ImageView)findViewById(R.id.iv_bg);
		profitView = (TextView)findViewById(R.id.tv_profit_value);
		fansView = (TextView)findViewById(R.id.tv_fans_value);
		durationView = (TextView)findViewById(R.id.tv_duration_value);
		knowButton = (Button) findViewById(R.id.btn_know);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		knowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener is notified before dismiss, the same order onBackPressed uses.
				if (listener != null) {
					listener.onClick();
				}
				dismiss();
			}
		});
	}

	public void initData() {
		// Returns without doing anything unless show() was called first; the retry path depends on
		// this check too.
		if (!isShowing()) {
			return;
		}
		LiveFinishRequest liveFinishRequest = new LiveFinishRequest();
		progressBar.setVisibility(View.VISIBLE);
		endLiveCallback = new ObserverCancelableImpl<>(new RetrofitCallBack<LiveFinishBean>() {
			@Override
			public void onSucceed(LiveFinishBean liveFinishBean) {
				bindData(liveFinishBean);
			}

			@Override
			public void error(Throwable throwable) {
				// Both failure callbacks hide the spinner and go to the single error dialog.
				progressBar.setVisibility(View.GONE);
				showLoadErrorDialog();
			}

			@Override
			public void handleErrorInfo(String s, String s1) {
				progressBar.setVisibility(View.GONE);
				showLoadErrorDialog();
			}
		});
		liveFinishRequest.getEndLiveData(endLiveCallback);
	}

	public void onDestroy() {
		if (blurredBitmap != null) {
			blurredBitmap.recycle();
			blurredBitmap = null;
		}
		if (endLiveCallback != null) {
			endLiveCallback.cancel();
		}
		context = null;
	}

	private void bindData(LiveFinishBean data) {
		// The spinner is hidden even when the response is null.
		progressBar.setVisibility(View.GONE);
		if (data == null) {
			return;
		}
		// Each field is written only when it is non-empty, so a missing value leaves the layout's
		// default text in place.
		if (!TextUtils.isEmpty(data.getWealth())) {
			profitView.setText(CharacterUtils.formatStringWithComma(data.getWealth()));
		}
		if (!TextUtils.isEmpty(data.getFnum())) {
			fansView.setText(CharacterUtils.formatStringWithComma(data.getFnum()));
		}
		if (!TextUtils.isEmpty(data.getLivetm())) {
			String duration = formatLiveDuration(data);
			durationView.setText(duration);
		}
		// The background is loaded last, and an empty URL skips it without showing any error.
		loadBlurredBackground(data.getPospic());
	}

	// 下载图片，模糊后设置为背景
	private void loadBlurredBackground(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		ImageRequest imageRequest = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse(url))
				.setProgressiveRenderingEnabled(true)
				.build();
		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		DataSource<CloseableReference<CloseableImage>> dataSource =
				imagePipeline.fetchDecodedImage(imageRequest, null);
		dataSource.subscribe(new BaseBitmapDataSubscriber(){
			@Override
			protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
				// A failed fetch is only logged, and the background keeps whatever it showed
				// before.
				LogUtils.d("onFailureImpl", "onFailureImpl===" + dataSource.toString());
			}

			@Override
			public void onNewResultImpl(@Nullable final Bitmap bitmap) {
				// The pipeline's bitmap is only valid during this callback, so a copy is posted.
				final Bitmap source = bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
				RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Bitmap>() {
					@Override
					public void doOnUIThread() {
						if (source != null) {
							// The radius grows with the pixel count. A 400x400 image gives 160000
							// / 40000 = 4, while a 100x100 image gives 0.25, which the next line
							// raises to 1.
							float radius = (source.getHeight() * source.getWidth())/ 40000.0F;
							radius = radius > 1 ? radius : 1;
							blurredBitmap = BlurUtils.blurView(source, backgroundView, 5.0f, radius);
						}
					}
				});
			}
		}, CallerThreadExecutor.getInstance());
	}

	/**
	 * Builds and shows a cancel/retry confirm dialog, at most once for each LiveFinishDialog
	 * instance.
	 */
	final void showLoadErrorDialog() {
		if (loadErrorShown) {
			return;
		}
		DialogUtils dialogUtils = new DialogUtils(context);
		Dialog dialog = dialogUtils.createConfirmDialog(555, "提示消息",
				"直播数据加载失败", "取消", "重试", new DialogUtils.DialogListener() {
					@Override
					public void positive(int i) {
						// Retry shows the spinner and calls initData again, which does nothing if
						// this dialog has been dismissed in the meantime.
						progressBar.setVisibility(View.VISIBLE);
						initData();
					}

					@Override
					public void negative(int i) {

					}
				});
		dialog.show();
		loadErrorShown = true;
	}

	@NonNull
	private String formatLiveDuration(LiveFinishBean data) {
		// Integer division drops the remainder. For example, 7500 becomes 125, which the next
		// branch formats as 2 hours and 5 minutes, and 3599 becomes 59, which takes the
		// minutes-only branch.
		int duration = CharacterUtils.convertToInt(data.getLivetm()) / 60;
		String timeStr;
		if (duration >= 60) {
			timeStr = (duration/60) + "小时" + (duration %60) + "分钟";
		} else {
			timeStr = duration + "分钟";
		}
		return timeStr;
	}

	@Override
	public void onBackPressed() {
		// Back behaves exactly like the Know button.
		if (listener != null) {
			listener.onClick();
		}
		dismiss();
	}
}
