/*
 * Shows a room's public chat as a full-screen list and decides which incoming messages reach it.
 * The constructor filters the initial messages and hands them to a ChatListAdapter. Each live
 * message then passes through chatNotifyDataSetChanged, a frid check, throttleRollChat and a
 * style-14 ticket step. After that it is either appended to chatMessages and redrawn, or held in
 * pendingMessages while chat is paused, the keyboard forbids refresh, or the list is scrolling.
 * The next append merges the held messages back in.
 */
package cn.v6.garnetro.widgets.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.ChatListAdapter;
import cn.v6.garnetro.adapter.PublicChatListener;
import cn.v6.garnetro.bean.OfficialRoomConfBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.bean.RoommsgBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class FullScreenChatPage extends RelativeLayout {

	public static final long ROOL_CHAT_INTERVAL = 1500; // 聊天滚屏的间隔时长
	public static final long STOP_ROOL_CHAT_INTERVAL = 500; // 停止聊天滚屏的间隔时长
	private static final String TAG = FullScreenChatPage.class.getSimpleName();

	private final RoomActivityBusinessable roomBusiness;

	private long lastChatTimeMillis; // 上一条聊天消息到来的时间点
	private int rollChatCount = 0; // 累计的滚屏聊天数量
	private boolean hasPendingNonRollChat; // 是否还有待处理的非滚屏聊天
	private int roomType; // 房间类型

	private ListView chatListView;
	private ChatListAdapter chatAdapter;
	/**
	 * Messages held while the list may not refresh; capped at 200, and the next appendChatMessage
	 * moves them into chatMessages.
	 */
	private List<RoommsgBean> pendingMessages;
	/**
	 * The list handed to the adapter; edits here appear only after refreshChatList notifies the
	 * adapter.
	 */
	private List<RoommsgBean> chatMessages;

	private boolean pauseChatGift;
	boolean isScrolling;// 是否滚动状态
	boolean notAtTop = false;// 滚到到顶部,重新置为false
	private Activity activity;
	private PublicChatListener chatListener;
	private String frid;

	public void setRoomType(int roomType) {
		this.roomType = roomType;
		if (chatAdapter != null) {
			chatAdapter.setRoomType(roomType);
		}
	}

	public FullScreenChatPage(RoomActivityBusinessable actBusiness, Activity context, List<RoommsgBean> roommsgBeans, String roomID, String frid, PublicChatListener chatListener) {
		super(context);
		// Attaches the layout to this view, so the findViewById in initChatList can find the list;
		// inflation must come first.
		LayoutInflater.from(context).inflate(R.layout.v6_phone_room_full_screen_chat_page, this, true);
		this.roomBusiness = actBusiness;
		this.activity = context;

		this.frid = frid;

		pendingMessages = new ArrayList<>();
		chatMessages = filterChatMessages(roommsgBeans);

		initChatList(chatMessages, roomID, chatListener);
		initScrollListener();
	}

	private void initChatList(List<RoommsgBean> roommsgBeans, String roomID,
			PublicChatListener chatListener) {
		this.chatListener = chatListener;
		chatListView = (ListView) findViewById(R.id.lv_public_chat);
		// roomType is still its default here because setRoomType can only run after construction;
		// setRoomType pushes later values to the adapter.
		chatAdapter = new ChatListAdapter(roomBusiness, roomType, roommsgBeans, activity, roomID, chatListener);
		chatAdapter.setRoomType(roomType);
		chatListView.setAdapter(chatAdapter);
	}

	private void initScrollListener() {
		chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any state other than idle counts as scrolling, and dispatchChatMessage then
				// holds messages instead of appending them.
				isScrolling = scrollState != SCROLL_STATE_IDLE;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {

				if (firstVisibleItem == 0) {
					notAtTop = false;
				} else {
					notAtTop = true;
				}
			}

		});
	}

	/**
	 * 滚动列表到最后一行。
	 */
	public void setSelection() {
		if (chatListView != null) {
			chatListView.setSelection((chatListView.getBottom()));
		}
	}

	/**
	 * 聊天节流控制，返回节流过滤后的消息
	 */
	private RoommsgBean throttleRollChat(RoommsgBean roommsgBean) {
		final long now = System.currentTimeMillis(); // 当前时间点
		final long gap = now - lastChatTimeMillis; // 距离上次聊天时间间距

		// 间隔时长超过 ROOL_CHAT_INTERVAL，则当前条消息不节流
		if (lastChatTimeMillis == 0 || gap > ROOL_CHAT_INTERVAL) {
			if (1 == roommsgBean.getChatStyle() && !hasPendingNonRollChat) {
				roommsgBean.setReleaseRollChat(true);
			}
			recordChatTime(roommsgBean, now);
			return roommsgBean;
		}

		// 滚动聊天，节流控制
		if (1 == roommsgBean.getChatStyle()) {
			// 前面可能会有非滚屏聊天，且间隔时长小于 STOP_ROOL_CHAT_INTERVAL，则不展示该条消息。
			if (hasPendingNonRollChat && gap <= STOP_ROOL_CHAT_INTERVAL) {
				return null;
			}
			hasPendingNonRollChat = false;
			// 记录滚屏聊天数量
			roommsgBean.setRollChat(true);
			// Roll chats do not update lastChatTimeMillis, so the count grows across the whole
			// window; the 51st roll chat in it and every one after is dropped.
			rollChatCount++;
			// 一段时间内限制滚屏聊天的数量
			if (rollChatCount > 50) {
				return null;
			}
		} else {
			// 如果是非滚屏聊天消息，可能滚屏聊天需要停下来
			hasPendingNonRollChat = true;
			recordChatTime(roommsgBean, now);
		}

		return roommsgBean;
	}

	/**
	 * Starts a new throttle window; the message recorded here is marked as not rolling.
	 */
	private void recordChatTime(RoommsgBean roommsgBean, long now) {
		// 重置滚屏的累计数量
		rollChatCount = 0;
		roommsgBean.setRollChat(false);
		lastChatTimeMillis = now;
	}

	/**
	 * 过滤聊天消息
	 */
	private List<RoommsgBean> filterChatMessages(List<RoommsgBean> roommsgBeans) {
		List<RoommsgBean> tempMessages = new ArrayList<RoommsgBean>();
		if (roommsgBeans == null) {
			return tempMessages;
		}
		for (RoommsgBean roommsgBean : roommsgBeans) {
			if (roommsgBean == null) {
				continue;
			}
			String typeId = roommsgBean.getTypeID();
			// Only type ID 102 is kept and restyled; a non-numeric ID makes Integer.parseInt throw
			// NumberFormatException.
			if (!TextUtils.isEmpty(typeId) && 1304 != Integer.parseInt(typeId) && 102 == Integer.parseInt(typeId)) {
				RoommsgBean newRoomMsgBean = LiveRoomChatStyleUtils.chatStyleHandle(roommsgBean);
				if (newRoomMsgBean != null) {
					tempMessages.add(newRoomMsgBean);
				}
			}
		}
		return tempMessages;
	}

	public void chatNotifyDataSetChanged(RoommsgBean roommsgBean) {
		// A null message means redraw only, with nothing added.
		if (roommsgBean == null) {
			refreshChatList();
		} else {
			dispatchChatMessage(roommsgBean);
		}
	}

	private void dispatchChatMessage(RoommsgBean roommsgBean) {
		// 无 frid 或 frid 与当前相同的评论消息，不显示
		if ((13 == roommsgBean.getChatStyle() || 11 == roommsgBean.getChatStyle())
				&& (TextUtils.isEmpty(roommsgBean.getFrid()) || roommsgBean.getFrid().equals(frid))) {
			return;
		}

		RoommsgBean throttledBean = throttleRollChat(roommsgBean);
		if (throttledBean == null) {
			return;
		}

		// Style 14 needs both a ticket name and URL; if the config lacks either, the message is
		// dropped, and with no room info it passes through unchanged.
		if (roommsgBean.getChatStyle() == 14) { //为官方房，需添加门票信息
			WrapRoomInfo roomInfo = null;
			if (null != roomBusiness) {
				roomInfo = roomBusiness.getWrapRoomInfo();
			}
			if (null != roomInfo) {
				OfficialRoomConfBean officialRoomConf = roomInfo.getOfficialRoomConf();
				if (officialRoomConf == null || TextUtils.isEmpty(officialRoomConf.getTicketPropName()) || TextUtils.isEmpty(officialRoomConf.getTicketPropUrl())) {
					return;
				}

				roommsgBean.setContent(officialRoomConf.getTicketPropName());
				roommsgBean.setTicketPropUrl(officialRoomConf.getTicketPropUrl());
			}
		}

		if (pauseChatGift || isKeyboardDisallowChatPageRefresh() || isScrolling) {
			// At 200 held messages the oldest is evicted before adding.
			if (pendingMessages.size() >= 200) {
				pendingMessages.remove(0);
			}
			// 过滤掉滚屏聊天
			if (throttledBean.getChatStyle() != 1) {
				pendingMessages.add(throttledBean);
			}
		} else {
			appendChatMessage(throttledBean);
		}
	}

	private void appendChatMessage(RoommsgBean msgBean) {
		boolean keyboardDisallowChatPageRefresh = isKeyboardDisallowChatPageRefresh();
		if (pauseChatGift && keyboardDisallowChatPageRefresh && isScrolling) {
			return;
		}
		if (msgBean == null) {
			refreshChatList();
			return;
		}

		int pendingSize = pendingMessages.size();
		// Drops one oldest message for each held message, so merging 3 held messages first removes
		// the 3 oldest.
		while (pendingSize-- > 0 && chatMessages.size() > 0) {
			chatMessages.remove(0);
		}

		if (pendingMessages.size() > 0) {
			chatMessages.addAll(pendingMessages);
			pendingMessages.clear();
		}

		// 移除第一条消息
		if (chatMessages.size() >= 200) {
			chatMessages.remove(0);
		}

		// 如果之前的聊天消息是滚屏聊天，则替换原消息
		if (1 == msgBean.getChatStyle() && notAtTop) {
			if (msgBean.isRollChat()) {
				// A new roll chat replaces a trailing roll chat, so consecutive roll chats occupy
				// one row.
				if (isLastMessageRollChat()) {
					int lastIndex = chatMessages.size() - 1;
					chatMessages.remove(lastIndex);
					chatMessages.add(msgBean);
				} else {
					chatMessages.add(msgBean);
				}
			} else {
				// 刚发出聊天的最后一条消息如果是滚屏聊天，被限制发出后又可以发出了，则转化成滚屏聊天。
				if (msgBean.isReleaseRollChat() && isLastMessageRollChat()) {
					msgBean.setRollChat(true);
				}
				chatMessages.add(msgBean);
			}
		} else {
			chatMessages.add(msgBean);
		}

		refreshChatList();
	}

	private boolean isLastMessageRollChat() {
		return chatMessages.size() > 0 && chatMessages.get(chatMessages.size() - 1).isRollChat();
	}

	/**
	 * 刷新聊天消息列表
	 */
	private void refreshChatList() {
		chatAdapter.notifyDataSetChanged();
		setSelection();
	}

	public void pauseChat() {
		// Room types 1, 2 and 3 keep chat flowing; every other type pauses it.
		switch (roomType) {
		case 0:
		case 4:
		case 5:
		case 7:
			pauseChatGift = true;
			break;
		case 1:
		case 2:
		case 3:
			pauseChatGift = false;
			break;
		default:
			pauseChatGift = true;
			break;
		}
	}

	public void resumeChat() {
		pauseChatGift = false;
	}

	public boolean isPauseChatGift() {
		return pauseChatGift;
	}

	public void setPauseChatGift(boolean pauseChatGift) {
		this.pauseChatGift = pauseChatGift;
	}

	public boolean isKeyboardDisallowChatPageRefresh() {
		// With no listener, the keyboard never blocks refresh.
		if (chatListener != null) {
			return chatListener.isKeyboardDisallow();
		}
		return false;
	}
}
