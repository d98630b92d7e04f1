/*
 * Prepares the level-2 gift banner. initResources writes the count steps to the parameter,
 * pre-renders one count bitmap per step and one for the total, and caches the background and
 * default icon. initSceneElement then adds the background element and the count element.
 */
package cn.v6.garnetro.surfaceanim.giftframe.giftscene;

import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.level2elementsp.GiftScene2ElementSpBg;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.level2elementsp.GiftScene2ElementSpNum;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.NumType;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.SceneType;

/**
 * The plain gift banner: background, sender and icon, then the count running up to the total
 * (at most 48 steps, one per frame from frame 23).
 */
public class GiftLevel2Scene extends GiftScene {

    public GiftLevel2Scene(GiftSceneParameter parameter) {
        super(parameter);
        mSceneType = SceneType.SCENE_LEVEL2;
    }

    @Override
    protected void initResources() {
        GiftSceneParameter parameter = (GiftSceneParameter) mSceneParameter;
        GiftSceneUtil.getIconBitmap(parameter.getIconUrl(), null);
        int totalNum = parameter.getGiftNum();
        // Example: 100 gifts give step 3, and counts 1, 4, ..., 97 are saved for frames 23 to 55,
        // so numEndFrame is 55; the total 100 is saved under the bare key.
        int step = (int) Math.ceil(totalNum / 48f);
        parameter.setStep(step);
        parameter.setNumStartFrame(23);
        int frame = 23;
        // The key includes hashCode, so two scenes with the same style and total keep separate
        // bitmaps; each step is saved under the key plus its frame number.
        String key = GiftSceneUtil.generateNumBitmapKey(getNumType(), totalNum, hashCode());
        // With 1 gift, or 0 (where step is 0), the loop does not run, numEndFrame becomes 22,
        // before numStartFrame, and only the total bitmap exists.
        for (int num = 1; num < totalNum; num += step) {
            AnimSceneResManager.getInstance().saveBitmap(key + frame, GiftSceneUtil.processImage(num, getNumType()));
            frame++;
        }
        parameter.setNumEndFrame(frame - 1);
        AnimSceneResManager.getInstance().saveBitmap(key, GiftSceneUtil.processImage(totalNum, getNumType()));
        addBitmap(getBgRes());
        addBitmap(R.drawable.gift_default_icon);
    }

    @Override
    protected void initSceneElement() {
        addElement(new GiftScene2ElementSpBg(this));
        addElement(new GiftScene2ElementSpNum(this));
    }
}
