/*
 * UI-thread handler that routes activity events by msg.what. The events cover history and
 * single-message delivery, recording progress and completion, the peer's online status, socket
 * error replies, a history retry countdown, a send-timeout sweep and queued text messages. Cases
 * 100 and 102 re-post themselves, forming timers that stop on their own conditions.
 */
package cn.v6.garnetro.ui.IM;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.im.ImMessageChatBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class IMChatActivity$2 extends Handler {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$2(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void handleMessage(Message msg) {
        // Checked before any case, so no event touches views once the activity is finishing.
        if(this.this$0.isFinishing()) {
            return;
        }
        switch(msg.what){
            case 2:
                Bundle message = msg.getData();
                // The tm long comes from the data Bundle and the list from obj; both are handed to
                // access$6900 together.
                long tm = message.getLong("tm");
                List<ImMessageChatBean> imMessageBeanList = (List)msg.obj;
                IMChatActivity.access$6900(this.this$0, tm, imMessageBeanList);
                break;
            case 3:
                // Recording has ended, so the hint style is restored first, even if the clip is
                // then rejected.
                this.this$0.recordHintView.setText("按住说话");
                this.this$0.recordHintView.setTextSize(2, 16.0F);
                this.this$0.recordHintView.setTextColor(this.this$0.getResources().getColor(R.color.bundle_gray_textcolor));
                int minSecond = 1;
                // Clips under one second get a toast and are never added. recordSecond is the last
                // value stored by case 4 or 5.
                if(this.this$0.recordSecond < minSecond) {
                    this.this$0.showToast("说话时间太短！");
                    return;
                }

                // The local message is added before access$7200 is called with the same messageId,
                // so later status updates can find it by that id.
                String messageId = this.this$0.generateMessageId();
                this.this$0.addLocalMessage(2, messageId, "", this.this$0.recordFilePath, this.this$0.recordSecond);
                IMChatActivity.access$7200(this.this$0, this.this$0.recordFilePath, this.this$0.recordSecond, messageId);
                break;
            case 4:
                this.this$0.recordSecond = msg.getData().getInt("recordTime");
                // The hint is only updated while isRecording is false.
                if(!this.this$0.isRecording) {
                    this.this$0.recordHintView.setTextColor(this.this$0.getResources().getColor(R.color.unbundle_textcolor));
                    this.this$0.recordHintView.setTextSize(2, 13.0F);
                    // Pads one-digit seconds: 7 shows 00:07, while 42 shows 00:42.
                    if(this.this$0.recordSecond < 10) {
                        this.this$0.recordHintView.setText("00:" + "0" + this.this$0.recordSecond);
                    }
                    else {
                        this.this$0.recordHintView.setText("00:" + this.this$0.recordSecond);
                    }
                }
                break;
            case 5:
                this.this$0.recordSecond = msg.getData().getInt("recordTime");
                if(!this.this$0.isRecording) {
                    // Counts down to 60 seconds: a recordSecond of 52 shows 8 seconds left. The
                    // colour -65536 is opaque red as an ARGB int.
                    this.this$0.recordHintView.setText("还可以说" + (int)(60.0F - (float)this.this$0.recordSecond) + "秒");
                    this.this$0.recordHintView.setTextColor(-65536);
                }
                break;
            case 6:
                this.this$0.showToast("停止录音");
                // When isRecording is true, the state is only reset and stopRecording is skipped.
                if(this.this$0.isRecording) {
                    this.this$0.resetRecordState();
                    return;
                }

                this.this$0.stopRecording();
                break;
            case 7:
                Bundle playData = msg.getData();
                int playSecond = playData.getInt("playTime");
                int totalSecond = playData.getInt("totalTime");
                break;
            case 9:
                // The history list goes to access$7400 before doWhenHistory runs.
                List historyList = (List)msg.obj;
                IMChatActivity.access$7400(this.this$0, historyList);
                this.this$0.doWhenHistory();
                break;
            case 11:
                String status;
                // arg1 of 1 shows online; any other value shows offline.
                if(1 == msg.arg1) {
                    status = "在线";
                }
                else {
                    status = "离线";
                }

                this.this$0.getTitleDown().setText("[" + status + "]");
                break;
            case 12:
                this.this$0.finish();
                break;
            case 14:
                this.this$0.chatAdapter.stopPlaying();
                break;
            case 15:
                JSONObject bean = (JSONObject)msg.obj;
                // Any typeID other than 001 is treated as an error and passed, with the typeId and
                // t from the Bundle, to handleIMSocketErrorResult.
                String retCode = JsonParseUtils.getString(bean, "typeID");
                String content = JsonParseUtils.getString(bean, "content");
                int type = msg.getData().getInt("typeId");
                String tm1 = msg.getData().getString("t");
                if(!retCode.equals("001")) {
                    this.this$0.handleIMSocketErrorResult(type, tm1, retCode, content);
                }
                break;
            case 16:
                this.this$0.updateRecordHint();
                break;
            case 17:
                ImMessageChatBean message1 = (ImMessageChatBean)msg.obj;
                IMChatActivity.access$7000(this.this$0, message1);
                break;
            case 100:
                // A historyRequestState of -1 disables the countdown. Otherwise it ticks once a
                // second: counting up from 0, it re-posts 100 four times, and on the fifth tick,
                // when the state reaches 5, it reloads history instead.
                if(this.this$0.historyRequestState != -1) {
                    this.this$0.historyRequestState = this.this$0.historyRequestState + 1;
                    if(this.this$0.historyRequestState == 5) {
                        this.this$0.loadHistoryMessages();
                        LogUtils.d(IMChatActivity.TAG, "重新请求ReadMsgOnce");
                    }
                    else {
                        this.this$0.uiHandler.sendEmptyMessageDelayed(100, 1000);
                    }
                }

                LogUtils.d(IMChatActivity.TAG, "jdoe_timer: " + this.this$0.historyRequestState);
                break;
            case 101:
                // Marks history as loading before the load starts.
                this.this$0.isHistoryLoading = true;
                this.this$0.loadHistoryMessages();
                break;
            case 102:
                // Messages still sending after 30 seconds are marked as failed
                if(this.this$0.messageList == null || this.this$0.messageList.size() == 0) {
                    return;
                }

                // hasTimedOut decides whether the adapter needs a refresh; hasSending keeps the
                // sweep running.
                boolean hasTimedOut = false;
                boolean hasSending = false;
                Iterator iterator = this.this$0.messageList.iterator();

                while(iterator.hasNext()) {
                    ImMessageChatBean chatBean = (ImMessageChatBean)iterator.next();
                    long nowTime = System.currentTimeMillis();
                    // Status 2 is treated as sending, and one older than 30000 ms since getSendTm
                    // becomes -1. A message that times out still counts as sending in this pass,
                    // so one more sweep is scheduled.
                    if(chatBean.getSendStatus() == 2) {
                        if(nowTime - chatBean.getSendTm() > 30000) {
                            hasTimedOut = true;
                            chatBean.setSendStatus(-1);
                        }

                        hasSending = true;
                    }
                }

                if(hasTimedOut) {
                    this.this$0.chatAdapter.notifyDataSetChanged();
                }

                if(hasSending) {
                    // Re-checks every 6 seconds while any message had status 2. The sweep stops on
                    // the first pass that finds none.
                    this.this$0.uiHandler.sendEmptyMessageDelayed(102, 6000);
                    return;
                }
                break;
            case 988273:
                // obj must be a Bundle holding msg and cmid. The text goes to access$7300 and is
                // also added locally as type 0 under that cmid.
                Bundle bundle = (Bundle)msg.obj;
                String content1 = bundle.getString("msg");
                String cmid = bundle.getString("cmid");
                IMChatActivity.access$7300(this.this$0, content1, cmid);
                this.this$0.addLocalMessage(0, cmid, content1, "", 0);
        }
    }
}
