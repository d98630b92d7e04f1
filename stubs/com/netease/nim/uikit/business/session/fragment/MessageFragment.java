// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The message panel of a session: the stored messages of the session (custom attachments shown
 * with the view holder registered in NimUIKit, text as plain rows), the plugin buttons of the
 * customization and a text input that sends through MsgService. Arguments: "account", "type"
 * (SessionTypeEnum), "customization"; they are read when the activity is created, since the
 * hosting screen sets them after the layout inflated this fragment.
 */
public class MessageFragment extends Fragment {
    private static final String TAG = "MessageFragment";

    private String account;
    private SessionTypeEnum sessionType;
    private RecyclerView recyclerView;
    private LinearLayout actionBar;
    private EditText input;
    private final MsgAdapter adapter = new MsgAdapter();
    private Object orderHeader;

    private final Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            reload();
        }
    };

    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            reload();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        actionBar = new LinearLayout(inflater.getContext());
        root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        input = new EditText(inflater.getContext());
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NimCore.get().observeReceiveMessage(receiveObserver, true);
        NimCore.get().observeMsgStatus(statusObserver, true);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            account = args.getString("account");
            sessionType = (SessionTypeEnum) args.getSerializable("type");
            showActions((SessionCustomization) args.getSerializable("customization"));
        }
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onDestroyView() {
        NimCore.get().observeReceiveMessage(receiveObserver, false);
        NimCore.get().observeMsgStatus(statusObserver, false);
        super.onDestroyView();
    }

    /** The order header data of the hosting screen; the screen draws the header itself. */
    public void onRefreshOrderHeader(Object conversation) {
        orderHeader = conversation;
    }

    /**
     * The plugin buttons sit in a row that is always visible. The UIKit's input panel instead
     * keeps its plugins in a panel that opens from the input bar.
     */
    private void showActions(SessionCustomization customization) {
        actionBar.removeAllViews();
        if (customization == null || customization.actions == null) {
            return;
        }
        for (final BaseAction action : customization.actions) {
            Button b = new Button(actionBar.getContext());
            b.setText(action.getTitle());
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionBar.addView(b);
        }
    }

    /**
     * Only trimmed text can be sent from this panel. The UIKit's input panel also offers emoji and
     * recorded voice messages.
     */
    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text) || account == null || sessionType == null) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(account, sessionType, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
    }

    /**
     * The whole stored history is re-read and redrawn on every event or resume. The UIKit's
     * message list instead loads history in pages as the user scrolls up and inserts new messages
     * one by one.
     */
    private void reload() {
        if (account == null || recyclerView == null) {
            return;
        }
        adapter.items.clear();
        adapter.items.addAll(NimCore.get().queryHistory(account, sessionType));
        adapter.notifyDataSetChanged();
        if (!adapter.items.isEmpty()) {
            recyclerView.scrollToPosition(adapter.items.size() - 1);
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase msgHolder;

        Holder(View itemView, MsgViewHolderBase msgHolder) {
            super(itemView);
            this.msgHolder = msgHolder;
        }
    }

    /** View type 0 is a plain text row; other types index the registered view holder classes. */
    private static class MsgAdapter extends BaseMultiItemFetchLoadAdapter {
        final List<IMMessage> items = new ArrayList<>();
        private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            Class<? extends MsgViewHolderBase> vh = NimUIKit.getMsgItemViewHolder(items.get(position).getAttachment());
            if (vh == null) {
                return 0;
            }
            int i = types.indexOf(vh);
            if (i < 0) {
                types.add(vh);
                i = types.size() - 1;
            }
            return i + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType > 0) {
                try {
                    MsgViewHolderBase h = types.get(viewType - 1).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
                    return new Holder(h.inflate(parent), h);
                } catch (Exception e) {
                    Log.e(TAG, "view holder " + types.get(viewType - 1).getName() + " failed", e);
                }
            }
            TextView tv = new TextView(parent.getContext());
            tv.setPadding(24, 12, 24, 12);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(tv, null);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IMMessage m = items.get(position);
            Holder h = (Holder) holder;
            if (h.msgHolder != null) {
                h.msgHolder.convert(m);
                return;
            }
            TextView tv = (TextView) h.itemView;
            boolean mine = m.getFromAccount() != null && m.getFromAccount().equals(NimCore.get().getAccount());
            tv.setGravity(mine ? Gravity.END : Gravity.START);
            tv.setText(m.getContent() != null ? m.getContent() : "");
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
