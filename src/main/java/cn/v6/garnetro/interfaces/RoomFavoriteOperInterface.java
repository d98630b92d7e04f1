/*
 * Presenter contract that adds or removes a favorite for a given rid.
 */
package cn.v6.garnetro.interfaces;

public interface RoomFavoriteOperInterface {

    interface Presenter{
        void addFavorite(String rid);

        void delFavorite(String rid);
    }
}
