package cn.v6.garnetro.surfaceanim.giftframe.giftscene.util;

import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftLevel2Scene;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftLevel2SceneSp;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftScene;
import cn.v6.garnetro.surfaceanim.util.SceneType;

/**
 * Picks the gift scene of a level: the special (_SP) levels get the pink scene with the run and
 * hit effects, the other levels the plain one; NONE gives null.
 */
public class GiftSceneBuilder {

    public static GiftScene createScene(SceneType type, GiftScene.GiftSceneParameter parameter) {
        if (type == null || type == SceneType.NONE) {
            return null;
        }
        if (type == SceneType.SCENE_LEVEL2_SP || type == SceneType.SCENE_LEVEL3_SP) {
            return new GiftLevel2SceneSp(parameter);
        }
        return new GiftLevel2Scene(parameter);
    }
}
