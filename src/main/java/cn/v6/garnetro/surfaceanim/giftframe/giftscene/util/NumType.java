package cn.v6.garnetro.surfaceanim.giftframe.giftscene.util;

/**
 * Colour of the gift count digits.
 */
public enum NumType {
    WHITE, PINK
}
