/*
 * Bridges the poster page to the fragment. After the cover is sent it runs the fragment's go-live
 * sequence: popular rank, publish-complete notice, started state, guide, then system message
 * alert. It also hands the page the fragment's publish object.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.interfaces.IPublish;
import cn.v6.garnetro.widgets.phone.LivePosterPage;

class LiveRoomOfFullScreenFragment$10 implements LivePosterPage.PosterListenter {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$10(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCoverSend() {
        fragment.showPopularRank(fragment.ruid);
        fragment.publishStatusListener.onPublishComplete();
        fragment.showLiveStartedState();
        fragment.startGuide();
        fragment.loadSystemMessageAlert();
    }

    @Override
    public void onPostTakeShow(boolean showing) {
        // The activity wrapper's visibility is always the inverse of the poster's, and the
        // fragment is then told the poster's new state.
        fragment.activity.showWraper(!showing);
        fragment.onPosterTakeShow(showing);
    }

    @Override
    public IPublish getPublish() {
        return fragment.publish;
    }


}
