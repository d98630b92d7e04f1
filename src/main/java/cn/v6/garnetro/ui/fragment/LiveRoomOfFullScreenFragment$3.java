/*
 * Starts publishing with the splash view's live title whenever any event arrives. The sender and
 * event key are ignored, and nothing happens while the publisher is null.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.v6library.event.EventObserver;

class LiveRoomOfFullScreenFragment$3 implements EventObserver {
	final LiveRoomOfFullScreenFragment fragment;

	LiveRoomOfFullScreenFragment$3(LiveRoomOfFullScreenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEventChange(Object who, String keyEvent) {
		if (fragment.publish!=null){
			fragment.publish.startPublish(fragment.startSplashView.getmLiveTitle());
		}

	}
}
