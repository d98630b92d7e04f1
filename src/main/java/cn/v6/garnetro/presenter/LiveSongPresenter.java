/*
 * Keeps two paged song lists for a live room and feeds them from chat-socket messages: the call
 * list (the room's current song queue) and the manage list (the song library). Requests go out
 * through the room's chat socket with the room id and a page number. Replies arrive on the socket
 * callback registered by setSocketListener, are moved onto the UI thread and merged into the
 * lists, and then the viewable redraws. The refreshing flag set when a request is sent decides
 * whether the matching reply replaces or extends its list. Each change to the call list recounts
 * the entries with status 0 and sends that count to every OnSongDataListener.
 */
package cn.v6.garnetro.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cn.v6.garnetro.bean.MessageResponseBean;
import cn.v6.garnetro.bean.SubLiveListBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.listener.OnSongDataListener;
import cn.v6.garnetro.socket.ChatSocketCallBackImpl;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.widgets.phone.LiveSongViewable;

import java.util.ArrayList;
import java.util.List;

public class LiveSongPresenter {
    private Activity activity;
    private RoomActivityBusinessable businessable;
    private List<OnSongDataListener> listeners = new ArrayList<>();
    /**
     * The page counters start at 1. A refresh resets a counter to 1; a load-more increments it
     * before the request is sent.
     */
    private int callPage = 1;
    private int managePage = 1;
    /**
     * These flags are set when a request goes out and read when the socket reply arrives: true
     * clears the list before adding, false appends.
     */
    private boolean refreshingCallList;
    private boolean refreshingManageList;
    /**
     * The getters hand out these same list objects, so callers see every later merge and status
     * change.
     */
    private List<SubLiveListBean> callList = new ArrayList<>();
    private List<SubLiveListBean> manageList = new ArrayList<>();
    LiveSongViewable songViewable;

    public LiveSongPresenter(Activity activity, RoomActivityBusinessable businessable) {
        this.businessable = businessable;
        this.activity = activity;
    }

    public void setLiveSongViewable(LiveSongViewable songViewable) {
        this.songViewable = songViewable;
    }

