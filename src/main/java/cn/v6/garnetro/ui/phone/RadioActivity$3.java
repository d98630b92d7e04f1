/*
 * Callback for the sound-fans request. On success it marks the hat list loaded, then passes the
 * returned content to the seat view and the charm rank presenter, skipping either one if it is
 * null. Subscribe and error do nothing, so a failed request leaves the hats unchanged.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioGiftListBean;
import cn.v6.garnetro.request.VoiceRoomSoundFansRequest;

import io.reactivex.disposables.Disposable;

class RadioActivity$3 implements VoiceRoomSoundFansRequest.Callback {
    final RadioActivity activity;

    RadioActivity$3(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RadioGiftListBean bean) {
        this.activity.onHatListLoaded();
        if (this.activity.siteView != null) {
            this.activity.siteView.notifyHatChange(bean.getContent());
        }
        if (this.activity.charmRankPresenter != null) {
            this.activity.charmRankPresenter.generateCharmRank(bean.getContent());
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(int errorCode) {
    }
}
