/*
 * Builds the private chat conversation list in code: a header row with a title and a settings
 * text, above a ListView that fills the rest of the height. notifyDataSetChanged reads rows from
 * the presenter according to its display mode. It rebuilds the adapter's texts together with a
 * parallel list of conversation uids, so a tapped row index maps to the uid handed to the item
 * listener. Both listeners are optional, and taps while one is unset do nothing.
 */
package cn.v6.garnetro.ui.view.privatechat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.bean.PrivateChatMessageBean;
import cn.v6.garnetro.bean.RoominfoBean;
import cn.v6.garnetro.presenter.PrivateChatPresenter;
import cn.v6.garnetro.v6library.bean.RoommsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 1 of the room's private chat panel: the conversations (standard mode: one row per user
 * with unread count; tile mode: every message in order) and a settings entry.
 */
public class PrivateChatListView extends LinearLayout {

    private final PrivateChatPresenter presenter;
    private final ArrayAdapter<String> adapter;
    /**
     * Holds the uid of each adapter row at the same index; it must be cleared and filled in step
     * with the adapter or a click would open the wrong conversation.
     */
    private final List<String> rowUids = new ArrayList<>();
    private final TextView titleView;
    private OnItemClickListener itemClickListener;
    private OnSettingClickListener settingClickListener;

    public PrivateChatListView(Context context, PrivateChatPresenter presenter) {
        super(context);
        this.presenter = presenter;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(24, 16, 24, 16);
        titleView = new TextView(context);
        titleView.setText("私聊");
        // Zero width with weight 1 makes the title take all spare width, pushing the settings text
        // to the right end.
        header.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView setting = new TextView(context);
        setting.setText("设置");
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settingClickListener != null) {
                    settingClickListener.onSettingClick();
                }
            }
        });
        header.addView(setting);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check keeps a click on a row with no matching uid from throwing.
                if (itemClickListener != null && position < rowUids.size()) {
                    itemClickListener.onItemClick(rowUids.get(position));
                }
            }
        });
        // Zero height with weight 1 lets the list take whatever height the header leaves.
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Fills the list at once, so the presenter must already answer getDisplayMode and its list
        // getters when the view is built.
        notifyDataSetChanged();
    }

    /** The panel is titled with the room it belongs to. */
    public void setRoomInfoBean(RoominfoBean roominfoBean) {
        titleView.setText("私聊 - " + roominfoBean.getAlias());
    }

    public void notifyDataSetChanged() {
        adapter.clear();
        rowUids.clear();
        if (presenter.getDisplayMode() == PrivateChatPresenter.MODE_TILE) {
            for (RoommsgBean msg : presenter.getTileMsgList()) {
                // Tile mode gives one row per message, and the presenter maps each message to its
                // conversation's uid, so several rows may share a uid.
                rowUids.add(presenter.getConversationUid(msg));
                adapter.add(msg.getFrom() + "：" + msg.getContent());
            }
        } else {
            for (PrivateChatMessageBean conversation : presenter.getStandardMsgList()) {
                rowUids.add(conversation.getUid());
                int unread = conversation.getUnreadCount();
                // The unread count shows in full-width parentheses only when above zero: nickname
                // "Amy" with 3 unread reads "Amy（3）", and with 0 just "Amy".
                adapter.add(conversation.getNickname() + (unread > 0 ? "（" + unread + "）" : ""));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnSettingClickListener(OnSettingClickListener listener) {
        this.settingClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String uid);
    }

    public interface OnSettingClickListener {
        void onSettingClick();
    }
}
