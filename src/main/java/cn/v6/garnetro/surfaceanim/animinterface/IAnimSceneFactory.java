package cn.v6.garnetro.surfaceanim.animinterface;

import cn.v6.garnetro.surfaceanim.AnimScene;

/**
 * Makes the scenes that show a bean (gift, banner, ...); null when it shows nothing.
 */
public interface IAnimSceneFactory {
    AnimScene[] generateAnimScene(Object bean);
}
