/*
 * Home anchor header callbacks that open an anchor's room and supply hot tags in two variants.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.v6library.bean.HotTag;

import java.util.List;

/**
 * 首页主播头部回调
 */
public interface HallAnchorCallback<T> {
    void openAnchorRoom(T anchorBean);

    List<HotTag> getTagInfo();

    List<HotTag> getTagInfoWithSp();
}
