/*
 * Callbacks that show one video anchor or more videos.
 */
package cn.v6.garnetro.interfaces;

public interface HallVideoCallback<T> {
    void showVideoAnchor(T videoAnchor);

    void showMoreVideo();
}
