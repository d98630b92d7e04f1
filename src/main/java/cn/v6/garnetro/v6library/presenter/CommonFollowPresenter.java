/*
 * Sends follow, unfollow and follow-status requests for one view and routes each result back to
 * it. initRequests, called from the constructor, pairs each request with a cancellable callback
 * wrapper, and onDestroy cancels all three. The uid field is shared by all callbacks: each public
 * call overwrites it before sending, and callbacks read it when they fire, so results are reported
 * for the most recently requested id. A successful follow or unfollow also notifies EventManager
 * observers with a FollowEvent or UnFollowEvent.
 */
package cn.v6.garnetro.v6library.presenter;

import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.FollowEvent;
import cn.v6.garnetro.v6library.event.UnFollowEvent;
import cn.v6.garnetro.v6library.interfaces.CommonFollowViewable;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.request.AddFollowRequest;
import cn.v6.garnetro.v6library.request.CancelFollowRequest;
import cn.v6.garnetro.v6library.request.IsFollowRequest;

public class CommonFollowPresenter implements CommonFollowPresenterable{

	private AddFollowRequest addFollowRequest;
	private CancelFollowRequest cancelFollowRequest;
	private IsFollowRequest isFollowRequest;
	/**
	 * Id reported in every view callback; set by getFollowStatus and followOrCancel.
	 */
	String uid;
	CommonFollowViewable view;

	private SimpleCancleableImpl<Boolean> addFollowCallback;
	private SimpleCancleableImpl<Boolean> cancelFollowCallback;
	private SimpleCancleableImpl<Boolean> isFollowCallback;

	public CommonFollowPresenter(CommonFollowViewable view) {
		this.view = view;
		initRequests();
	}

	@Override
	public void onDestroy() {
		// Relies on initRequests having created all three wrappers, which the constructor ensures.
		addFollowCallback.cancel();
		cancelFollowCallback.cancel();
		isFollowCallback.cancel();
	}

	private void initRequests() {
		// When called from the constructor each request is null, so all three pairs are built.
		if (this.addFollowRequest == null) {
			addFollowCallback = new SimpleCancleableImpl<Boolean>(new RetrofitCallBack<Boolean>() {
				@Override
				public void onSucceed(Boolean data) {
					handleFollowSuccess(data);
				}

				private void handleFollowSuccess(Boolean data) {
					view.updateFollow(uid, true);
					// Notifies observers registered with EventManager, passing the followed uid.
					EventManager.getDefault().nodifyObservers(new FollowEvent(),uid);
				}

				@Override
				public void error(Throwable e) {
					view.updateFollowSystemError(uid, e);
				}

				@Override
				public void handleErrorInfo(String errCode, String msg) {
					view.updateFollowServerError(uid, errCode, msg);
				}

			});
			addFollowRequest = new AddFollowRequest(addFollowCallback);
		}
		if (this.cancelFollowRequest == null) {
			cancelFollowCallback = new SimpleCancleableImpl<Boolean>(new RetrofitCallBack<Boolean>() {
				@Override
				public void onSucceed(Boolean data) {
					handleUnfollowSuccess(data);
				}

				private void handleUnfollowSuccess(Boolean data) {
					view.updateFollow(uid, false);
					EventManager.getDefault().nodifyObservers(new UnFollowEvent(), uid);
				}

				@Override
				public void error(Throwable e) {
					view.updateFollowSystemError(uid, e);
				}

				@Override
				public void handleErrorInfo(String errCode, String msg) {
					view.updateFollowServerError(uid, errCode, msg);
				}
			});


			cancelFollowRequest = new CancelFollowRequest(cancelFollowCallback);
		}
		if (this.isFollowRequest == null) {
			isFollowCallback = new SimpleCancleableImpl<Boolean>(new RetrofitCallBack<Boolean>() {
				@Override
				public void onSucceed(Boolean data) {
					handleInitSuccess(data);
				}

				private void handleInitSuccess(Boolean data) {
					view.initFollow(uid, data);
				}

				@Override
				public void error(Throwable e) {
					// A failed status query first marks the user as not followed so the view has a
					// defined state, then reports the error.
					view.initFollow(uid, false);
					view.updateFollowSystemError(uid, e);
				}


				@Override
				public void handleErrorInfo(String errCode, String msg) {
					view.initFollow(uid, false);
					view.updateFollowServerError(uid, errCode, msg);
				}
			});

			isFollowRequest = new IsFollowRequest(isFollowCallback);
		}
		}



	@Override
	public void getFollowStatus(String byFollowId, String uid) {
			// The followed id, not the caller's uid, is what the callbacks report.
			this.uid = byFollowId;
			isFollowRequest.getIsFollowLiveNew(byFollowId, uid);
	}

	@Override
	public void followOrCancel(String uid, String isFollowFlag, String byFollowId, boolean isFollow, String from) {
			this.uid = uid;
			// isFollow is the current state: false sends a follow request with from, true sends an
			// unfollow.
			if (!isFollow) {
				addFollowRequest.addFollow(uid, isFollowFlag, byFollowId, from);
			} else {
				cancelFollowRequest.cancelFollow(uid, isFollowFlag, byFollowId);
			}
	}

	@Override
	public void followOrCancel(String uid, String isFollowFlag, String byFollowId, boolean isFollow, String from, String roomType) {
		this.uid = uid;
		if (!isFollow) {
			addFollowRequest.addFollow(uid, isFollowFlag, byFollowId, from,roomType);
		} else {
			// Unfollow ignores from and roomType.
			cancelFollowRequest.cancelFollow(uid, isFollowFlag, byFollowId);
		}
	}

}
