/*
 * Immutable settings for AnimViewControl, made with the nested Builder. They hold the frames per
 * second (30 unless set) and the scene factory used when a bean is added without one. Builder
 * values are copied in the constructor, so changing the builder after build() leaves the config
 * unchanged.
 */
package cn.v6.garnetro.surfaceanim;

import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneFactory;

/**
 * Settings of an AnimViewControl: frames per second and the default scene factory.
 */
public class AnimRenderConfig {

    /**
     * AnimViewControl turns this into a frame interval of 1000 / 30 = 33 ms.
     */
    public static final int DEFAULT_FPS = 30;

    private final int fps;
    private final IAnimSceneFactory animSceneFactory;

    private AnimRenderConfig(Builder builder) {
        this.fps = builder.fps;
        this.animSceneFactory = builder.animSceneFactory;
    }

    public int getFPS() {
        return fps;
    }

    public IAnimSceneFactory getAnimSceneFactory() {
        return animSceneFactory;
    }

    public static class Builder {
        private int fps = DEFAULT_FPS;
        /**
         * Stays null unless set; AnimViewControl.addAnimScene(bean) then ignores every bean.
         */
        private IAnimSceneFactory animSceneFactory;

        public Builder setFPS(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setAnimSceneFactory(IAnimSceneFactory animSceneFactory) {
            this.animSceneFactory = animSceneFactory;
            return this;
        }

        public AnimRenderConfig build() {
            return new AnimRenderConfig(this);
        }
    }
}
