package cn.v6.garnetro.surfaceanim.animinterface;

/**
 * Key of a scene kind; the resource manager caches bitmaps per scene kind.
 */
public interface IAnimSceneType {
}
