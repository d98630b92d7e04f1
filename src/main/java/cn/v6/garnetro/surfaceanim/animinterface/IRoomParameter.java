/*
 * Supplies gift-bottom and chat heights as ints, each in P and L variants.
 */
package cn.v6.garnetro.surfaceanim.animinterface;

public interface IRoomParameter {
    int getGiftBottomHeightP();
    int getGiftBottomHeightL();
    int getChatHeightP();
    int getChatHeightL();
}
