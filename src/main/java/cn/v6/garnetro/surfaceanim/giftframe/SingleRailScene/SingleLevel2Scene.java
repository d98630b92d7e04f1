/*
 * Level-2 variant of the single gift scene, 150 frames long. Intermediate white count images are
 * spaced by a step of ceil(giftNum/48) and cached from frame 23 onward. The final count is cached
 * under the key that has no frame suffix.
 */
package cn.v6.garnetro.surfaceanim.giftframe.SingleRailScene;

import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.NumType;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.SceneType;

public class SingleLevel2Scene extends SingleScene {

	public SingleLevel2Scene(GiftSceneParameter sceneParameter) {
		super(sceneParameter);
		mSceneType = SceneType.SCENE_LEVEL2;
	}

	@Override
	protected void initResources() {
		addBitmap(R.drawable.bg_black);//背景色
		addBitmap(R.drawable.gift_default_icon);//礼物默认icon
		GiftSceneUtil.getIconBitmap(((GiftSceneParameter)getSceneParameter()).getIconUrl(),null);//异步加载礼物icon
		//处理n>48的情况
		int giftNum = ((GiftSceneParameter) mSceneParameter).getGiftNum();
		int startFrame = 23;
		// For 100 gifts this is ceil(100/48.0) = 3; any count up to 48 gives a step of 1.
		int step = (int) Math.ceil(giftNum / 48.0F);
		((GiftSceneParameter) mSceneParameter).setStep(step);
		((GiftSceneParameter) mSceneParameter).setNumStartFrame(23);
		int nextProcessVaule = 1;
		// With 100 gifts and step 3 the loop caches 1, 4, ..., 97, which is 33 images at frames 23
		// to 55, and it leaves startFrame at 56.
		while (nextProcessVaule < giftNum){//缓存非半透明最后一帧的数字图片
		   AnimSceneResManager
				  .getInstance()
				  .saveBitmap(GiftSceneUtil.generateNumBitmapKey(NumType.WHITE,((GiftSceneParameter)mSceneParameter).getGiftNum(),hashCode()) + startFrame,
						 GiftSceneUtil.processImage(nextProcessVaule,NumType.WHITE));
		   nextProcessVaule += step;
		   startFrame++;
		}
		((GiftSceneParameter)mSceneParameter).setNumEndFrame(startFrame - 25);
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
		return 150;
	}
}
