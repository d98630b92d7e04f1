package cn.v6.garnetro.view.interfaces;

/**
 * View of the kicked-out user list.
 */
public interface IKickOutListView {

    void onGetUserListSuccess(boolean hasMore);

    void onGetUserListError();

    void onFreeUserSuccess();

    void onFreeUserError();
}
