/*
 * Reports a home banner click with the item and its position.
 */
package cn.v6.garnetro.interfaces;

/**
 * 首页banner回调
 */
public interface HallBannerCallback<T> {
    void onClickBannerItem(T mBannerInfosBean, int position);
}
