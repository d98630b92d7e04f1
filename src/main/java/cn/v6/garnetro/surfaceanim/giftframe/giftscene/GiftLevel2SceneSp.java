/*
 * Sets up the pink super gift scene. It precomputes number bitmaps that count up, registers its
 * drawable bitmaps and adds a background, run, hit and number element. initResources stores the
 * number frames in AnimSceneResManager under keys built from the pink number type, the gift count
 * and this scene's hash code, plus a frame suffix. It also records step, numStartFrame and
 * numEndFrame on the scene parameter for the elements to read.
 */
package cn.v6.garnetro.surfaceanim.giftframe.giftscene;

import android.graphics.Bitmap;

import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.level2elementsp.GiftScene2ElementSpBg;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.level2elementsp.GiftScene2ElementSpHit;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.level2elementsp.GiftScene2ElementSpNum;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.level2elementsp.GiftScene2ElementSpRun;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.NumType;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.SceneType;

/**
 * 超级礼物场景类
 */
public class GiftLevel2SceneSp extends GiftLevel2Scene {

	/**
	 * 超级礼物场景类
	 */
	public GiftLevel2SceneSp(GiftSceneParameter parameter) {
		super(parameter);
		mSceneType = SceneType.SCENE_LEVEL2_SP;
	}

	@Override
	protected void initResources() {
		// Starts fetching the sender icon ahead of time; no listener is passed, so the result is
		// not handled here.
		GiftSceneUtil.getIconBitmap(((GiftSceneParameter) getSceneParameter()).getIconUrl(), null);
		int totalNum = ((GiftSceneParameter) mSceneParameter).getGiftNum();
		// Limits the count-up to about 48 frames: 100 gifts give a step of ceil(100 / 48) = 3.
		int step = (int) Math.ceil(totalNum / 48f);
		((GiftSceneParameter) mSceneParameter).setStep(step);
		((GiftSceneParameter) mSceneParameter).setNumStartFrame(23);
		int frameCount = 23;
		// Frame 23 shows 1, frame 24 shows 1 + step, and so on while the value is below the total.
		// With 100 gifts and step 3 that is 1, 4, ..., 97 on frames 23 to 55, which leaves
		// frameCount at 56. A total of 1 or less adds no frames.
		for (int num = 1; num < totalNum; num += step) {
			String key = GiftSceneUtil
					.generateNumBitmapKey(NumType.PINK, ((GiftSceneParameter) mSceneParameter).getGiftNum(),
							hashCode()) + frameCount;
			Bitmap bitmap = GiftSceneUtil.processImage(num, NumType.PINK);
			AnimSceneResManager.getInstance().saveBitmap(key, bitmap);
			frameCount++;
		}
		// With frameCount at 56 this gives 31.
		int numEndFrame = frameCount - 25;
		((GiftSceneParameter) mSceneParameter).setNumEndFrame(numEndFrame);
		// The base key, without a frame suffix, holds the full total that is shown after the
		// count-up.
		AnimSceneResManager.getInstance().saveBitmap(
				GiftSceneUtil.generateNumBitmapKey(NumType.PINK, ((GiftSceneParameter) mSceneParameter).getGiftNum(),
						hashCode()),
				GiftSceneUtil.processImage(((GiftSceneParameter) mSceneParameter).getGiftNum(), NumType.PINK));

		addBitmap(R.drawable.bg_pink);

		addBitmap(R.drawable.pink_run);

		addBitmap(R.drawable.pink_hit);

		addBitmap(R.drawable.run_shade);

		addBitmap(R.drawable.gift_default_icon);
	}

	@Override
	protected void releaseResources() {
		AnimSceneResManager.getInstance().clearSceneBitmaps(getSceneType());
	}

	@Override
	protected void initSceneElement() {
		GiftSceneElement element = new GiftScene2ElementSpBg(this);
		addElement(element);

		element = new GiftScene2ElementSpRun(this);
		addElement(element);

		element = new GiftScene2ElementSpHit(this);
		addElement(element);

		element = new GiftScene2ElementSpNum(this);
		addElement(element);
	}

}
