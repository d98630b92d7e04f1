package cn.v6.garnetro.surfaceanim.specialframe.weddingscene;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialScene;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

/**
 * The wedding effect (303 frames). Its flower heart follows the scene's "FlowerElement", which
 * is not part of these sources, so the scene adds no elements of its own.
 */
public class WeddingScene extends SpecialScene {

    public WeddingScene(AnimScene.SceneParameter parameter) {
        super(parameter);
    }

    @Override
    protected void initResources() {
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.wedding_flower_heart);
    }

    @Override
    protected void initSceneElement() {
    }

    @Override
    protected int initMaxFrames() {
        return 303;
    }
}
