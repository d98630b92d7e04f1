package cn.v6.garnetro.surfaceanim.giftframe.giftscene;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.AnimSceneElement;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimEntity;

/**
 * An element of a gift scene; it draws directly, without entities.
 */
public abstract class GiftSceneElement extends AnimSceneElement {

    public GiftSceneElement(AnimScene scene) {
        super(scene);
    }

    @Override
    public IAnimEntity[] initAnimEntities() {
        return new IAnimEntity[0];
    }
}
