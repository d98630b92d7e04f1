/*
 * A single callback that updates the home anchor tab with tab info.
 */
package cn.v6.garnetro.interfaces;

/**
 * 首页主播tab回调
 */
public interface HallAnchorTabCallback<T> {
    void updateTab(T tabInfoBean);
}
