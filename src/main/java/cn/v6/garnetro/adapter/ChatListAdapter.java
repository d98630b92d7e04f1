/*
 * Shows a room's chat messages as one styled text row per RoommsgBean, and acts as the
 * OnPublicChatStyleListener given to its RoomChatStyleHandler. getView reuses rows through a
 * ViewHolder kept in the view's tag. It then sets a whole-row click handler chosen by the
 * message's chat style and passes the text view and bean to the handler for styling. Through the
 * listener interface, the adapter gives the handler clickable spans, the room type, the uid and
 * the keyboard state. Most user actions are forwarded to the PublicChatListener or the
 * RoomActivityBusinessable.
 */
package cn.v6.garnetro.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.common.room.livechatstyle.RoomChatStyleHandler;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.listener.SetClickableSpanListener;
import cn.v6.garnetro.utils.phone.GameClickListenerUtil;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.DraweeTextView;

import java.util.List;

public class ChatListAdapter extends BaseAdapter implements OnPublicChatStyleListener {
	
	/**
	 * Used only by the room-link span. When it is null, tapping that span does nothing.
	 */
	final RoomActivityBusinessable roomActivityBusinessable;
	/**
	 * Held by reference, not copied, so the caller's edits to this list appear after a
	 * notifyDataSetChanged. A null list makes getCount report zero rows.
	 */
	private List<RoommsgBean> messages;
	Activity activity;
	PublicChatListener chatListener;
	/**
	 * Compared with the logged-in uid in onTypeClick(String) and returned by getUid. It is
	 * separate from the uid argument each span receives.
	 */
	String uid;
	private LayoutInflater inflater;
	private int roomType;

	private RoomChatStyleHandler styleHandler;

	public ChatListAdapter(RoomActivityBusinessable roomActivityBusinessable, int roomType, List<RoommsgBean> messages, Activity activity, String uid, PublicChatListener chatListener) {
		this.roomActivityBusinessable = roomActivityBusinessable;
		this.messages = messages;
		this.activity = activity;
		this.roomType = roomType;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.uid = uid;
		this.chatListener = chatListener;
		// Created last, so every field the listener methods return is already assigned when the
		// handler receives this adapter.
		styleHandler = new RoomChatStyleHandler(this);
	}

	@Override
	public int getCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when messages are inserted or
		// removed.
		return position;
	}

	/**
	 * Kept as a field rather than a local, and overwritten at the start of each getView call
	 * before it is used.
	 */
	private ViewHolder viewHolder;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
            // Inflated with a null parent, so the row root's XML layout params are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.phone_room_chat_item_text_full_screen, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (DraweeTextView) convertView.findViewById(R.id.phone_room_chat_item_tv);
            convertView.setTag(viewHolder);
		} else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

		final RoommsgBean bean = messages.get(position);
		// The position is written onto the bean on every bind, so code that receives the bean can
		// read the row it currently occupies.
		bean.setPosition(position);
		// A new listener is made on each bind and closes over this bean. It replaces whatever
		// listener a recycled row held for its previous message.
		viewHolder.textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Styles 11 and 13 open the enter-room dialog for the bean's frid with an empty
				// extra, but only when frid is non-empty. Style 12 triggers sharing, and any other
				// style ignores the tap.
				switch (bean.getChatStyle()) {
					case 11:
					case 13:
						if(!TextUtils.isEmpty(bean.getFrid())){
							if(chatListener!=null){
								chatListener.onShowEnterRoomDialog(bean.getFrid(), "");
							}
						}
						break;
					case 12:
						if(chatListener!=null){
							chatListener.onClickableShareItem();
						}
						break;
				}
			}
		});
		styleHandler.processBean(viewHolder.textView, bean);
		return convertView;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	@Override
	public int getRoomType() {
		return roomType;
	}

	private static class ViewHolder {

		public DraweeTextView textView;

	}


	@Override
	public boolean isInputShow() {
		// Reports the listener's keyboard state, or false when no listener is set.
		if(chatListener!=null){
			return chatListener.getKeyBoradState();
		}
		return false;
	}

	@Override
	public ClickableSpan onTypeClick(final String frid, final String extra) {
		return new ClickableSpan() {

			@Override
			public void onClick(@NonNull View view) {
				// A tap that FastDoubleClickUtil flags as too quick is dropped, so one burst of
				// taps opens the dialog once.
				if (FastDoubleClickUtil.isFastDoubleClick()) {
					return;
				}
				if(roomActivityBusinessable!=null){
					roomActivityBusinessable.showEnterRoomDialog(frid, extra);
					// The source of the room entry is recorded only when the dialog was actually
					// requested.
					StatisticValue.getInstance().setFromRoomPageModule("room", "hyperlink");
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint paint) {
				// The link is drawn white with no underline, replacing ClickableSpan's default
				// link colour and underline.
				paint.setColor(ContextCompat.getColor(ContextHolder.getContext(),R.color.white));
				paint.setUnderlineText(false);
			}
		};
	}

	@Override
	public ClickableSpan onTypeClick(final String uid) {
		return new ClickableSpan() {

			@Override
			public void onClick(View arg0) {
				if (FastDoubleClickUtil.isFastDoubleClick()) {
					return;
				}
				// This checks the adapter's uid field, not the span's uid argument. When the field
				// is non-empty and equals the logged-in uid, the tap is ignored. Otherwise the
				// span's uid goes to startEventActivity with an empty extra.
				if(!TextUtils.isEmpty(ChatListAdapter.this.uid)&&ChatListAdapter.this.uid.equals(UserInfoUtils.getLoginUID())){
					return;
				}
				GameClickListenerUtil.startEventActivity(activity, uid, "");
			}
			@Override
			public void updateDrawState(TextPaint textPaint) {
				textPaint.setColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.white));
				textPaint.setUnderlineText(false);
			}
		};
	}

	@Override
	public String getUid() {
		return uid;
	}

	/**
	 * Created once per adapter and returned by getSetClickableSpanListener. It forwards calls to
	 * chatListener and drops them when none is set.
	 */
	private SetClickableSpanListener clickableSpanListener = new SetClickableSpanListener() {
		@Override
		public void setClickableSpan(UserInfoBean userinfo, String UC) {
			if(chatListener!=null){
				chatListener.onSetClickableSpan(userinfo, UC);
			}
		}
	};

	@Override
	public SetClickableSpanListener getSetClickableSpanListener() {
		return clickableSpanListener;
	}

}
