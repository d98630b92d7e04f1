/*
 * Base for gift banners. It holds the gift parameter and derives the colour style and cache key
 * from the level in mSceneType. During a render it shifts the shared rail point by the scene's
 * offset, then shifts it back. Subclasses set mSceneType, cache their resources, fill the step
 * fields of the parameter and add elements.
 */
package cn.v6.garnetro.surfaceanim.giftframe.giftscene;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneType;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.NumType;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.AnimSceneType;
import cn.v6.garnetro.surfaceanim.util.FrameType;
import cn.v6.garnetro.surfaceanim.util.SceneType;

/**
 * A gift banner above the chat: background with sender, gift name and icon, then the count.
 * The special levels (_SP) use the pink style, the others the dark one.
 */
public abstract class GiftScene extends AnimScene {

    public static class GiftSceneParameter extends AnimScene.SceneParameter {
        private String iconUrl;
        private String fromUserName;
        private String giftName;
        /**
         * The total count; subclasses derive the step and the count frame range from it.
         */
        private int giftNum;
        /**
         * step, numStartFrame and numEndFrame are set by the scene's initResources.
         */
        private int step;
        private int numStartFrame;
        private int numEndFrame;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getNumStartFrame() {
            return numStartFrame;
        }

        public void setNumStartFrame(int numStartFrame) {
            this.numStartFrame = numStartFrame;
        }

        public int getNumEndFrame() {
            return numEndFrame;
        }

        public void setNumEndFrame(int numEndFrame) {
            this.numEndFrame = numEndFrame;
        }
    }

    /**
     * Set by the subclass constructor after super().
     */
    protected SceneType mSceneType;

    public GiftScene(GiftSceneParameter sceneParameter) {
        super(sceneParameter);
    }

    @Override
    public IAnimSceneType getSceneType() {
        // Every scene of one level gets an equal key, since the key depends only on the class name
        // and the level's ordinal; a new object is built on each call, and mSceneType must already
        // be set.
        return new AnimSceneType(GiftScene.class.getName().hashCode() + mSceneType.ordinal());
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.GIFT_FRAME_SINGLE;
    }

    public NumType getNumType() {
        // Only the two _SP levels are pink; every other level, including SCENE_LEVEL2, is white.
        return mSceneType == SceneType.SCENE_LEVEL2_SP || mSceneType == SceneType.SCENE_LEVEL3_SP ? NumType.PINK : NumType.WHITE;
    }

    public int getBgRes() {
        // The background follows the number style: pink for the pink style, black otherwise.
        return getNumType() == NumType.PINK ? R.drawable.bg_pink : R.drawable.bg_black;
    }

    /**
     * Caches a bitmap for this scene's level.
     */
    protected void addBitmap(int res) {
        // Cached under the level key, so scenes of the same level reuse the same bitmaps.
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), res, true);
    }

    @Override
    protected int initMaxFrames() {
        // Default length of 150 frames; a subclass can override it.
        return 150;
    }

    /**
     * The offset is added to the (shared) rail point only while drawing.
     */
    @Override
    public boolean render(Canvas canvas) {
        // Example: rail point (0, 300) with offset (0, -20) renders at (0, 280) and is back at (0,
        // 300) afterwards, so other users of the point see it unchanged. A null point renders
        // without any offset.
        if (mSceneParameter.getPoint() != null) {
            mSceneParameter.getPoint().x += mOffsetX;
            mSceneParameter.getPoint().y += mOffsetY;
        }
        boolean finished = super.render(canvas);
        if (mSceneParameter.getPoint() != null) {
            mSceneParameter.getPoint().x -= mOffsetX;
            mSceneParameter.getPoint().y -= mOffsetY;
        }
        return finished;
    }
}
