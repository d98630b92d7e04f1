/*
 * A title bar for one kind of radio room that shows the room name, channel id and online count,
 * plus favourite, close and tips buttons. It must be built with an Activity context, and init must
 * be given the room-level business object before the room data can be read. The favourite state
 * flows one way: a click asks the presenter to add or remove the room, and the icon only changes
 * when a FavoriteEvent reaches the observer attached in the constructor. Clicks on the title,
 * tips, close and online controls are passed to an optional title listener. The observer stays
 * attached until onDestoryView is called.
 */
package cn.v6.garnetro.widgets.radioroom;

import cn.v6.garnetro.event.RadioRankChangedEvent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;
import cn.v6.garnetro.presenter.radio.RoomFavoriteOperPresenter;
import cn.v6.garnetro.socket.ChatSocketCallBackImpl;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.ui.view.RoomTitleView;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.FavoriteEvent;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * <pre>
 *     desc  : title only for RadioNewPersonRoom
 * </pre>
 */
public class RadioNewPersonRoomTitle extends RelativeLayout implements View.OnClickListener {

    private RoomFragmentBusinessable fragmentBusiness;

    private RoomActivityBusinessable activityBusiness;
    WrapRoomInfo roomInfo;

    private ImageView favoriteView;
    private ImageView closeView;
    private ImageView tipsView;
    private TextView aliasText;
    private TextView channelIdText;
    private TextView onlineText;
    /**
     * Stored by setRoomTips and passed to the listener when the tips icon is clicked.
     */
    private String roomTips;

    /**
     * Stays null until the chat socket delivers its first user list after setSocketListener.
     */
    protected String mUserListTm;//用户列表更新时间

    private RoomTitleView.OnCliclTitleViewListener titleListener;

    private RoomFavoriteOperPresenter favoritePresenter;

    private EventObserver favoriteObserver;

    private Activity activity;

    private int roomType;
    private boolean initialized = false;

