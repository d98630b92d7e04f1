package cn.v6.garnetro.surfaceanim.smaillfly;

import cn.v6.garnetro.surfaceanim.flyframe.FlyScene;

/**
 * Fly-screen text with the sender's round avatar before it.
 */
public class SmallFlyScene extends FlyScene {

    public SmallFlyScene(SmallFlySceneParameter parameter) {
        super(parameter);
    }

    @Override
    protected String getPhotoUrl() {
        return ((SmallFlySceneParameter) mSceneParameter).getPhotoUrl();
    }
}
