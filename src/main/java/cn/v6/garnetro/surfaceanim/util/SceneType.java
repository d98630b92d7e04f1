package cn.v6.garnetro.surfaceanim.util;

/**
 * Levels of the gift scenes.
 */
public enum SceneType {
    NONE, SCENE_LEVEL1, SCENE_LEVEL2, SCENE_LEVEL2_SP, SCENE_LEVEL3, SCENE_LEVEL3_SP
}
