/*
 * Draws the gift count bitmap for a single gift scene. The count slides from the centre of the
 * background to a resting place right of the icon while shrinking from double size. frameControl
 * updates scale, x offset and alpha before each draw. drawElement reads the count bitmaps that the
 * scene stored in AnimSceneResManager, under a key built from the number type, the gift count and
 * the scene's hash code.
 */
package cn.v6.garnetro.surfaceanim.giftframe.SingleRailScene;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftSceneElement;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.NumType;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

/**
 * <p>文件描述：单个礼物展示场景（送N个礼物）中礼物数量元素类<p>
 */

public class SingleSceneElementNum extends GiftSceneElement {


	protected SingleScene mGiftScene;
	protected SingleScene.GiftSceneParameter mSceneParameter;
	protected Bitmap mBg;
	protected Bitmap mNumBitmap;
	protected int mNumBitmapMarginLeft;
	protected int mNumBitmapMarginTop;
	protected int mNumBitmapTrans;
	protected int mTransDistance;
	protected Resources mRes;
	protected Paint mPaint;
	protected int alpha = 255;
	/**
	 * Starts at double size and is eased down to 1 by frameControl.
	 */
	protected float scale = 2f;
	protected Matrix matrix;


	public SingleSceneElementNum(AnimScene scene) {
		super(scene);
		mNumBitmapTrans = 0;
        mRes = AnimSceneResManager.getInstance().getContext().getResources();
		mGiftScene = (SingleScene)scene;
		mSceneParameter = (SingleScene.GiftSceneParameter)mGiftScene.getSceneParameter();

		mBg = getBitmap(R.drawable.bg_black);
        // Resting x, to the right of the icon. It uses the same background margin, background
        // width, icon width and text size that the background element uses to place its icon, plus
        // the count's own margin.
        mNumBitmapMarginLeft = mRes.getDimensionPixelOffset(R.dimen.gift_num_margin_left) + mRes.getDimensionPixelSize(R.dimen.gift_bg_margin_left)
                + mBg.getWidth()/2 + mRes.getDimensionPixelSize(R.dimen.gift_icon_width)/2 + mRes.getDimensionPixelSize(R.dimen.gift_text_size);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		matrix = new Matrix();
	}

	@Override
	public void drawElement(Canvas canvas) {

		// Nothing is drawn while frameControl returns true. The bitmap filter set next is cleared
		// again at the end, so it does not carry over to other draws on the same canvas.
		if(frameControl(mCurFrame)) return;
		// 设置画布抗锯齿
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));
		// On the first drawn frame, the start x centres the count on the background.
		// mTransDistance is the gap from there to the resting x that the slide covers.
		if(mNumBitmap == null || mNumBitmap.isRecycled()) {
			mNumBitmap = AnimSceneResManager.getInstance().getBitmap(GiftSceneUtil.generateNumBitmapKey(NumType.WHITE, mSceneParameter.getGiftNum(), mGiftScene.hashCode()));
            mNumBitmapTrans = mRes.getDimensionPixelSize(R.dimen.gift_bg_margin_left) + mBg.getWidth() / 2 - mNumBitmap.getWidth() / 2;
			mTransDistance = mNumBitmapMarginLeft - mNumBitmapTrans;
		}
		// Up to the scene's numEndFrame, a bitmap stored under the base key plus the frame number
		// shows the count climbing. After that, the base key holds the final count. A missing
		// bitmap keeps the previous one.
		if (mCurFrame <= mSceneParameter.getNumEndFrame()) {
			Bitmap temp = AnimSceneResManager.getInstance().getBitmap(GiftSceneUtil.generateNumBitmapKey(NumType.WHITE, mSceneParameter.getGiftNum(), mGiftScene.hashCode()) + mCurFrame);
			if(temp != null) {
				mNumBitmap = temp;
			}
		} else {
			Bitmap temp = AnimSceneResManager.getInstance().getBitmap(GiftSceneUtil.generateNumBitmapKey(NumType.WHITE, mSceneParameter.getGiftNum(), mGiftScene.hashCode()));
			if(temp != null) {
				mNumBitmap = temp;
			}
		}

		mNumBitmapMarginTop = (mBg.getHeight() - mNumBitmap.getHeight()) / 2 + mSceneParameter.getPoint().y;

		mPaint.setAlpha(alpha);
		// Scaling about the bitmap's own centre keeps it centred while it shrinks, and the
		// translate then places it.
		matrix.setScale(scale, scale, mNumBitmap.getWidth() / 2, mNumBitmap.getHeight() / 2);
		matrix.postTranslate(mNumBitmapTrans, mNumBitmapMarginTop);
		canvas.drawBitmap(mNumBitmap, matrix, mPaint);

		// 恢复画布
		canvas.setDrawFilter(null);
	}

	@Override
	public boolean frameControl(int curFrame) {

		// Hidden before frame 23. Frames 23 to 25 each remove a third of the excess over 1 (2,
		// 1.667, 1.444, 1.296) and move a third of the slide. Frame 26 snaps to size 1 at the
		// resting x.
		if (curFrame < 23) {
			return true;
		} else if (curFrame < 26) {
			scale -= (scale - 1) / 3.0f;
			mNumBitmapTrans += (mTransDistance / 3);
		} else if (curFrame <= 26) {
			scale = 1.0f;
			mNumBitmapTrans = mNumBitmapMarginLeft;
		} else if (curFrame <= 28) {
			scale += 0.05F;
			mNumBitmapTrans = mNumBitmapMarginLeft;
		} else if (curFrame < 30) {
			scale -= 0.05F;
			mNumBitmapTrans = mNumBitmapMarginLeft;
		}else if (curFrame <= mAnimScene.getSceneParameter().getMaxFrameNum() - 4) {
			scale = 1.0f;
			mNumBitmapTrans = mNumBitmapMarginLeft;
		} else if (curFrame < mAnimScene.getSceneParameter().getMaxFrameNum()) {
			alpha = alpha/4;
			scale = 1.0f;
			mNumBitmapTrans = mNumBitmapMarginLeft;
		} else if (curFrame >= mAnimScene.getSceneParameter().getMaxFrameNum()) {
			alpha = 0;
			scale = 1.0f;
			mNumBitmapTrans = mNumBitmapMarginLeft;
		}

		return false;
	}

}