    public void addUpdataSongListener(OnSongDataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /***
     * 获得直播当前歌单待处理数量 为获得直播当前歌单第1页数据方法突出
     */
    public void getToBeProcessedSongNum() {
        // The pending count arrives as a side effect: page 1 is refreshed, and applySongCallList
        // then recounts and notifies the listeners.
        getsongCalledList(true);
    }

    /***
     * 获得直播当前歌单数据源
     */
    public List<SubLiveListBean> getSongCallData() {
        return callList;
    }

    /***
     * 获得直播当前歌库数据源
     */
    public List<SubLiveListBean> getSongMenuData() {
        return manageList;
    }

    /***
     * 设置websocket返回的监听
     */
    public void setSocketListener() {
        // Without a chat socket no callback is registered, so song replies and updates never reach
        // this presenter.
        if (businessable == null || businessable.getChatSocket() == null) {
            return;
        }
        businessable.getChatSocket().addChatMsgSocketCallBack(new ChatSocketCallBackImpl() {
            @Override
            public void onShowSongQueueList(final List<SubLiveListBean> list) {
                super.onShowSongQueueList(list);
                // The socket callbacks hand off to the UI thread, so the lists and views are only
                // touched inside these posted tasks.
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        applySongCallList(list);
                    }
                });
            }

            @Override
            public void onShowSongMenuList(final List<SubLiveListBean> list) {
                super.onShowSongMenuList(list);
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        applySongManageList(list);
                    }
                });
            }

            @Override
            public void onShowSongUpdateList(final List<SubLiveListBean> list) {
                super.onShowSongUpdateList(list);
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        handleSongUpdate(list);
                    }
                });
            }

            @Override
            public void receiveResponse(MessageResponseBean messageResponseBean) {
                super.receiveResponse(messageResponseBean);
                //歌单变化时刷新歌库
                if ("song_addlivesong".equals(messageResponseBean.getT())
                        || "song_deletelivesong".equals(messageResponseBean.getT())
                        || "song_updatelivesong".equals(messageResponseBean.getT())) {
                    RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<MessageResponseBean>() {
                        @Override
                        public void doOnUIThread() {
                            if (null != songViewable) {
                                songViewable.refreshSongMenuList();
                            }
                        }
                    });
                }
            }
        });
    }

    /***
     * 收到直播歌单
     */
    private void applySongCallList(List<SubLiveListBean> songList) {
        if (songList == null) {
            return;
        }
        // Example: a refresh that returns 5 songs leaves 5 rows; a following load-more that
        // returns 3 songs leaves 8 rows.
        if (refreshingCallList) {
            callList.clear();
        }
        callList.addAll(songList);
        // Listeners get the new count even when no viewable is attached.
        updateSongCount();
        if (songViewable == null) {
            return;
        }
        songViewable.hideSongEmptyView();
        songViewable.songListreFreshComplete();
        // An empty page shows the empty view on a refresh and the end-of-list view on a load-more.
        if (refreshingCallList) {
            if (songList.size() == 0) {
                songViewable.showSongEmptyView();
            }
        } else {
            if (songList.size() == 0) {
                songViewable.showSongLastView();
            }
        }
        songViewable.updateCallMenuList();
    }


    /***
     * 更新歌单数量
     */
    private void updateSongCount() {
        int count = 0;
        if (callList != null && callList.size() > 0) {
            for (SubLiveListBean songData : callList) {
                if (songData.getStatus() == 0) {
                    count++;
                }
            }
        }
        if (listeners != null) {
            for (OnSongDataListener listener : listeners) {
                listener.updateSongCount(count);
            }
        }
    }

    /***
     * 收到直播歌库
     */
    private void applySongManageList(List<SubLiveListBean> songManagerlist) {

        // Unlike the call list, a manage-list reply that arrives while no viewable is attached is
        // dropped without changing manageList.
        if (songViewable == null) {
            return;
        }
        songViewable.hideSongManageEmptyView();
        songViewable.songManageRefreshComple();
        // A null reply still ends the refresh indicator but leaves the list as it was.
        if (songManagerlist == null) {
            return;
        }
        if (refreshingManageList) {
            manageList.clear();
            if (songManagerlist.size() == 0) {
                songViewable.showSongManageEmptyView();
            }
        } else {
            if (songManagerlist.size() == 0) {
                songViewable.showSongManageLastview();
            }
        }
        manageList.addAll(songManagerlist);
        songViewable.updateManageMenuList();
    }

    /***
     * 更新
     */
    void handleSongUpdate(List<SubLiveListBean> songUpdateList) {
        if (songUpdateList == null || songUpdateList.isEmpty()) {
            return;
        }
        // Only the first element of the update is used. "add" appends it to the call list; any
        // other status copies the new status onto every row with the same id, and an unmatched id
        // changes nothing.
        if ("add".equals(songUpdateList.get(0).getSong_status())) {
            callList.add(songUpdateList.get(0));
        } else if (callList != null && !callList.isEmpty()) {
            for (int i = 0; i < callList.size(); i++) {
                if (callList.get(i).getId().equals(songUpdateList.get(0).getId())) {
                    callList.get(i).setStatus(songUpdateList.get(0).getStatus());
                }
            }
        }
        updateSongCount();
        if (songViewable == null) {
            return;
        }

        // The empty view is hidden once at least one row exists; this path never shows it.
        if (callList != null && callList.size() > 0) {
            songViewable.hideSongEmptyView();
        }
        songViewable.updateCallMenuList();
    }

    /***
     * 获得直播歌单
     *
     * @param isRefreshing 是否刷新
     */
    public void getsongCalledList(boolean isRefreshing) {
        // Example: with callPage at 3, a refresh requests page 1 and a load-more requests page 4.
        refreshingCallList = isRefreshing;
        if (refreshingCallList) {
            callPage = 1;
        } else {
            callPage++;
        }
        requestSongCallPage(callPage);
    }

    /*
     * 请求直播歌单
     */
    private void requestSongCallPage(int pageIndex) {
        if (businessable == null) {
            return;
        }
        WrapRoomInfo wrapRoomInfo = businessable.getWrapRoomInfo();
        // No request is sent while the activity is finishing or the room id is missing, so no
        // reply comes and the list stays as it is.
        if (activity.isFinishing() || wrapRoomInfo == null
                || wrapRoomInfo.getRoominfoBean() == null
                || TextUtils.isEmpty(wrapRoomInfo.getRoominfoBean().getId())) {
            return;
        }
        if (businessable.getChatSocket() != null) {
            businessable.getChatSocket().getSongCalledList(wrapRoomInfo.getRoominfoBean().getId(), pageIndex);
        }
    }

    /***
     * 获得直播歌库
     * @param isRefreshing 是否刷新
     */
    public void getSongMenuList(boolean isRefreshing) {
        // Works like getsongCalledList, but with the manage-list page counter and refresh flag.
        refreshingManageList = isRefreshing;
        if (refreshingManageList) {
            managePage = 1;
        } else {
            managePage++;
        }
        requestSongMenuPage(managePage);
    }

    /*
     * 请求直播歌库
     */

    private void requestSongMenuPage(int pageIndex) {
        if (businessable == null) {
            return;
        }
        WrapRoomInfo wrapRoomInfo = businessable.getWrapRoomInfo();
        if (activity.isFinishing() || wrapRoomInfo == null
                || wrapRoomInfo.getRoominfoBean() == null
                || TextUtils.isEmpty(wrapRoomInfo.getRoominfoBean().getId())) {
            return;
        }
        if (businessable != null && businessable.getChatSocket() != null) {
            businessable.getChatSocket().getSongList(wrapRoomInfo
                    .getRoominfoBean().getId(), pageIndex);
        }

    }
}
