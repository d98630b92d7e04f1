package cn.v6.garnetro.v6library.interfaces;

/**
 * A view showing the follow state of a user (CommonFollowPresenter).
 */
public interface CommonFollowViewable {

    void initFollow(String uid, boolean isFollowed);

    void updateFollow(String uid, boolean isFollowed);

    void updateFollowServerError(String uid, String errCode, String msg);

    void updateFollowSystemError(String uid, Throwable e);
}
