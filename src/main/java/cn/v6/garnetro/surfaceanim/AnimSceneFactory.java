package cn.v6.garnetro.surfaceanim;

import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneFactory;

/**
 * Base of the scene factories that an AnimViewControl uses by default.
 */
public abstract class AnimSceneFactory implements IAnimSceneFactory {

    @Override
    public abstract AnimScene[] generateAnimScene(Object bean);
}
