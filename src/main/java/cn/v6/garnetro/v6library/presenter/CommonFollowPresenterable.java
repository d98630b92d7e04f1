/*
 * Presenter contract to query follow state, follow or unfollow (optionally with room type), and
 * cancel requests on destroy.
 */
package cn.v6.garnetro.v6library.presenter;

public interface CommonFollowPresenterable {

	void getFollowStatus(String uid,String fromId);

	void followOrCancel(String uid,String isFollowFlag,String byFollowId,boolean isFollow, String from);

	void followOrCancel(String uid,String isFollowFlag,String byFollowId,boolean isFollow, String from, String roomType);
	void onDestroy();

}
