package cn.v6.garnetro.surfaceanim;

/**
 * Asked before each drawn frame whether animations may show now.
 */
public interface AnimControlCallback {
    boolean isShowAnim();
}
