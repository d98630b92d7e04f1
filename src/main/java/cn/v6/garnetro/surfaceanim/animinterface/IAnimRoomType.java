/*
 * Callback interface that hands an implementer an int room type.
 */
package cn.v6.garnetro.surfaceanim.animinterface;

public interface IAnimRoomType {
    void roomType(int roomType);
}