    public RadioNewPersonRoomTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This cast throws ClassCastException if the view is inflated or built with a context that
        // is not an Activity.
        activity = (Activity) context;
        initViews();
        favoritePresenter = new RoomFavoriteOperPresenter();
        registerFavoriteObserver();
    }

    public RadioNewPersonRoomTitle(Context context) {
        super(context);
        activity = (Activity) context;
        initViews();
        favoritePresenter = new RoomFavoriteOperPresenter();
        registerFavoriteObserver();
    }

    /**
     * activityBusiness must be non-null, because refreshRoomInfo calls it straight away.
     */
    public void init(int roomType, RoomFragmentBusinessable fragmentBusiness, RoomActivityBusinessable activityBusiness) {
        this.initialized = false;
        this.roomType = roomType;
        this.fragmentBusiness = fragmentBusiness;
        this.activityBusiness = activityBusiness;
        refreshRoomInfo();
    }

    public void setOnCliclTitleViewListener(RoomTitleView.OnCliclTitleViewListener titleListener) {
        this.titleListener = titleListener;
    }

    private void initViews() {
        LayoutInflater.from(activity).inflate(R.layout.room_include_top_new_titlebar, this, true);
        aliasText = (TextView) findViewById(R.id.tv_title_bar_room_alias);
        favoriteView = (ImageView) findViewById(R.id.iv_title_bar_room_favorite);
        closeView = (ImageView) findViewById(R.id.iv_title_bar_room_close);
        tipsView = (ImageView) findViewById(R.id.iv_title_bar_room_tips);
        channelIdText = (TextView) findViewById(R.id.tv_channel_id);
        onlineText = (TextView) findViewById(R.id.tv_online);
        favoriteView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        onlineText.setOnClickListener(this);
        tipsView.setOnClickListener(this);
    }

    public ImageView getTipsView() {
        return tipsView;
    }

    /**
     * 设置在线人数
     */
    public void setOnlineAndChatNum(String onlineNum, String chatOnline) {
        if (onlineText != null) {
            // Puts the count on its own line above the online label. The chatOnline argument is
            // not shown.
            onlineText.setText(onlineNum + "\n在线");
        }
    }

    public void setRoomTitle(String title) {
        // A null title leaves the previous text in place, while an empty string clears it.
        if (aliasText != null && title != null) {
            aliasText.setText(title);
        }
    }

    public void setChannelId(String channelId) {
        // A null or empty id keeps the id already shown.
        if (channelIdText != null && !TextUtils.isEmpty(channelId)) {
            channelIdText.setText(channelId);
        }
    }

    /**
     * This title has no rank view, so a charm or contribution rank change leaves it as it is.
     */
    public void refreshRank(RadioRankChangedEvent event) {
    }

    public void setRoomTips(String tips) {
        this.roomTips = tips;
    }

    private void registerFavoriteObserver() {
        if (favoriteObserver == null) {
            favoriteObserver = new EventObserver() {
                @Override
                public void onEventChange(Object value, String key) {
                    if (value instanceof FavoriteEvent) {
                        FavoriteEvent favoriteEvent = (FavoriteEvent) value;
                        // Key "add" marks the room as collected, and any other key marks it as not
                        // collected. The change happens only when the operation reports success
                        // and room info has been loaded.
                        if ("add".equals(key)) {
                            if (favoriteEvent.isOperStatus() && roomInfo != null) {
                                roomInfo.setIsCollection("1");
                                updateFavoriteIcon();
                            }
                        } else {
                            if (favoriteEvent.isOperStatus() && roomInfo != null) {
                                roomInfo.setIsCollection("0");
                                updateFavoriteIcon();
                            }
                        }
                        // The message is shown whether the operation succeeded or not.
                        ToastUtils.showToast(favoriteEvent.getMsg());
                    }
                }
            };
        }
        // Runs only from the constructors, so each instance attaches its single observer once.
        EventManager.getDefault().attach(favoriteObserver, FavoriteEvent.class);
    }

    private void unregisterFavoriteObserver() {
        EventManager.getDefault().detach(favoriteObserver, FavoriteEvent.class);
    }

    private void refreshRoomInfo() {
        // Calling this with a null activityBusiness throws, so it is only reached through init.
        if (activityBusiness.getWrapRoomInfo() == null) {
            return;
        }
        roomInfo = activityBusiness.getWrapRoomInfo();
        if (roomInfo == null) {
            return;
        }
        updateTitleTexts();
        updateFavoriteIcon();
    }

    private void updateTitleTexts() {
        // Rooms that have channel info show the channel title and the online count. Other rooms
        // show the room alias and hide the count.
        if (roomInfo.getRoominfoBean().getChannel_info() != null) {
            aliasText.setText(roomInfo.getRoominfoBean().getChannel_info().getTitle());
            onlineText.setVisibility(VISIBLE);
        } else {
            aliasText.setText(roomInfo.getRoominfoBean().getAlias());
            onlineText.setVisibility(GONE);
        }
    }

    final void updateFavoriteIcon() {
        // Only the string "1" counts as collected; null or any other value shows the default icon.
        // roomInfo must already be set, which every caller checks.
        if ("1".equals(roomInfo.getIsCollection())) {
            favoriteView.setImageResource(R.drawable.icon_room_title_bar_favorite_press);
        } else {
            favoriteView.setImageResource(R.drawable.icon_room_title_bar_favorite_default);
        }
    }

    public void onDestoryView() {
        // Must be called when the room view is torn down; otherwise the shared EventManager keeps
        // a reference to this view.
        unregisterFavoriteObserver();
    }


    /**
     * 监听在线用户列表消息，记录其更新时间
     */
    public void setSocketListener() {
        // Returns silently if init has not run yet.
        if (activityBusiness == null) {
            return;
        }

        ChatMsgSocket socket = activityBusiness.getChatSocket();
        if (socket != null) {
            // Each call adds another callback to the socket, and every one of them writes the
            // latest update time into the same field.
            socket.addChatMsgSocketCallBack(new ChatSocketCallBackImpl() {

                @Override
                public void onReceiveChatList(String tm) {
                    mUserListTm = tm;
                }
            });
        }
    }

    public String getLastUpadateTime() {
        return mUserListTm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_container:
                if (titleListener != null) {
                    titleListener.onClickTitle();
                }
                break;
            case R.id.iv_title_bar_room_tips:
                if (titleListener != null) {
                    titleListener.onClickTips(roomTips);
                }
                break;
            case R.id.iv_title_bar_room_close:
                if (titleListener != null) {
                    titleListener.onClose();
                }
                break;
            case R.id.iv_title_bar_room_favorite:
                if (roomInfo == null) {
                    break;
                }
                // The icon is not changed here. It updates only when the resulting FavoriteEvent
                // reports success.
                if ("1".equals(roomInfo.getIsCollection())) {
                    favoritePresenter.delFavorite(roomInfo.getRoominfoBean().getId());
                } else {
                    favoritePresenter.addFavorite(roomInfo.getRoominfoBean().getId());
                }
                break;
            case R.id.tv_online:
                if (titleListener != null) {
                    titleListener.onClickOnline();
                }
                break;
            default:
                break;
        }
    }
}
