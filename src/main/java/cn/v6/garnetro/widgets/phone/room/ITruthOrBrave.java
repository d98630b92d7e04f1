package cn.v6.garnetro.widgets.phone.room;

/**
 * 真心话大冒险
 */
public interface ITruthOrBrave {

    /**
     * 设置真心话大冒险游戏是否可用
     *
     * @param isShow 是否可见
     */
    void setIsShowTruthOrBrave(boolean isShow);
}
