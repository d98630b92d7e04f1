/*
 * Builds a settings panel with a back button and a switch that controls whether private chat is
 * received. The switch's starting state comes from the presenter's isCanPrivateChat. Flipping it
 * stores "0" (checked) or "1" (unchecked) in permissionMode and sends that value over the room's
 * chat socket. setRoomActivityBusinessable registers the socket listener: on success it copies
 * permissionMode into the presenter, and on error it shows the error content in a dialog on the UI
 * thread. setRoomActivityBusinessable must be called before the switch is toggled, because the
 * change listener reads that field.
 */
package cn.v6.garnetro.ui.view.privatechat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.presenter.PrivateChatPresenter;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.socket.chat.PrivateChatPermissionListener;
import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.widgets.phone.switchbutton.SwitchButton;

public class PrivateChatSettingView extends FrameLayout {

    /**
     * Holds the last mode sent from the switch; the success callback copies whatever value is here
     * when the reply arrives into the presenter.
     */
    private String permissionMode;
    private RoomActivityBusinessable roomActivityBusinessable;
    private OnBackClickListener onBackClickListener;
    private PrivateChatPresenter privateChatPresenter;

    public PrivateChatSettingView(@NonNull Context context, PrivateChatPresenter privateChatPresenter) {
        super(context);
        this.privateChatPresenter = privateChatPresenter;
        //默认是可接收悄悄话
        permissionMode = "0";
        LayoutInflater.from(context).inflate(R.layout.view_private_chat_setting, this, true);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        SwitchButton switch_receive_message = (SwitchButton) findViewById(R.id.switch_receive_message);
        // setChecked runs before the change listener is attached, so setting the starting state
        // sends nothing to the socket.
        if (this.privateChatPresenter.isCanPrivateChat()) {
            switch_receive_message.setChecked(true);
        } else {
            switch_receive_message.setChecked(false);
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClick();
                }
            }
        });
        switch_receive_message.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                ChatMsgSocket chatSocket = roomActivityBusinessable.getChatSocket();
                // The mode is stored even when there is no socket; in that case nothing is sent
                // and no success callback updates the presenter.
                permissionMode = checked ? "0" : "1";
                if (chatSocket != null) {
                    chatSocket.sendPrivateChatPermission(permissionMode);
                }
            }
        });

        // Created with the view's context and used only by showDialog.
        dialogUtils = new DialogUtils(context);
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    private DialogUtils dialogUtils;


    public void setRoomActivityBusinessable(RoomActivityBusinessable roomActivityBusinessable) {
        this.roomActivityBusinessable = roomActivityBusinessable;
        // The listener is attached only if a socket exists at this moment; a socket obtained later
        // gets no listener from here.
        ChatMsgSocket chatSocket = this.roomActivityBusinessable.getChatSocket();
        if (chatSocket != null) {
            chatSocket.setPrivateChatPermissionListener(new PrivateChatPermissionListener() {

                @Override
                public void onPrivateChatPermissionSuccess() {
                    privateChatPresenter.setPermissionMode(permissionMode);
                }

                @Override
                public void onPrivateChatPermissionError(final ErrorBean bean) {
                    // Showing the dialog is moved to the UI thread through RxSchedulersUtil; the
                    // success path only updates the presenter and needs no switch.
                    RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                        @Override
                        public void doOnUIThread() {
                            showDialog(bean.getContent());
                        }
                    });
                }
            });
        }
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    private void showDialog(String msg) {
        dialogUtils.createDiaglog(msg).show();
    }
}
