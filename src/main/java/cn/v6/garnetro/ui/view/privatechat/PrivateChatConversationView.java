/*
 * Builds its layout in code: a header with a back text and the user's name, a list of the
 * conversation's messages, and a text line that asks the CallBack to open the input dialog.
 * Messages come from PrivateChatPresenter by uid; showConversationList picks the user and marks
 * the conversation read, and every refresh clears the list and rebuilds it from the presenter, one
 * "sender：content" line per message. Taps on back, name and input line only go to the CallBack, so
 * nothing happens until setCallBackListener is called.
 */
package cn.v6.garnetro.ui.view.privatechat;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.bean.PrivateChatMessageBean;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.presenter.PrivateChatPresenter;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.v6library.bean.RoommsgBean;

import java.util.ArrayList;

/**
 * Page 3 of the room's private chat panel: the messages with one user, a back button, the user's
 * name (opens the user card) and an input line that opens the input dialog.
 */
public class PrivateChatConversationView extends LinearLayout {

    private final PrivateChatPresenter presenter;
    private final ArrayAdapter<String> adapter;
    private final TextView nameView;
    private final TextView editView;
    /**
     * Conversation key; null reads as empty through getUid, and showConversationList may replace
     * it.
     */
    private String uid;
    /**
     * Last user passed to showConversationList, handed back to the CallBack when the input line is
     * tapped; may be null.
     */
    private UserInfoBean userInfoBean;
    private CallBack callBack;

    public PrivateChatConversationView(Context context, String uid, PrivateChatPresenter presenter) {
        super(context);
        this.uid = uid;
        this.presenter = presenter;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // These padding values are in pixels, not dp.
        header.setPadding(24, 16, 24, 16);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClickBack();
                }
            }
        });
        header.addView(back);
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current uid at tap time, so the card follows a later
                // showConversationList; an empty uid is ignored.
                if (callBack != null && !TextUtils.isEmpty(PrivateChatConversationView.this.uid)) {
                    callBack.onClickUserInfo(PrivateChatConversationView.this.uid);
                }
            }
        });
        header.addView(nameView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(context);
        // Always-scroll transcript mode keeps the newest message in view as lines are added.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // A plain TextView, not an input: it shows a draft or the hint and, when tapped, passes
        // false and the current user to the CallBack.
        editView = new TextView(context);
        editView.setHint("说点什么吧...");
        editView.setPadding(24, 20, 24, 20);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClick(false, userInfoBean);
                }
            }
        });
        addView(editView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    /** Opens the conversation with this user and marks it read. */
    public void showConversationList(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        if (userInfoBean != null) {
            // A null bean keeps the uid given to the constructor.
            uid = userInfoBean.getUid();
        }
        PrivateChatMessageBean conversation = presenter.getPrivateChatMessage(getUid());
        if (conversation != null) {
            // Marks read before the list is rebuilt; a stored conversation's nickname wins over
            // the bean's uname.
            conversation.readAllMessages();
            nameView.setText(conversation.getNickname());
        } else if (userInfoBean != null) {
            nameView.setText(userInfoBean.getUname());
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Clears first, so a missing conversation or message list leaves the list empty rather
        // than stale.
        adapter.clear();
        PrivateChatMessageBean conversation = presenter.getPrivateChatMessage(getUid());
        if (conversation == null || conversation.getMsgList() == null) {
            return;
        }
        for (RoommsgBean msg : conversation.getMsgList()) {
            // Each add also refreshes the ListView, as ArrayAdapter notifies on change by default.
            adapter.add(msg.getFrom() + "：" + msg.getContent());
        }
    }

    /** A new message; shown when it belongs to this conversation. */
    public void notifyDataSetChanged(@Nullable RoommsgBean msg) {
        // A null message forces a full refresh; otherwise only messages the presenter maps to this
        // uid trigger one.
        if (msg == null || getUid().equals(presenter.getConversationUid(msg))) {
            notifyDataSetChanged();
        }
    }

    /** Draft text kept between the inline line and the input dialog. */
    public void setEditTextContent(String content) {
        editView.setText(content);
    }

    public void setEditInVisibility(int visibility) {
        editView.setVisibility(visibility);
    }

    public interface CallBack {
        void onClick(boolean isShouldShowPopMenu, UserInfoBean userInfoBean);

        void onClickBack();

        void onClickUserInfo(String uid);

        @Nullable
        ChatMsgSocket getChatSocket();

        void onSendChat(UserInfoBean userInfoBean);
    }
}
