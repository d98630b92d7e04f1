package cn.v6.garnetro.interfaces;

/**
 * recyclerview item 点击回调
 */
public interface HallItemCallback<T> {
    /**
     * t is the item bound to the clicked row.
     */
    void onItemClick(T t);
}
