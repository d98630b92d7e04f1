package cn.v6.garnetro.ui.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.NoShowAttachment;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

/**
 * One-to-one voice chat: calling, being called and the running chat. The signalling goes over
 * NIM custom notifications (NoShowAttachment msg ids): 301 call, 400 caller cancelled, 500
 * accepted, 600 refused, 800 hung up; RMainActivity routes the other side's replies here.
 * Types: 1 outgoing call, 2 incoming call (with channel), 3 back to a running chat (chatTime =
 * its start, elapsed-realtime millis).
 */
public class WaitConnectActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final int TYPE_CALL = 1;
    public static final int TYPE_CALLED = 2;
    public static final int TYPE_CHATTING = 3;

    private static final String KEY_TYPE = "type";
    private static final String KEY_TARGET = "targetId";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_CHAT_TIME = "chatTime";

    private TextView stateView;
    private View acceptView;
    private View minimizeView;
    private final Handler handler = new Handler();

    private String targetId;
    private String channel;
    private boolean connected;
    private long chatStart;

    public static void startSelf(int type, String targetId, String channel, long chatTime) {
        start(type, targetId, channel, chatTime, 0);
    }

    public static void startSelfForNewTask(int type, String targetId, String channel, long chatTime) {
        start(type, targetId, channel, chatTime, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private static void start(int type, String targetId, String channel, long chatTime, int flags) {
        Context context = ContextHolder.getContext();
        Intent intent = new Intent(context, WaitConnectActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_TARGET, targetId);
        intent.putExtra(KEY_CHANNEL, channel);
        intent.putExtra(KEY_CHAT_TIME, chatTime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_connect);
        stateView = (TextView) findViewById(R.id.tv_wait_connect_state);
        acceptView = findViewById(R.id.tv_wait_connect_accept);
        minimizeView = findViewById(R.id.iv_wait_connect_minimize);
        acceptView.setOnClickListener(this);
        minimizeView.setOnClickListener(this);
        findViewById(R.id.tv_wait_connect_hangup).setOnClickListener(this);

        int type = getIntent().getIntExtra(KEY_TYPE, TYPE_CALL);
        targetId = getIntent().getStringExtra(KEY_TARGET);
        channel = getIntent().getStringExtra(KEY_CHANNEL);
        ((TextView) findViewById(R.id.tv_wait_connect_name)).setText(targetId);

        minimizeView.setVisibility(View.GONE);
        if (type == TYPE_CALLED) {
            stateView.setText("邀请你语音聊天");
            acceptView.setVisibility(View.VISIBLE);
        } else if (type == TYPE_CHATTING) {
            acceptView.setVisibility(View.GONE);
            onConnected(getIntent().getLongExtra(KEY_CHAT_TIME, SystemClock.elapsedRealtime()));
        } else {
            acceptView.setVisibility(View.GONE);
            channel = UserInfoUtils.getLoginUID() + "_" + System.currentTimeMillis();
            stateView.setText("等待对方接听...");
            send(301);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_wait_connect_accept) {
            send(500);
            acceptView.setVisibility(View.GONE);
            onConnected(SystemClock.elapsedRealtime());
        } else if (id == R.id.tv_wait_connect_hangup) {
            if (connected) {
                send(800);
            } else if (acceptView.getVisibility() == View.VISIBLE) {
                send(600);
            } else {
                send(400);
            }
            finish();
        } else if (id == R.id.iv_wait_connect_minimize) {
            if (FloatChatViewManager.isCanShowFloatView()) {
                FloatChatViewManager.showFloatView(targetId, chatStart);
                finish();
            }
        }
    }

    /**
     * The called side accepted the call.
     */
    public void onOtherAgree() {
        onConnected(SystemClock.elapsedRealtime());
    }

    private void onConnected(long startTime) {
        connected = true;
        chatStart = startTime;
        minimizeView.setVisibility(View.VISIBLE);
        handler.post(timer);
    }

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - chatStart) / 1000;
            stateView.setText(String.format("通话中 %02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    private void send(int msgId) {
        NoShowAttachment attachment = new NoShowAttachment();
        attachment.setChannel(channel);
        attachment.setMsgId(msgId);
        attachment.setSenderId(UserInfoUtils.getLoginUID());
        attachment.setStartTime(String.valueOf(System.currentTimeMillis()));

        CustomNotification notification = new CustomNotification();
        notification.setFromAccount(UserInfoUtils.getLoginUID());
        notification.setSessionId(targetId);
        notification.setSendToOnlineUserOnly(false);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setApnsText(attachment.toJson(true));
        notification.setContent(attachment.toJson(true));
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    @Override
    public void onBackPressed() {
        // Leaving a running chat keeps it going in the floating window.
        if (connected && FloatChatViewManager.isCanShowFloatView()) {
            FloatChatViewManager.showFloatView(targetId, chatStart);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
