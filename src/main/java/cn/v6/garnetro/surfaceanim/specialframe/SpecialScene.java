package cn.v6.garnetro.surfaceanim.specialframe;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.util.FrameType;

/**
 * A full-surface effect (special gifts); offsetX/offsetY shift its design coordinates, e.g. in
 * landscape.
 */
public abstract class SpecialScene extends AnimScene {

    protected int offsetX;
    protected int offsetY;

    public SpecialScene(AnimScene.SceneParameter sceneParameter) {
        super(sceneParameter);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.SPECIAL_FRAME;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }
}
