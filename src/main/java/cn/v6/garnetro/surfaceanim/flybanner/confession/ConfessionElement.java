/*
 * Draws a confession fly-banner: a background image slides in from the right edge, holds, then
 * slides out to the left. It carries two names, one ellipsized message line and, when the
 * parameter sets the header flag, two round avatars. The constructor reads the scene parameter and
 * measures the text. frameControl moves every drawn bitmap each frame along one shared x
 * evaluator. drawElement fixes the y layout on its first call, starts the remote image loads and
 * paints the text relative to the background's current x. From the hold until the exit frame, a
 * touch rectangle covering the background is registered each frame and then removed.
 */
package cn.v6.garnetro.surfaceanim.flybanner.confession;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimEntity;
import cn.v6.garnetro.surfaceanim.flybanner.utils.touch.SurfaceTouchManager;
import cn.v6.garnetro.surfaceanim.flybanner.utils.touch.TouchEntity;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.StaticLayoutWithMaxLines;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class ConfessionElement extends SpecialElement {

	private AnimBitmap leftHeaderBitmap;
	private AnimBitmap rightHeaderBitmap;
	/**
	 * Frame where the slide-out starts: 160 unless headers are shown with a positive show time,
	 * which gives an endFrame of 170 by default.
	 */
	private int exitFrame = 160;
	private ConfessionSceneParameter sceneParameter;
	private AnimSceneResManager resManager;
	private BgImageLoadingListener bgLoadingListener = new BgImageLoadingListener();
	private int startFrame = 0;
	private boolean withHeader;
	private int showTime;
	private AnimIntEvaluator positionEvaluator;
	private String uavatarUrl;
	private String tavatarUrl;
	private int endFrame;
	private int targetX;
	private String fromUser;
	private String toUser;
	private String text;
	private int screenWidth;
	private TextPaint contentPaint;
	private Paint namePaint;
	private float titleY;
	private int textSize;
	private int lineSpacing;
	private int rightMargin;
	private int leftMargin;
	private boolean positionInitialized;
	private float fromUserY;
	private float toUserY;
	private float fromUserWidth;
	private float textWidth;
	private int titleOffset;
	private float trailingSpaceWidth;
	private float spaceWidth;
	/**
	 * Set only after a successful remote background load; until then drawElement reissues the
	 * background and avatar requests on every call.
	 */
	private boolean bgLoaded;
	/**
	 * Width cap in dp for the message, used both to center the message and as the StaticLayout
	 * width.
	 */
	private int maxTextWidthDp = 195;
	private int headerOffsetY;
	private int headerOffsetX;
	private int headerGap;
	/**
	 * One instance is reused for every registration, so the removal at exitFrame passes the same
	 * object that was added.
	 */
	private TouchEntity touchEntity;
	float bgWidth;
	private float bgHeight;
	int headerSize;
	AnimBitmap bgBitmap;

	public ConfessionElement(AnimScene animScene) {
		super(animScene);
		this.headerGap = DensityUtil.dip2px(1);
		this.headerOffsetX = DensityUtil.dip2px(19);
		this.headerOffsetY = DensityUtil.dip2px(35);
		this.sceneParameter = (ConfessionSceneParameter) animScene.getSceneParameter();
		resManager = AnimSceneResManager.getInstance();
		this.screenWidth = resManager.getScreenW();
		init();
	}

	private void init() {
		this.fromUser = sceneParameter.getFromUser();
		this.toUser = sceneParameter.getToUser();
		this.text = sceneParameter.getText();
		withHeader = sceneParameter.isWithHeader();
		showTime = sceneParameter.getShowtm();
		bgBitmap = new AnimBitmap(resManager.drawableToBitmap(R.drawable.become_god_bg));

		if (withHeader) {
			leftHeaderBitmap = new AnimBitmap(resManager.drawableToBitmap(R.drawable.bg_header_ring));
			rightHeaderBitmap = new AnimBitmap(resManager.drawableToBitmap(R.drawable.bg_header_ring));

			// Avatar diameter is the ring bitmap width less 2dp; it is also the horizontal step
			// between the two headers.
			headerSize = leftHeaderBitmap.getWidth() - DensityUtil.dip2px(2);

			uavatarUrl = sceneParameter.getUavatar();
			tavatarUrl = sceneParameter.getTavatar();

			// Show time only counts with headers; e.g. showtm 5 gives exitFrame 130 and endFrame
			// 140, ten frames before the scene's 150-frame end.
			if (showTime >= 1) {
				exitFrame = showTime * 30 - 20;
			}
		}
		endFrame = exitFrame +10;
		// 153 of 255 is 60% opacity, used for the bundled default image; a loaded remote image is
		// raised to 255.
		bgBitmap.setAlpha(153);
		// Fills the single slot from initAnimEntities; the header bitmaps are not stored there and
		// are drawn directly in drawElement.
		mAnimEntities[0] = bgBitmap;
		bgWidth = bgBitmap.getWidth();
		bgHeight = bgBitmap.getHeight();
		// Resting x that leaves the background's right edge 10px from the screen's right edge;
		// e.g. a screen of 1080 and a background of 900 give 170.
		targetX = (int) (resManager.getScreenW() - bgWidth - 10);
		// Starts as the slide-in, frames 1 to 10, x from screen width to targetX; frameControl
		// resets it for each later phase.
		positionEvaluator = new AnimIntEvaluator(1, 10, resManager.getScreenW(), targetX);
		
		textSize = resManager.getResources().getDimensionPixelSize(R.dimen.anim_upgrade_text_size);
		namePaint = new Paint();
		contentPaint = new TextPaint();
		contentPaint.setAntiAlias(true);
		namePaint.setAntiAlias(true);
		namePaint.setTextSize(textSize);
		contentPaint.setTextSize(textSize);
		contentPaint.setColor(Color.WHITE);
		namePaint.setColor(resManager.getResources().getColor(R.color.anim_become_god_text_color));


		leftMargin = resManager.dp2px(90);
		titleOffset = resManager.dp2px(38);
		lineSpacing = resManager.getResources().getDimensionPixelOffset(R.dimen.anim_upgrade_text_line_spacing);
		rightMargin = resManager.dp2px(15);
		spaceWidth = contentPaint.measureText(" ");
		trailingSpaceWidth = contentPaint.measureText(" ");
		fromUserWidth = contentPaint.measureText(fromUser);
		textWidth = contentPaint.measureText(text);
		// Clamped so the centering in drawElement matches the single ellipsized line the layout
		// can show.
		if (textWidth > DensityUtil.dip2px(maxTextWidthDp)) {
			textWidth = DensityUtil.dip2px(maxTextWidthDp);
		}


	}

	@Override
	public void drawElement(Canvas canvas) {
		updatePosition();
		if(!bgLoaded && !TextUtils.isEmpty(sceneParameter.getBgUrl())){
			GiftSceneUtil.scaleBitmap(
					sceneParameter.getBgUrl(),
					bgLoadingListener,
					new BitmapProcessor() {
						@Override
						public Bitmap process(Bitmap source) {
							try {
								if(source!=null && !source.isRecycled()){
									Matrix matrix = new Matrix();
									// The scale factors stretch the download to exactly the
									// default background's size, ignoring aspect ratio; e.g. a
									// 750px-wide source into a 600px background gives sx 0.8.
									float sx = bgWidth / source.getWidth();
									float sy = bgBitmap.getHeight() / (float) source.getHeight();
									matrix.postScale(sx, sy); //长和宽放大缩小的比例
									Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
									return bitmap;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Returned when the source is null or recycled, or when scaling
							// throws.
							return null;
						}
					});
			if(withHeader){
				// The left header shows tavatar and the right header shows uavatar.
				loadHeaderBitmap(leftHeaderBitmap,tavatarUrl);
				loadHeaderBitmap(rightHeaderBitmap,uavatarUrl);
			}
		}
		bgBitmap.animTranslate()
				.animAlpha()
				.draw(canvas);
		if (withHeader) {
			leftHeaderBitmap.animTranslate()
					.animAlpha()
					.draw(canvas);
			rightHeaderBitmap.animTranslate()
					.animAlpha()
					.draw(canvas);
		}
		// Every text x is derived from the background's current x, so the text slides with it.
		int translateX = bgBitmap.getTranslateX();
		//左边距
		float leftX = translateX + leftMargin;
		//右边距
		float rightX = translateX + bgWidth - rightMargin;
		//toUser左边距
		float fromUserLeftX = leftX + lineSpacing + spaceWidth;
		//居中
		float centerX = leftX + (rightX - leftX - textWidth)/2;
		//fromUser左边X
		float toUserRightX = rightX - fromUserWidth;
		//fromUser左边空格X
		float firstSpaceX = toUserRightX - lineSpacing - trailingSpaceWidth;

		canvas.drawText(" ", leftX, titleY, contentPaint);//前面加个空格
		// toUser starts one lineSpacing plus a space width right of leftX on the title line;
		// fromUser is right-aligned to rightX on the lower line.
		canvas.drawText(toUser, fromUserLeftX, titleY, namePaint);
		canvas.drawText(fromUser, toUserRightX, fromUserY, namePaint);
		canvas.drawText(" ", firstSpaceX, fromUserY, contentPaint);//后面加个空格

		//换行
		StaticLayout layout = StaticLayoutWithMaxLines.create(text,
				0, text.length(), contentPaint, DensityUtil.dip2px(maxTextWidthDp),
				Layout.Alignment.ALIGN_NORMAL,1.0F, 0.0F, false,TextUtils.TruncateAt.END,DensityUtil.dip2px(maxTextWidthDp),1);
		// The layout draws at its own origin, so the canvas is translated to centerX, toUserY and
		// restored so later draws are not shifted; the layout shows at most one line, ellipsized
		// at the end within 195dp.
		canvas.save();
		canvas.translate(centerX, toUserY);
		layout.draw(canvas);
		canvas.restore();
	}

	private void updatePosition() {
		// Runs once, on the first draw: the y values come from the scene point and never change;
		// only x is animated afterwards.
		if(!positionInitialized){
			int y = mAnimScene.getSceneParameter().getPoint().y;
			int x = mAnimScene.getSceneParameter().getPoint().x;
			bgBitmap.setTranslateX(x);
			bgBitmap.setTranslateY(y);
			if (withHeader) {
				leftHeaderBitmap.setTranslateX(x+headerOffsetX);
				leftHeaderBitmap.setTranslateY(y+headerOffsetY);
				// The right header sits one headerSize to the right of the left header, pulled
				// back by headerGap, so the two overlap by 1dp.
				rightHeaderBitmap.setTranslateX(x + headerSize - headerGap + headerOffsetX);
				rightHeaderBitmap.setTranslateY(y + headerOffsetY);
			}
			titleY = y + titleOffset;
			toUserY = titleY + lineSpacing;
			// E.g. point y 100, titleOffset 114, lineSpacing 6 and textSize 36 give titleY 214,
			// toUserY 220 and fromUserY 298.
			fromUserY = titleY + 2 * lineSpacing + 2 * textSize;
			positionInitialized = true;
		}
	}

	@Override
	public boolean frameControl(int currentFrame) {
		if (currentFrame == 1) {
			positionEvaluator.resetEvaluator(1, 10, resManager.getScreenW(), targetX);
		} else if (currentFrame == 10 && exitFrame > 10) {
			positionEvaluator.resetEvaluator(10, exitFrame, targetX, targetX);
		} else if (10 < currentFrame && currentFrame < exitFrame) {
			// Re-registered on every hold frame with a rect rebuilt from the current x.
			SurfaceTouchManager.getDefault().addTouchEntity(buildTouchEntity());
		} else if (currentFrame == exitFrame) {
			positionEvaluator.resetEvaluator(exitFrame, endFrame, targetX, -resManager.getScreenW());
			SurfaceTouchManager.getDefault().removeTouchEntity(touchEntity);
		}
		// Each frame's x comes from whichever phase the evaluator was last reset to; the headers
		// keep the same offsets used in updatePosition.
		bgBitmap.setTranslateX(positionEvaluator.evaluate(currentFrame));
		if (withHeader) {
			leftHeaderBitmap.setTranslateX(positionEvaluator.evaluate(currentFrame) + headerOffsetX);
			rightHeaderBitmap.setTranslateX(positionEvaluator.evaluate(currentFrame) + headerSize - headerGap + headerOffsetX);
		}
		return false;
	}

	@Override
	public IAnimEntity[] initAnimEntities() {
		return new IAnimEntity[1];
	}

	/**
	 * Replaces the ring bitmap with the downloaded avatar, scaled to a headerSize square and
	 * cropped round, at full alpha; on failure or cancel the ring stays.
	 */
	private void loadHeaderBitmap(final AnimBitmap bitmap, String iconUrl) {
		GiftSceneUtil.scaleBitmap(iconUrl,
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String s, View view) {

					}

					@Override
					public void onLoadingFailed(String s, View view, FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String s, View view, Bitmap bitmap1) {
						if (bitmap1 != null && !bitmap1.isRecycled()) {
							bitmap.setBitmap(bitmap1);
							bitmap.setAlpha(255);
						}
					}

					@Override
					public void onLoadingCancelled(String s, View view) {

					}
				},
				new BitmapProcessor() {
					@Override
					public Bitmap process(Bitmap bitmap) {
						try {
							if(bitmap!=null && !bitmap.isRecycled()){
								LogUtils.d("socket","bitmap bu shi kong ");
								Bitmap temp = GiftSceneUtil.scaleBitmap(
										bitmap,
										headerSize,
										headerSize);
								return GiftSceneUtil.createCircleImage(temp, headerSize);
							}
						}catch (Exception e){
							e.printStackTrace();
						}
						return null;
					}
				});
	}

	class BgImageLoadingListener implements ImageLoadingListener{

		@Override
		public void onLoadingStarted(String s, View view) {

		}

		@Override
		public void onLoadingFailed(String s, View view, FailReason failReason) {
			// Restores the default at 153 and leaves bgLoaded false, so the next draw requests the
			// image again.
			bgBitmap.setBitmap(resManager.drawableToBitmap(R.drawable.become_god_bg));
			bgBitmap.setAlpha(153);
		}

		@Override
		public void onLoadingComplete(String s, View view, Bitmap bitmap) {
			if(bitmap!=null&& !bitmap.isRecycled()){
				bgBitmap.setBitmap(bitmap);
				bgBitmap.setAlpha(255);
				bgLoaded = true;
			}else {
				bgBitmap.setBitmap(resManager.drawableToBitmap(R.drawable.become_god_bg));
				bgBitmap.setAlpha(153);
			}
		}

		@Override
		public void onLoadingCancelled(String s, View view) {

		}
	}


	/**
	 * The rect spans the background's current x and the scene point's y at the background's size;
	 * it is tagged 100 and carries the rid and uid.
	 */
	private TouchEntity buildTouchEntity(){

		if(touchEntity==null){
			touchEntity = new TouchEntity();
		}
		int translateX = bgBitmap.getTranslateX();
		int right = (int) (translateX + bgWidth);
		int y = sceneParameter.getPoint().y;
		int bottom = (int) (y + bgHeight);

		Rect rect = new Rect(translateX, y, right, bottom);
		TouchEntity.TouchParameter parameter = new TouchEntity.TouchParameter();
		parameter.setRid(sceneParameter.getRid()).setUid(sceneParameter.getUid());

		touchEntity.setRect(rect);
		touchEntity.setWhat(100);
		touchEntity.setTouchParameter(parameter);
		return touchEntity;
	}
}
