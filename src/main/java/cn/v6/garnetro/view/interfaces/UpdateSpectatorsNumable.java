package cn.v6.garnetro.view.interfaces;

/**
 * Views showing the spectator and guard counts of a room.
 */
public interface UpdateSpectatorsNumable {

    void updataSpectatorSize(String num);

    void updataGuardSize(String size);

    void updateError(int errorCode);
}
