package cn.v6.garnetro.photo.utils;

/**
 * Limits of the picture picking screens.
 */
public class PublicWay {

    /**
     * Most pictures that can be picked for one post.
     */
    public static int num = 9;
}
