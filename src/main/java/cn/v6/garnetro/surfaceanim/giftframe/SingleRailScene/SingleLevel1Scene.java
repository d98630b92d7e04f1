/*
 * Level-1 single gift scene that runs for 90 frames and draws a background element and a count
 * element. Before playing, it caches white count images: at most 27 intermediate counts on
 * consecutive frames starting at 23, and the final count. The step and the frame range go into the
 * scene parameter.
 */
package cn.v6.garnetro.surfaceanim.giftframe.SingleRailScene;

import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.NumType;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.SceneType;

public class SingleLevel1Scene extends SingleScene {



	public SingleLevel1Scene(GiftSceneParameter sceneParameter) {
		super(sceneParameter);
		mSceneType = SceneType.SCENE_LEVEL1;
	}

	@Override
	protected void initResources() {
		addBitmap(R.drawable.bg_black);//背景色
		addBitmap(R.drawable.gift_default_icon);//礼物默认icon
		GiftSceneUtil.getIconBitmap(((GiftSceneParameter)getSceneParameter()).getIconUrl(),null);//异步加载礼物icon
		//处理n>27的情况
		int giftNum = ((GiftSceneParameter) mSceneParameter).getGiftNum();
		int startFrame = 23;
		// For example, 100 gifts give a step of ceil(100/27) = 4, and any count from 1 to 27 gives
		// 1.
		int step = (int) Math.ceil(giftNum / 27.0F);
		((GiftSceneParameter) mSceneParameter).setStep(step);
		((GiftSceneParameter) mSceneParameter).setNumStartFrame(23);
		int nextProcessVaule = 1;
		// Caches 1, 1+step and so on while still below giftNum, one per frame; 100 gifts give
		// 1..97 in 25 images at frames 23 to 47, and 0 or 1 gifts cache none.
		while (nextProcessVaule < giftNum){//缓存非最后一帧的数字图片
			AnimSceneResManager
				   .getInstance()
				   .saveBitmap(GiftSceneUtil.generateNumBitmapKey(NumType.WHITE,((GiftSceneParameter)mSceneParameter).getGiftNum(),hashCode()) + startFrame,
					  GiftSceneUtil.processImage(nextProcessVaule,NumType.WHITE));
			nextProcessVaule += step;
			startFrame++;
		}
		((GiftSceneParameter)mSceneParameter).setNumEndFrame(startFrame-1);
		// The final count is stored under the key without a frame number.
		AnimSceneResManager.getInstance().saveBitmap(GiftSceneUtil.generateNumBitmapKey(NumType.WHITE,((GiftSceneParameter )mSceneParameter).getGiftNum(),hashCode()),
		GiftSceneUtil.processImage(((GiftSceneParameter) mSceneParameter).getGiftNum(),NumType.WHITE));//缓存数字图片
	}

	@Override
	protected void releaseResources() {
		AnimSceneResManager.getInstance().clearSceneBitmaps(getSceneType());
	}



	@Override
	protected void initSceneElement() {
		addElement(new SingleSceneElementBg(this));
		addElement(new SingleSceneElementNum(this));

	}

	@Override
	protected int initMaxFrames() {
		return 90;
	}
}
