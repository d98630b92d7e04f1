/*
 * Dispatches app-wide events from the event manager to the activity by type. A login rebuilds the
 * chat socket from the current room info and refreshes follow, car team and mini game state.
 * Foreground and background events end the dispatch with no further work. Rank change events add
 * each changed entry to the ranking runway unless the activity's matching consume flag call
 * returns true. Intro change events with status 0 send the new title and intro over the chat
 * socket, or post a status 1 intro event back when there is no socket.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioRankChangedBean;
import cn.v6.garnetro.event.RadioIntroChangedEvent;
import cn.v6.garnetro.event.RadioRankChangedEvent;
import cn.v6.garnetro.presenter.InroomPresenter;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.event.ToAppBackgroundEvent;
import cn.v6.garnetro.v6library.event.ToAppForegroundEvent;

import java.util.Iterator;
import java.util.List;

class RadioActivity$60 implements EventObserver {
    final RadioActivity this$0;

    RadioActivity$60(RadioActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onEventChange(Object object, String tag) {
        // Stopping comes before creating, so the old chat connection is closed before the one for
        // the logged-in user is opened.
        if (object instanceof LoginEvent) {
            this.this$0.scheduleCoinCheck();
            this.this$0.stopChatSocket();
            this.this$0.createSocket(this.this$0.mWrapRoomInfo);
            this.this$0.roomTitleView.getFollowStatus();
            // The car team and mini game presenters may be absent, so each status refresh is
            // skipped when its presenter is null.
            if (this.this$0.carTeamPresenter != null) {
                this.this$0.carTeamPresenter.getCarTeamStatus(this.this$0.ruid);
            }
            if (this.this$0.miniGamePresenter != null) {
                this.this$0.miniGamePresenter.getRoomMiniGameStatus(this.this$0.ruid);
            }
        } else if (object instanceof ToAppForegroundEvent) {
            InroomPresenter presenter = this.this$0.inroomPresenter;
        } else if (!(object instanceof ToAppBackgroundEvent)) {
            List<RadioRankChangedBean> changedList = null;
            int type = -1;
            // Rank events are handled only while siteView exists. Otherwise the event drops
            // through to the intro test.
            if (object instanceof RadioRankChangedEvent && this.this$0.siteView != null) {
                RadioRankChangedEvent radioRankChangedEvent = (RadioRankChangedEvent) object;
                type = radioRankChangedEvent.getType();
                changedList = radioRankChangedEvent.getChangedList();
                Iterator iterator;
                RadioRankChangedBean radioRankChangedBean;
                // Type 1 is gated by consumeListFlag and every other type by consumeInitFlag. When
                // that call returns true the list is skipped; otherwise each bean adds one runway
                // entry with its nickname, rank and uid. Example: type 2 with three beans and
                // consumeInitFlag false gives three addRankingRunway calls.
                if (type != 1) {
                    if (!this.this$0.consumeInitFlag()) {
                        iterator = changedList.iterator();
                        while (iterator.hasNext()) {
                            radioRankChangedBean = (RadioRankChangedBean) iterator.next();
                            this.this$0.addRankingRunway(type, radioRankChangedBean.getNickName(), radioRankChangedBean.getRank(), radioRankChangedBean.getUid());
                        }
                        return;
                    }
                    return;
                } else if (!this.this$0.consumeListFlag()) {
                    iterator = changedList.iterator();
                    while (iterator.hasNext()) {
                        radioRankChangedBean = (RadioRankChangedBean) iterator.next();
                        this.this$0.addRankingRunway(type, radioRankChangedBean.getNickName(), radioRankChangedBean.getRank(), radioRankChangedBean.getUid());
                    }
                    return;
                } else {
                    return;
                }
            } else if (object instanceof RadioIntroChangedEvent) {
                RadioIntroChangedEvent introChangedEvent = (RadioIntroChangedEvent) object;
                // Only events with status 0 lead to a send; every other status is ignored.
                if (introChangedEvent.getCurrentStatus() == 0) {
                    String title = introChangedEvent.getTitle();
                    String intro = introChangedEvent.getIntro();
                    // Without a chat socket the change cannot be sent, so an intro event built
                    // with 1 goes to all observers instead, with a null tag.
                    if (this.this$0.getChatSocket() == null) {
                        EventManager.getDefault().nodifyObservers(new RadioIntroChangedEvent(1), null);
                        return;
                    }
                    this.this$0.getChatSocket().sendVoicePlaySettingMsg(title, intro);
                }
            }
        }
    }
}
