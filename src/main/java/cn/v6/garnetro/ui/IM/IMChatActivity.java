/*
 * Runs a one-to-one or group chat screen on top of the IM socket singleton: it shows cached and
 * fetched messages, and it sends text, photos and recorded voice. Socket events arrive through the
 * IMListener callbacks and are mostly turned into uiHandler messages, so the list and the views
 * change in handleMessage. Fetching is driven by a queue of ChatTaskBean marks (tm for friends,
 * mid for groups) checked against chatTask, the high-water mark of what has been shown. Each
 * outgoing message first appears as a local "sending" bubble keyed by a time-based cmid, and
 * socket or engine callbacks later update that bubble by cmid. onCreate defers view and data setup
 * by 400 ms, and onDestroy writes chatTask and messageList back through IMChatModel.
 */
package cn.v6.garnetro.ui.IM;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.IM.IMChatAdapter;
import cn.v6.garnetro.bean.im.ChatTaskBean;
import cn.v6.garnetro.bean.im.ImMessageChatBean;
import cn.v6.garnetro.bean.im.ImMessageUnreadBean;
import cn.v6.garnetro.db.IM.IMChatModel;
import cn.v6.garnetro.engine.IM.ImSendChatPicEngine;
import cn.v6.garnetro.engine.IM.ImUploadChatPicEngine;
import cn.v6.garnetro.engine.IM.ImUploadVoiceEngine;
import cn.v6.garnetro.engine.IM.ImVoiceSendEngine;
import cn.v6.garnetro.manager.IM.IMFriendsDataManager;
import cn.v6.garnetro.manager.IM.IMGrouplistManager;
import cn.v6.garnetro.manager.IM.IMMessageLastManager;
import cn.v6.garnetro.socket.IM.IMListener;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.net.NetworkState;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.CheckIsCompatibleCPU;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.GlobleValue;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.utils.bitmap.SaveFileUtils;
import cn.v6.garnetro.v6streamer.RecorderConfig;
import cn.v6.garnetro.v6streamer.StreamRecorderHandler;
import cn.v6.garnetro.widgets.phone.ExpressionKeyboard;
import cn.v6.garnetro.widgets.phone.IM.CheckSoftInputRelativeLayout;
import cn.v6.garnetro.widgets.phone.IM.CustomGifView;
import cn.v6.garnetro.widgets.phone.IM.LocationTextView;
import cn.v6.garnetro.widgets.phone.PullToRefreshWidgetOptimize;

import com.photoview.PhotoView;
import com.photoview.PhotoViewAttacher;
import com.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class IMChatActivity extends IMSlidingActivity implements View.OnClickListener, IMListener,
        StreamRecorderHandler.StreamAudioCallBack {

    /**
     * Recording cap in seconds. When updateRecordSecond sees recordSecond reach 60 it posts
     * handler message 6, which stops the recording, and stopRecording clamps any higher count back
     * to 60.
     */
    public static final float MAX_SOUND_RECORD_TIME = 60.0F;
    /**
     * Message kind codes used by addLocalMessage and reSendMsg to decide which bean field holds
     * the content.
     */
    public static final int MSG_TYPE_AUDIO = 2;
    public static final int MSG_TYPE_PIC = 1;
    public static final int MSG_TYPE_TEXT = 0;
    /**
     * Send states stored on each bean. addLocalMessage starts every bubble at 2, and the engine or
     * socket callbacks move it to 3 or -1; 0 is the value for received messages.
     */
    public static final int SEND_STATUS_IS_SENDING = 2;
    public static final int SEND_STATUS_RECEIVED = 0;
    public static final int SEND_STATUS_SENT_FAILED = -1;
    public static final int SEND_STATUS_SENT_SUCCEED = 3;
    protected static final String TAG = "IMChatActivity";
    /**
     * Once recordSecond passes 50, updateRecordHint stops showing elapsed time and shows a red
     * countdown instead. For example, 53 seconds shows "还可以说7秒".
     */
    public static final float WARNING_MAX_SOUND_RECORD_TIME = 50.0F;
    /**
     * SharedPreferences key for the first-record guide. The guide shows only while the stored flag
     * reads true, and it is written false right after showing, so it appears once.
     */
    private static String firstRecordKey = "isfirstRecord";

    //slidingMenu
    private SlidingMenu slidingMenu;

    /**
     * Looked up in startEnterAnimation rather than initView because the slide-in animation runs in
     * onCreate before the deferred setup. Its size-change callback is the only source that sets
     * isSoftInputShown to true.
     */
    private CheckSoftInputRelativeLayout rootLayout;

    /**
     * Strip above the input bar. A tap there either leaves the record panel or reopens the
     * keyboard, depending on what is showing.
     */
    private View topOfInputView;

    private InputMethodManager inputMethodManager;
    private IMChatModel chatModel;

    // 底部Bar上面的具体内容view
    private RelativeLayout emojiLayout;
    private RelativeLayout choosePicLayout;

    //base button view
    TextView sendMsgButton;
    private ImageView emojiButton;
    private ImageView choosePicButton;
    ImageView hideRecordButton;

    //emoji part
    private ExpressionKeyboard expressionKeyboard;

    //record part
    RelativeLayout recordPart;
    LocationTextView recordTextView;
    LocationTextView cancelRecordTextView;
    TextView recordHintView;

    //base edit view
    EditText inputEditText;

    //input choose pic part
    RelativeLayout bgClickToCancelView;
    LinearLayout animationPart;
    private TextView fromCameraView;
    private TextView fromGalleryView;
    private TextView cancelView;

    //listview
    ListView listView;
    PullToRefreshWidgetOptimize listRefreshView;

    //data
    ImMessageUnreadBean unreadBean;
    /**
     * Rows the adapter draws. The same list object is handed to IMChatAdapter, so every change
     * here needs notifyDataSetChanged before the ListView sees it.
     */
    ArrayList<ImMessageChatBean> messageList = new ArrayList<>();
    /**
     * Handed to the DB query in initData to receive stored messages. It is copied into messageList
     * only when the first read-once reply is empty and nothing is shown yet.
     */
    private ArrayList<ImMessageChatBean> cachedMessages = new ArrayList<>();
    /**
     * Marks still to fetch. removeFinishedTasks drops any mark that chatTask has reached, and
     * loading stops only when this is empty. onDestroy saves the first entry instead of chatTask
     * if any remain.
     */
    private ArrayList<ChatTaskBean> pendingTasks = new ArrayList<>();
    IMChatAdapter chatAdapter;
    private RelativeLayout loadingView;

    private boolean isFirstLoad = true;

    private int socketTimeout = 8000;

    // 查看大图的弹窗
    private PhotoPopupWindow photoPopupWindow;

    Point screenSize;

    private long myUid;

    /**
     * Peer or group id from the "uid" extra. A missing extra yields -1 and the activity finishes
     * in onCreate.
     */
    long chatUid;

    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    String alias;
    /**
     * Normalized tm of the first empty read-once reply, recorded when the cached messages are
     * shown.
     */
    long historyStartTm;

    /**
     * Guards the one-time move of this conversation to the top of the recent list on the first
     * confirmed send.
     */
    boolean hasSentFirstMsg;

    /**
     * High-water mark of messages already fetched: tm is compared for friends and mid for groups.
     * handleHistoryMessages only moves it forward, and loadHistoryMessages requests from just
     * after it.
     */
    private ChatTaskBean chatTask;

    // 对方是否为群
    boolean isGroup;

    /**
     * Set when an action reply carries "-1" and cleared on a login event. While it is true,
     * loadHistoryMessages sends nothing.
     */
    private boolean historyEnded;

    // 是否为系统账号的对话
    private boolean isSelfChat;

    String otherPicUrl;

    View cancelTipView;

    /**
     * 用户昵称
     */
    private String myAlias;

    /** 调用相机生成的临时文件 */
    private File tempFile;
    private List<File> tempFiles;
    /** 相机返回的图片 */
    private Bitmap capturedBitmap;
    /** 裁剪后的图片 */
    private Bitmap cropBitmap;
    private ImUploadChatPicEngine uploadPicEngine;
    ImSendChatPicEngine sendPicEngine;

    /** 最近一条已发送消息的tm和mid */
    String lastTm;
    long lastMid;

    /**
     * Turns true only after the 400 ms deferred setup in onCreate has run.
     */
    boolean isInitialized = false;
    boolean isRecordCanceled;
    boolean isRecordStarted = false;

    /**
     * Kept by hand rather than queried from the IME. The root layout's size callback,
     * hideSoftInput and the back key each update it.
     */
    boolean isSoftInputShown = false;

    boolean isRecording = false;
    String recordFilePath;
    /**
     * Whole seconds since recording began, written by updateRecordSecond from the timer thread and
     * read by the hint, stop and send steps.
     */
    int recordSecond;
    private Timer recordTimer = null;
    long recordStartTime;
    /**
     * Non-null only while a recording is live. stopRecording and resetRecordState both release it
     * and set it to null, so whichever runs first wins and the other finds nothing to stop.
     */
    StreamRecorderHandler streamRecorder;

    /** 音频文件上传引擎 */
    private ImUploadVoiceEngine voiceUploadEngine;
    /** 语音消息发送socket引擎 */
    ImVoiceSendEngine voiceSendEngine;

    /**
     * True from handler message 101 until resetOrRequestTasks finds the queue empty. While it is
     * set, new pushes only queue tasks and do not start a second request.
     */
    boolean isHistoryLoading = false;
    /** -1表示当前没有历史记录请求 */
    int historyRequestState = -1;

    // 0：文字输入，1：录音面板
    int inputMode = 0;

    /**
     * True while the edit box holds only whitespace in mode 0. In that state the send button opens
     * the recorder instead of sending text.
     */
    boolean isVoiceMode = true;

    /**
     * Chooses the camera path in takePhoto and onActivityResult: write the full image to tempFile
     * via EXTRA_OUTPUT, or read back the small bitmap in the "data" extra.
     */
    boolean isCameraSaveToSd = false;

    Runnable scrollToBottomRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToBottom();
        }
    };

    /**
     * Created without a looper argument, so it runs on the thread that builds the activity, the
     * main thread. Socket and timer callbacks post here so list and view changes happen there.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The obj is the read-once batch, and the bundle's "tm" is the reply time used
                // when the batch is empty.
                case 2:// 读取一次未读消息
                    handleHistoryMessages(msg.getData().getLong("tm"), (List<ImMessageChatBean>) msg.obj);
                    break;
                // Posted by stopRecording after the recorder is released. It needs a file path and
                // at least one counted second, so a press shorter than the first timer tick sends
                // nothing.
                case 3:// 录音结束，发送语音
                    if (!TextUtils.isEmpty(recordFilePath) && recordSecond > 0) {
                        String cmid = generateMessageId();
                        addLocalMessage(MSG_TYPE_AUDIO, cmid, "", recordFilePath, recordSecond);
                        sendVoiceFile(recordFilePath, recordSecond, cmid);
                    }
                    break;
                case 6:// 录音最多60s
                    stopRecording();
                    break;
                case 8:// 开始播放音频
                    chatAdapter.startPlaying(msg.getData().getString("url"));
                    break;
                // Older history goes to the top of the list, and doWhenHistory then keeps the
                // viewport on the rows the user was reading.
                case 9:// 获取历史记录
                    prependMessages((List<ImMessageChatBean>) msg.obj);
                    doWhenHistory();
                    break;
                // arg1 comes from notifyUserStatus: 1 shows the online toast and title, 2 the
                // offline ones. There is no toast before initData has set alias.
                case 11:// 好友在线状态变更
                    if (alias != null) {
                        switch (msg.arg1) {
                            case 1:
                                ToastUtils.showToast(alias + "已上线");
                                getTitleDown().setText("[在线]");
                                break;
                            case 2:
                                ToastUtils.showToast(alias + "已离线");
                                getTitleDown().setText("[离线]");
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case 12:// 群状态变更
                    showToast("群已解散");
                    finish();
                    break;
                case 16:// 更新录音时间
                    updateRecordHint();
                    break;
                case 17:// 消息发送成功
                    markMessageSent((ImMessageChatBean) msg.obj);
                    break;
                // Closes the pull-to-refresh spinner; loadHistoryMessages posts it one second
                // after each request.
                case 100:
                    listRefreshView.onRefreshComplete();
                    break;
                // Starts or continues a fetch from chatTask and marks loading, so pushes arriving
                // meanwhile only add to pendingTasks.
                case 101:
                    isHistoryLoading = true;
                    loadHistoryMessages();
                    break;
                case 102:
                    scrollToBottom();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the full-width first-record guide once. Its height is the screen height minus the top
     * of the visible frame, so 1920 px with a 72 px status bar gives 1848 px.
     */
    private void showFirstRecordDialog() {
        if (SharedPreferencesUtils.getBooleanSettings(this, firstRecordKey)) {//第一次点击录音
            final Dialog dialog = new Dialog(this, R.style.fullscreendialog);
            dialog.setContentView(R.layout.phone_activity_im_chat_first_record_popu);
            ImageView gotoRecord = (ImageView) dialog.findViewById(R.id.iv_firstrecord);
            gotoRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            params.height = dm.heightPixels - frame.top;
            params.width = dm.widthPixels;
            dialog.show();
            SharedPreferencesUtils.saveSettings(this, firstRecordKey, false);
        }
    }

    /** 更新录音秒数 */
    private void updateRecordSecond(int second) {
        recordSecond = second;
        if (recordSecond >= MAX_SOUND_RECORD_TIME) {
            uiHandler.sendEmptyMessage(6);
        } else {
            uiHandler.sendEmptyMessage(16);
        }
    }

    /** 更新录音时间提示 */
    final void updateRecordHint() {
        if (!isRecording) {
            if (recordSecond <= WARNING_MAX_SOUND_RECORD_TIME) {
                recordHintView.setTextColor(getResources().getColor(R.color.unbundle_textcolor));
                recordHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                if (recordSecond < 10) {
                    recordHintView.setText("00:0" + recordSecond);
                } else {
                    recordHintView.setText("00:" + recordSecond);
                }
            } else {
                recordHintView.setText("还可以说" + (int) (MAX_SOUND_RECORD_TIME - recordSecond) + "秒");
                recordHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                recordHintView.setTextColor(Color.RED);
            }
        }
    }

    /** 取消录音计时器 */
    final void cancelRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    /**
     * 加载历史消息
     */
    final void loadHistoryMessages() {
        IMMsgSocket socket = getSocket();
        if (socket == null) {
            handleIMErrorResult("203", "", this);
        } else if (!historyEnded) {
            // 加1是为了不重复请求任务点
            socket.imGetMessage("" + chatUid, chatTask.getTm(), chatTask.getMid() + 1L);
            historyRequestState = 0;
            uiHandler.sendEmptyMessageDelayed(100, 1000L);
        }
    }

    /**
     * Only the layout, the enter animation and the sliding menu are set up at once. Views, data,
     * listeners and engines wait 400 ms, so fields such as chatAdapter can still be null in
     * lifecycle calls, which is why onStop and onDestroy check them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_im_chat);
        initTitleBar();
        startEnterAnimation();
        initSlidingMenu();
        // Returns before the deferred setup is posted, so an invalid uid never reaches initView or
        // initData.
        chatUid = getIntent().getLongExtra("uid", -1L);
        if (chatUid == -1L) {
            showToast(getString(R.string.im_chat_get_msg_fail));
            finish();
            return;
        }
        // The one fixed uid compared here marks the chat that has no input bar, no title-bar right
        // button and no pull-down history.
        isSelfChat = chatUid == 900000000L;
        if (isSelfChat) {
            findViewById(R.id.rl_chatInputBar).setVisibility(View.GONE);
            getTitleBarRight().setVisibility(View.GONE);
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initView();// 初始化控件
                initData();// 初始化数据
                initListener();// 初始化监听器
                initUploadEngines();
                initPicEngines();
                isInitialized = true;
            }
        }, 400L);
    }

    /**
     * The right title button opens IMAnimationActivity with the peer's details from unreadBean and
     * tags the request with a group or friend refer string.
     */
    private void initTitleBar() {
        initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), " ", null, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // unreadBean is built in initData, so taps during the first 400 ms do
                        // nothing.
                        if (unreadBean == null) {
                            return;
                        }
                        if (isGroup) {//群
                            unreadBean.setRefer("IMChatActivityGroup");
                        } else {//个人
                            unreadBean.setRefer("IMChatActivityFriend");
                        }
                        IMAnimationActivity.startActivity(IMChatActivity.this, unreadBean.getUid(), unreadBean.getRid(),
                                unreadBean.getAlias(), unreadBean.getUserpic(), unreadBean.getRefer());
                    }
                });
        setTitleForIMChart("", "", "", 14);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (chatAdapter != null) {
            chatAdapter.stopPlaying();
        }
    }

    /**
     * Fetches the socket singleton again and re-registers this activity as listener before the
     * superclass restarts.
     */
    @Override
    protected void onRestart() {
        initSocket();
        super.onRestart();
    }

    /**
     * Same lookup as getSocket, plus listener registration. A bad argument shows the logout
     * dialog, and a missing user or pass takes the 203 error path.
     */
    private void initSocket() {
        UserBean userBean = UserInfoUtils.getUserBean();
        String encpass = Provider.readEncpass();
        if (userBean != null && !TextUtils.isEmpty(encpass)) {
            try {
                IMMsgSocket.createInstance(userBean.getId(), encpass).setImListener(this);// 建立单例连接
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                HandleErrorUtils.showLogoutDialog(this);
            }
        } else {
            handleUserBeanNull();
        }
    }

    /**
     * 下拉刷新历史记录结束
     */
    protected void doWhenHistory() {
        listRefreshView.onRefreshComplete();
        int count = listView.getCount();
        chatAdapter.notifyDataSetChanged();
        int posPointer = listView.getCount() - count;
        listView.setSelection(posPointer);
        listView.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    /**
     * Persists chatTask for the next visit. If tasks are still queued, the saved mark goes back to
     * the first queued one so it is fetched again; otherwise it moves to the larger of chatTask
     * and the last confirmed send. Groups save mid and friends save a normalized tm.
     */
    @Override
    protected void onDestroy() {
        if (chatAdapter != null) {
            chatAdapter.stopPlaying();
        }
        if (isGroup) {
            if (chatTask != null) {
                if (pendingTasks != null && pendingTasks.size() != 0) {
                    chatTask.setMid(pendingTasks.get(0).getMid());
                } else {
                    chatTask.setMid(chatTask.getMid() > lastMid ? chatTask.getMid() : lastMid);
                }
                // 存回去更新数据库
                chatModel.addChatGroup("" + myUid, "" + chatUid, messageList, chatTask);
            }
        } else if (chatTask != null) {
            if (pendingTasks != null && pendingTasks.size() != 0) {
                chatTask.setTm(pendingTasks.get(0).getTm());
            } else {
                // An empty lastTm counts as 0, so chatTask keeps its own tm when nothing was sent.
                long savedTm = normalizeTimestamp(TextUtils.isEmpty(lastTm) ? 0L : Long.parseLong(lastTm));
                chatTask.setTm(chatTask.getTm() > savedTm ? chatTask.getTm() : savedTm);
            }
            chatModel.addChatFriends("" + myUid, "" + chatUid, messageList, chatTask);
        }
        if (capturedBitmap != null) {
            capturedBitmap.recycle();
        }
        if (cropBitmap != null) {
            cropBitmap.recycle();
        }
        // Deletes every camera temp file that takePhoto recorded, whether or not it was sent.
        if (tempFiles != null && tempFiles.size() > 0) {
            for (File f : tempFiles) {
                if (f != null && f.exists()) {
                    f.delete();
                }
            }
        }
        if (getSocket() != null) {
            IMMsgSocket.removeImListener(this);
        }
        super.onDestroy();
    }

    protected void initListener() {
        loadingView.setOnClickListener(this);
        bgClickToCancelView.setOnClickListener(this);
        fromCameraView.setOnClickListener(this);
        fromGalleryView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        topOfInputView.setOnClickListener(this);
        sendMsgButton.setOnClickListener(this);
        emojiLayout.setOnClickListener(this);
        choosePicLayout.setOnClickListener(this);

        listRefreshView.setOnMyClickListener(new PullToRefreshWidgetOptimize.OnMyclickListener() {
            @Override
            public void onMyClick() {
                hideSoftInput();
                hideExpressionKeyboard();
            }
        });

        // 按住录音，滑到删除区域松开则取消
        recordTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                int[] location = new int[2];
                cancelRecordTextView.getLocationOnScreen(location);
                boolean inCancelArea = x >= location[0] && x <= location[0] + cancelRecordTextView.getWidth()
                        && y >= location[1] && y <= location[1] + cancelRecordTextView.getHeight();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        requestRecordPermission();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (inCancelArea) {
                            recordHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                            recordHintView.setTextColor(Color.RED);
                            recordHintView.setText("手指松开，取消录音");
                        } else {
                            updateRecordHint();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (inCancelArea) {
                            cancelTipView.setVisibility(View.VISIBLE);
                            resetRecordState();
                        } else {
                            stopRecording();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        listRefreshView.setOnRefreshListener(new PullToRefreshWidgetOptimize.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshWidgetOptimize view) {
                if (!isSelfChat) {
                    loadHistoryMessages();
                }
            }
        });

        // Only mode 0 swaps the button between record and send icons; in mode 1 the button keeps
        // its keyboard icon.
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 有内容时显示发送按钮
                if (inputMode == 0) {
                    if (TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                        sendMsgButton.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_show_record_selector);
                        isVoiceMode = true;
                    } else {
                        sendMsgButton.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_show_softinput_selector);
                        isVoiceMode = false;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // getSelectionStart is -1 when the box has no cursor, so the insert point is clamped to 0.
        // Delete is a simulated DEL key, so the edit box removes text as a real key press would.
        expressionKeyboard.setOnOperateListener(new ExpressionKeyboard.OnOperateListener() {
            @Override
            public void clickFace(String str) {
                int start = Math.max(inputEditText.getSelectionStart(), 0);
                inputEditText.getText().insert(start, str);
            }

            @Override
            public void clickDel(String str) {
                inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });

        // 布局大小变化监听器
        rootLayout.setOnSizeChangedListener(new CheckSoftInputRelativeLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChange(boolean bChanged, int w, int h) {
                if (bChanged) {
                    isSoftInputShown = false;
                } else {
                    isSoftInputShown = true;
                    scrollListPost();
                }
            }
        });
    }

    /**
     * Recording starts only from the permission callback, and the cancel tip is hidden whatever
     * the outcome.
     */
    final void requestRecordPermission() {
        PermissionManager.checkRecordPermission(this, new PermissionManager.AbstractPermissionCallback() {
            @Override
            public void onSucceed() {
                cancelTipView.setVisibility(View.GONE);
                startRecording();
            }

            @Override
            public void onFailed() {
                cancelTipView.setVisibility(View.GONE);
            }
        });
    }

    protected void handleUserBeanNull() {
        handleIMErrorResult("203", "", this);
    }

    /**
     * 设置底部按钮是否可用
     */
    protected void setBaseButtonEnable(boolean enabled) {
        topOfInputView.setEnabled(enabled);
        choosePicButton.setEnabled(enabled);
        emojiButton.setEnabled(enabled);
        emojiLayout.setEnabled(enabled);
        choosePicLayout.setEnabled(enabled);
        hideRecordButton.setEnabled(enabled);
        sendMsgButton.setEnabled(enabled);
    }

    public void showPic(String imageUrl) {
        String pic = imageUrl.startsWith("/") ? "file://" + imageUrl : imageUrl;
        photoPopupWindow.showPhoto(rootLayout, pic);
    }

    /**
     * Black behind the chat normally, and transparent while the sliding menu is open so the
     * content behind it shows through.
     */
    private void setWindowBackground(WindowColor backgroundColor) {
        switch (backgroundColor) {
            case BLACK:
                getWindow().getDecorView().setBackgroundColor(Color.BLACK);
                break;
            case TRANSPARENT:
                getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                break;
            default:
                break;
        }
    }

    /**
     * Pull-up loading is always off, and pull-down history is off for the fixed-uid chat.
     */
    protected void initView() {
        setWindowBackground(WindowColor.BLACK);

        loadingView = (RelativeLayout) findViewById(R.id.rl_loding);
        showLoading();

        inputEditText = (EditText) findViewById(R.id.et_input);
        listView = (ListView) findViewById(R.id.listView);

        // 底部Bar上的按钮
        emojiButton = (ImageView) findViewById(R.id.iv_emoji);
        choosePicButton = (ImageView) findViewById(R.id.iv_choosePic);
        sendMsgButton = (TextView) findViewById(R.id.tv_sendMsg);

        // 底部区域
        emojiLayout = (RelativeLayout) findViewById(R.id.rl_emoji);
        choosePicLayout = (RelativeLayout) findViewById(R.id.rl_choosePic);

        // 录音区域
        recordHintView = (TextView) findViewById(R.id.tv_recordHint);
        recordTextView = (LocationTextView) findViewById(R.id.tv_audioRecord);
        cancelRecordTextView = (LocationTextView) findViewById(R.id.tv_audioRecord_delete);

        // 消息列表
        listRefreshView = (PullToRefreshWidgetOptimize) findViewById(R.id.customizeListView);
        listRefreshView.setPullText("下拉加载更多", "松开即可加载", "正在加载...");
        listRefreshView.banPullUpRefresh(true);
        listRefreshView.banPullDownRefresh(isSelfChat);

        // 图片选择区域
        bgClickToCancelView = (RelativeLayout) findViewById(R.id.rl_bgClickToCancel);
        animationPart = (LinearLayout) findViewById(R.id.ll_animationPart);
        fromCameraView = (TextView) findViewById(R.id.tv_fromCamera);
        fromGalleryView = (TextView) findViewById(R.id.tv_fromGallery);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        // 表情面板
        expressionKeyboard = (ExpressionKeyboard) findViewById(R.id.rl_expression_page);
        expressionKeyboard.disableFinishButton();
        expressionKeyboard.disableExpress();

        recordPart = (RelativeLayout) findViewById(R.id.rl_recordPart);

        hideRecordButton = (ImageView) findViewById(R.id.iv_hideRecordPart);

        topOfInputView = findViewById(R.id.view_topOfInput);

        cancelTipView = findViewById(R.id.cancleTip);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** 初始化语音相关engines */
    final void initUploadEngines() {
        voiceUploadEngine = new ImUploadVoiceEngine(new ImUploadVoiceEngine.CallBack() {
            @Override
            public void onUploadSuccess(String url, String second, String cmid) {
                voiceSendEngine.sendVoice("" + chatUid, url, second, cmid, isGroup);
            }

            @Override
            public void onUploadFail(String cmid, String filePath, String errorMsg) {
                setBaseButtonEnable(true);
                ToastUtils.showToast(errorMsg);
                updateAudioMsgStatus(cmid, SEND_STATUS_SENT_FAILED, filePath, "", 0L);
            }
        });
        voiceSendEngine = new ImVoiceSendEngine(new ImVoiceSendEngine.CallBack() {
            @Override
            public void onSendSuccess(String cmid, String url, String tm, long mid) {
                setBaseButtonEnable(true);
                updateAudioMsgStatus(cmid, SEND_STATUS_SENT_SUCCEED, url, tm, mid);
            }

            @Override
            public void onSendFail(String cmid, String url, String errorMsg) {
                setBaseButtonEnable(true);
                ToastUtils.showToast(errorMsg);
                updateAudioMsgStatus(cmid, SEND_STATUS_SENT_FAILED, url, "", 0L);
            }
        });
    }

    public long getChatUid() {
        return chatUid;
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        alias = getIntent().getStringExtra("alias");
        setTitleText(alias);

        UserBean userBean = getCurrentUser();
        // Without a user, the 203 error path runs and nothing after it is set up, so chatModel,
        // chatTask and the adapter stay as before.
        if (userBean == null) {
            handleUserBeanNull();
            return;
        }

        myAlias = userBean.getAlias();
        myUid = Long.parseLong(userBean.getId());

        String rid = getIntent().getStringExtra("rid");
        int loginStatus = getIntent().getIntExtra("status", 0);

        otherPicUrl = getIntent().getStringExtra("otherPicUrl");
        int mtype = getIntent().getIntExtra("type", 0);

        unreadBean = new ImMessageUnreadBean();
        unreadBean.setUid(chatUid);
        unreadBean.setRid(rid);
        unreadBean.setLogin(loginStatus);
        unreadBean.setType(mtype);
        unreadBean.setAlias(alias);
        unreadBean.setUserpic(otherPicUrl);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        chatModel = new IMChatModel(this);

        isGroup = IMMessageLastManager.isGroup(chatUid);

        chatTask = new ChatTaskBean();

        // 直接取数据库的东西
        if (isGroup) {
            setTitleBarRight(null, getResources().getDrawable(R.drawable.im_chat_group_right_btn_bg));
            getTitleDown().setVisibility(View.GONE);
            chatTask = chatModel.queryChatGroup("" + myUid, "" + chatUid, cachedMessages);
            pendingTasks.add(chatTask);
        } else {
            setTitleBarRight(null, getResources().getDrawable(R.drawable.im_titlebar_user_selector));
            getTitlePlus().setText("(" + rid + ")");

            // The status extra defaults to 0, so anything other than 1 is shown as offline.
            String onlineStatus = loginStatus == 1 ? "在线" : "离线";
            getTitleDown().setText("[" + onlineStatus + "]");
            chatTask = chatModel.queryChatFriends("" + myUid, "" + chatUid, cachedMessages);
            pendingTasks.add(chatTask);
        }

        IMMsgSocket socket = getSocket();
        if (socket == null) {
            handleIMErrorResult("203", "", this);
        } else {
            socket.setImListener(this);
        }

        // The adapter shares messageList by reference; every later list change is drawn through
        // it.
        chatAdapter = new IMChatAdapter(this, otherPicUrl, isGroup, messageList);
        listView.setAdapter(chatAdapter);// 设置适配器

        photoPopupWindow = new PhotoPopupWindow(this);
        if (!NetworkState.checkNet(this)) {
            showToast(getString(R.string.tip_network_error_title));
        } else {
            requestNewMessages();
        }
    }

    private void requestNewMessages() {
        uiHandler.sendEmptyMessage(101);
    }

    /**
     * 进入时的滑入动画
     */
    private void startEnterAnimation() {
        rootLayout = (CheckSoftInputRelativeLayout) findViewById(R.id.rootView);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        TranslateAnimation fromLeftToRight = new TranslateAnimation(screenWidth, 0.0F, 0.0F, 0.0F);
        fromLeftToRight.setDuration(250L);
        fromLeftToRight.setInterpolator(new AccelerateInterpolator());
        rootLayout.startAnimation(fromLeftToRight);
    }

    /**
     * 初始化左边栏
     */
    private void initSlidingMenu() {
        slidingMenu = getSlidingMenu();
        setBehindContentView(R.layout.phone_room_behind);
        slidingMenu.setShadowWidth(20);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

        slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                setWindowBackground(WindowColor.TRANSPARENT);
            }
        });

        slidingMenu.setOnMoveddListener(new SlidingMenu.OnMovedListener() {
            @Override
            public void onMoved() {
                hideSoftInput();
            }
        });

        slidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                setWindowBackground(WindowColor.BLACK);
            }
        });
    }

    /**
     * 打开左侧边栏
     */
    final void showSlidingMenu() {
        setWindowBackground(WindowColor.TRANSPARENT);
        getSlidingMenu().showMenu();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bgClickToCancel:
                hidePicOptions();
                break;
            case R.id.rl_choosePic:
                showPicOptions();
                break;
            // Leaves the record panel and shows the edit box before opening the emoji panel, so
            // the panel appears with text input.
            case R.id.rl_emoji:
                switchToVoiceMode();
                showInputBar();
                showExpressionKeyboard();
                break;
            case R.id.tv_cancel:
                if (bgClickToCancelView.getVisibility() == View.VISIBLE) {
                    hidePicOptions();
                }
                break;
            //相机图片
            case R.id.tv_fromCamera:
                openCamera();
                break;
            //本地相册
            case R.id.tv_fromGallery:
                // The flag is raised before the gallery opens and lowered again at the start of
                // onActivityResult.
                GlobleValue.keep_ImSocket_Alive = true;
                pickPhotoFromGallery();
                hidePicOptions();
                break;
            // In mode 0, an empty box opens the recorder, provided the CPU check passes; text is
            // sent and the list scrolled via message 102. In mode 1, it returns to text input with
            // the keyboard up.
            case R.id.tv_sendMsg:
                switch (inputMode) {
                    case 0:
                        if (isVoiceMode) {
                            if (!CheckIsCompatibleCPU.hasCompatibleCPU()) {
                                showToast(getResources().getString(R.string.str_arm_audio_error));
                                break;
                            }
                            showFirstRecordDialog();
                            hideExpressionKeyboard();
                            showRecordButton();
                            switchToTextInput();
                            break;
                        }
                        sendTextMessage();
                        uiHandler.sendEmptyMessage(102);
                        break;
                    case 1:
                        switchToVoiceMode();
                        showInputBar();
                        inputEditText.setEnabled(true);
                        inputEditText.requestFocus();
                        showSoftInput();
                        break;
                    default:
                        break;
                }
                break;
            // With the record panel up, a tap returns to text input without the keyboard;
            // otherwise it closes the emoji panel and raises the keyboard.
            case R.id.view_topOfInput:
                if (isRecordLayoutShown()) {
                    switchToVoiceMode();
                    showInputBar();
                    break;
                }
                hideExpressionKeyboard();
                inputEditText.setEnabled(true);
                inputEditText.requestFocus();
                showSoftInput();
                break;
            default:
                break;
        }
    }

    private void openCamera() {
        PermissionManager.checkCameraPermission(this, new PermissionManager.AbstractPermissionCallback() {
            @Override
            public void onSucceed() {
                takePhoto();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Shows the record panel's hide button in place of the edit box.
     */
    private void showRecordButton() {
        hideRecordButton.setVisibility(View.VISIBLE);
        inputEditText.setVisibility(View.GONE);
    }

    final void showInputBar() {
        hideRecordButton.setVisibility(View.GONE);
        inputEditText.setVisibility(View.VISIBLE);
    }

    /**
     * While the panel is up, only an edge drag opens the sliding menu; hideExpressionKeyboard
     * restores full-screen dragging.
     */
    private void showExpressionKeyboard() {
        hideSoftInput();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        expressionKeyboard.setVisibility(View.VISIBLE);
        scrollListPost();
    }

    final void hideExpressionKeyboard() {
        expressionKeyboard.setVisibility(View.GONE);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }

    /**
     * Sets mode 1 and hides the keyboard, then waits 300 ms before showing the record panel and
     * scrolling to the bottom.
     */
    private void switchToTextInput() {
        inputMode = 1;
        sendMsgButton.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_show_softinput_selector);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        hideSoftInput();
        // 等软键盘收起后再显示录音面板
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recordPart.setVisibility(View.VISIBLE);
                scrollToBottom();
            }
        }, 300L);
    }

    /**
     * Back to mode 0. The record icon returns only if the box is empty, so typed text keeps the
     * send icon.
     */
    final void switchToVoiceMode() {
        inputMode = 0;
        if (TextUtils.isEmpty(inputEditText.getText().toString())) {
            sendMsgButton.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_show_record_selector);
        }
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        recordPart.setVisibility(View.GONE);
    }

    /**
     * Trimmed blank text does nothing. The socket send and the local bubble share one cmid, so the
     * later confirmation (handler 17) finds this bubble.
     */
    private void sendTextMessage() {
        String text = inputEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            String cmid = generateMessageId();
            sendMessageToSocket(text, cmid);
            addLocalMessage(MSG_TYPE_TEXT, cmid, text, "", 0);
            inputEditText.setText("");
        }
    }

    private void sendMessageToSocket(String msg, String cmid) {
        IMMsgSocket socket = getSocket();
        if (socket == null) {
            handleIMErrorResult("203", "", this);
            return;
        }
        if (isGroup) {
            socket.imSendGroupChatMessage("" + chatUid, msg, cmid);
        } else {
            socket.imSendChatMessage("" + chatUid, msg, cmid);
        }
    }

    /**
     * Looks up the singleton for the current user on every call and returns null when there is no
     * user or pass, or when creation throws. Every caller checks for null.
     */
    private IMMsgSocket getSocket() {
        UserBean userBean = UserInfoUtils.getUserBean();
        String encpass = Provider.readEncpass();
        if (userBean != null && !TextUtils.isEmpty(encpass)) {
            String id = userBean.getId();
            try {
                return IMMsgSocket.createInstance(id, encpass);// 建立单例连接
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                HandleErrorUtils.showLogoutDialog(this);
            }
        } else {
            handleUserBeanNull();
        }
        return null;
    }

    // 以当前时间作为消息的cmid
    final String generateMessageId() {
        return "" + System.currentTimeMillis();
    }

    final UserBean getCurrentUser() {
        return UserInfoUtils.getUserBean();
    }

    /**
     * 是否有sd卡
     */
    public boolean hasSDcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 显示聊天图片大图的popupWindow
     */
    class PhotoPopupWindow {
        /** 背景颜色 */
        private ColorDrawable backgroundDrawable;
        private PopupWindow popupWindow;
        private Context context;

        private View contentView;

        PhotoView photoView;

        /**
         * 保存图片到SD卡
         */
        private ImageView downloadButton;

        /**
         * 保存图片时的提示框
         */
        ImprovedProgressDialog progressDialog;

        private DialogUtils dialogUtils;

        public PhotoPopupWindow(Context context) {
            this.context = context;
            backgroundDrawable = new ColorDrawable(Color.BLACK);
            backgroundDrawable.setAlpha(200);
            dialogUtils = new DialogUtils(context);
        }

        /**
         * Inflates a new layout and popup on every call, so only the latest popup is reachable
         * through popupWindow.
         */
        public void showPhoto(View view, final String imageUrl) {
            contentView = View.inflate(context, R.layout.phone_activity_im_pic_window, null);
            downloadButton = (ImageView) contentView.findViewById(R.id.iv_download);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            photoView = (PhotoView) contentView.findViewById(R.id.photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    dismiss();
                }
            });
            popupWindow.setBackgroundDrawable(backgroundDrawable);
            popupWindow.setAnimationStyle(R.style.picsPopupAnima);
            FrescoLoadUtil.getInstance().showDefaultImage(photoView, imageUrl);
            // 显示在中间
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    savePicToSdcard(imageUrl);
                }
            });
        }

        /**
         * False before the first showPhoto, when no popup exists yet.
         */
        public boolean isShowing() {
            if (popupWindow == null) {
                return false;
            }
            return popupWindow.isShowing();
        }

        public void dismiss() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

        /**
         * Runs on the main thread. It closes the progress dialog, asks the media scanner to index
         * the given path on success, then shows a success or failure dialog.
         */
        private void onSaveResult(boolean success, String path) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (success) {
                try {
                    // 通知图库更新
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scannerIntent.setData(Uri.fromFile(new File(path)));
                    context.sendBroadcast(scannerIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            dialogUtils.createDiaglog(success ? getString(R.string.save_pic_success) : getString(R.string.save_pic_fail)).show();
        }

        /**
         * 将显示的图片保存到SD卡
         */
        final void savePicToSdcard(final String url) {
            if (FileUtil.isSdCard()) {
                progressDialog = new ImprovedProgressDialog(context, getString(R.string.saving_pic));
                progressDialog.setCancelable(false);
                progressDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean saved = false;
                        final String savePath = SaveFileUtils.getImRecoderPathOnSD() + "previews/";
                        try {
                            saved = FileUtil.savePic(url, savePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final boolean success = saved;
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onSaveResult(success, savePath);
                            }
                        });
                    }
                }).start();
            } else {
                dialogUtils.createDiaglog(getString(R.string.save_failed_nosdcard)).show();
            }
        }
    }

    /**
     * Closes the topmost layer first: photo viewer, photo options, keyboard, emoji panel, record
     * panel, and finally opens the sliding menu. Back is consumed here and never passed to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                photoPopupWindow.dismiss();
            } else if (isBgClickViewShown()) {
                hidePicOptions();
            } else if (isSoftInputShown()) {
                hideSoftInput();
            } else if (isExpressionShown()) {
                hideExpressionKeyboard();
            } else if (isRecordLayoutShown()) {
                switchToVoiceMode();
                showInputBar();
            } else {
                showSlidingMenu();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 按back，软键盘隐藏
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isSoftInputShown()) {
            isSoftInputShown = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏键盘
     */
    final boolean hideSoftInput() {
        isSoftInputShown = false;
        return inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    /**
     * 返回键盘是否显示
     */
    final boolean isSoftInputShown() {
        return isSoftInputShown;
    }

    private boolean isBgClickViewShown() {
        return bgClickToCancelView != null && bgClickToCancelView.isShown();
    }

    /**
     * 录音面板是否显示
     */
    final boolean isRecordLayoutShown() {
        return recordPart != null && recordPart.isShown();
    }

    /**
     * 表情面板是否显示
     */
    final boolean isExpressionShown() {
        return expressionKeyboard != null && expressionKeyboard.isShown();
    }

    /** 开始录音，并启动每秒一次的计时器 */
    final void startRecording() {
        recordFilePath = SaveFileUtils.getAudioRecoderPathOnSD() + System.currentTimeMillis() + ".flv";
        File parentFile = new File(recordFilePath).getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        try {
            streamRecorder = new StreamRecorderHandler(this);
            streamRecorder.start(new RecorderConfig(recordFilePath), null);

            LogUtils.d(TAG, "startRecorder：" + recordFilePath);
            recordStartTime = System.currentTimeMillis();

            updateRecordSecond(0);
            // 设置录音计时器
            recordTimer = new Timer();
            recordTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (streamRecorder != null) {
                        updateRecordSecond((int) ((System.currentTimeMillis() - recordStartTime) / 1000));
                    } else {
                        cancelRecordTimer();
                    }
                }
            }, 1000L, 1000L);
        } catch (Exception e) {
            recordSecond = 0;
            if (e.getMessage() != null) {
                LogUtils.e(TAG, e.getMessage());
            }
            e.printStackTrace();
        }
    }

    /**
     * 播放音频
     */
    public void play(final String info, int type) {
        resetRecordState();
        switch (type) {
            case -1:
            case 2: {
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("url", info);
                msg.setData(b);
                msg.what = 8;
                uiHandler.sendMessage(msg);
                break;
            }
            case 0:
            case 3:
                if (!NetworkState.checkNet(this)) {
                    showToast(getString(R.string.tip_network_error_title));
                    return;
                }
                new Thread() {
                    @Override
                    public void run() {
                        Message msg = uiHandler.obtainMessage();
                        Bundle b = new Bundle();
                        b.putString("url", info);
                        msg.setData(b);
                        msg.what = 8;
                        uiHandler.sendMessage(msg);
                    }
                }.start();
                break;
            default:
                break;
        }
    }

    /**
     * Discards the current recording: cancels the timer, restores the idle "按住说话" hint at 16 sp
     * and the cancel area's default look, and stops and releases the recorder without posting
     * message 3, so nothing is sent.
     */
    @SuppressLint("NewApi")
    final void resetRecordState() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }

        if (recordHintView != null) {
            recordHintView.setText("按住说话");
            recordHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            recordHintView.setTextColor(getResources().getColor(R.color.bundle_gray_textcolor));
        }

        if (cancelRecordTextView != null) {
            cancelRecordTextView.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.rooms_fouth_im_chat_activity_record_delete_default));
        }
        if (streamRecorder != null) {
            streamRecorder.stop();
            streamRecorder.release();
            streamRecorder = null;
        }
        isRecording = false;
    }

    /**
     * Leaving the screen discards any recording in progress.
     */
    @Override
    protected void onPause() {
        resetRecordState();
        super.onPause();
    }

    /**
     * Request codes are 1 for camera, 2 for gallery and 3 for crop. Each success adds a local
     * picture bubble before the upload so the user sees it at once. The keep-alive flag raised for
     * the gallery is always lowered first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        GlobleValue.keep_ImSocket_Alive = false;
        switch (requestCode) {
            case 1: {// 拍照
                // The full image was written to tempFile, and a zero-length file means nothing was
                // captured.
                if (isCameraSaveToSd) {
                    if (tempFile.length() > 0L) {
                        String cmid = generateMessageId();
                        addLocalMessage(MSG_TYPE_PIC, cmid, "", tempFile.getAbsolutePath(), 0);
                        uploadPicFile(tempFile.getAbsolutePath(), cmid);
                    }
                    break;
                }
                if (data == null) {
                    showToast(getResources().getString(R.string.thereIsNoPhoto));
                    break;
                }
                // Without EXTRA_OUTPUT, the camera returns a small bitmap in "data", which is
                // saved to tempFile before upload.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    capturedBitmap = (Bitmap) extras.getParcelable("data");
                    if (capturedBitmap != null) {
                        FileUtil.saveBitmap(capturedBitmap, tempFile);
                        String cmid = generateMessageId();
                        addLocalMessage(MSG_TYPE_PIC, cmid, "", tempFile.getAbsolutePath(), 0);
                        uploadPicFile(tempFile.getAbsolutePath(), cmid);
                        break;
                    }
                    showToast(getResources().getString(R.string.saveFailedPlaeseRetry));
                    break;
                }
                showToast(getResources().getString(R.string.saveFailedPlaeseRetry));
                break;
            }
            case 2:// 相册
                if (data != null) {
                    Uri uri = data.getData();
                    // Resolves the picked content URI to a file path through the "_data" column;
                    // no row or an empty path sends nothing, and the cursor is closed either way.
                    String[] projection = {"_data"};
                    String path = null;
                    Cursor cursor = null;
                    if (uri != null) {
                        cursor = getContentResolver().query(uri, projection, null, null, null);
                    }
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndexOrThrow("_data");
                        if (cursor.moveToFirst()) {
                            path = cursor.getString(columnIndex);
                        }
                        if (path != null && path.length() > 0) {
                            String cmid = generateMessageId();
                            addLocalMessage(MSG_TYPE_PIC, cmid, "", path, 0);
                            uploadPicFile(path, cmid);
                        }
                        cursor.close();
                    }
                }
                break;
            case 3:// 裁剪
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The cropped bitmap is uploaded directly, with a fresh external-storage
                        // path recorded on the bubble.
                        cropBitmap = (Bitmap) extras.getParcelable("data");
                        if (cropBitmap == null) {
                            showToast(getResources().getString(R.string.saveFailedPlaeseRetry));
                            break;
                        }
                        String path = getPhotoSavePath();
                        String cmid = generateMessageId();
                        addLocalMessage(MSG_TYPE_PIC, cmid, "", path, 0);
                        uploadBitmap(cropBitmap, cmid, path);
                        break;
                    }
                    showToast(getResources().getString(R.string.saveFailedPlaeseRetry));
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 本地先上屏一条发送中的消息
     */
    final boolean addLocalMessage(int msgType, String cmid, String text, String path, int second) {
        long currentTimeMillis = System.currentTimeMillis();
        ImMessageChatBean bean = new ImMessageChatBean();
        bean.setTm("" + currentTimeMillis);
        bean.setAlias(myAlias);
        bean.setUid(myUid);
        bean.setCmid(cmid);
        bean.setSendStatus(SEND_STATUS_IS_SENDING);
        bean.setType(3);
        bean.setSendTm(System.currentTimeMillis());
        switch (msgType) {
            case MSG_TYPE_TEXT:
                bean.setMsg(text);
                break;
            case MSG_TYPE_PIC:
                bean.setPic(path);
                bean.setOriginalPicUrl(path);
                break;
            case MSG_TYPE_AUDIO:
                bean.setVoice(path);
                bean.setSecond(second);
                break;
            default:
                break;
        }
        addSendMsg(bean);
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
        return true;
    }

    /**
     * Called by the socket. A "-1" payload only marks history as ended. Status and group events
     * become handler messages 11 and 12, read-once and history replies become 2 and 9, and send
     * confirmations become 17. Unread pushes (102) update the task queue here directly.
     */
    @Override
    public void onActionReceive(int seq, long tm, String encData) {
        if ("-1".equals(encData)) {
            historyEnded = true;
            return;
        }
        switch (seq) {
            case 102:
                handleUnreadBean(IMMessageLastManager.getInstance().getTempUnreadMsg());
                break;
            case 104:
            case 110:
                // Seq 104 and 110 report online and 105 and 113 offline, each for the last uid the
                // friends manager handled; notifyUserStatus ignores other uids.
                notifyUserStatus(Long.parseLong(IMFriendsDataManager.getInstance().getLastOperateUid()), 1);
                break;
            case 105:
            case 113:
                notifyUserStatus(Long.parseLong(IMFriendsDataManager.getInstance().getLastOperateUid()), 2);
                break;
            case 115:
            case 1051:
            case 1131:
                notifyGroupChanged(Long.parseLong(IMFriendsDataManager.getInstance().getLastOperateUid()));
                break;
            case 212:
                notifyGroupChanged(Long.parseLong(IMGrouplistManager.getInstance().getCurrentDelGroup()));
                break;
            case 701:
                if ("msg_readmsgonce".equals(encData)) {
                    List<ImMessageChatBean> slist = IMMessageLastManager.getInstance().getTempReadOnceList();

                    Message sysMsg = uiHandler.obtainMessage();
                    Bundle contentBundle = new Bundle();
                    contentBundle.putLong("tm", tm);
                    sysMsg.setData(contentBundle);
                    sysMsg.obj = slist;
                    sysMsg.what = 2;
                    uiHandler.sendMessage(sysMsg);
                    LogUtils.d(TAG, "readMsgOnce");
                } else if ("msg_readhistorymsg".equals(encData)) {
                    List<ImMessageChatBean> hisMsgList = IMMessageLastManager.getInstance().getTempHistoryList();

                    Message hisMsg = uiHandler.obtainMessage();
                    hisMsg.obj = hisMsgList;
                    hisMsg.what = 9;
                    uiHandler.sendMessage(hisMsg);
                } else if ("msg_sendmsg".equals(encData)) {
                    // The first confirmation per screen moves this conversation to the top of the
                    // recent list, using the reply time normalized to server precision.
                    if (!hasSentFirstMsg) {
                        hasSentFirstMsg = true;
                        long fixTm = normalizeTimestamp(tm);
                        unreadBean.setTmLong(fixTm);
                        unreadBean.setLasttm("" + fixTm);
                        IMMessageLastManager.getInstance().setTop(unreadBean);
                    }

                    ImMessageChatBean sysBean = IMMessageLastManager.getInstance().getTempSentSingleMsgBean();
                    lastTm = sysBean.getTm();
                    lastMid = sysBean.getMid();
                    Message pmsg = uiHandler.obtainMessage();
                    pmsg.obj = sysBean;
                    pmsg.what = 17;
                    uiHandler.sendMessage(pmsg);
                } else if ("msg_sendgroupmsg".equals(encData)) {
                    if (!hasSentFirstMsg) {
                        hasSentFirstMsg = true;
                        long fixTm = normalizeTimestamp(tm);
                        unreadBean.setTmLong(fixTm);
                        unreadBean.setLasttm("" + fixTm);
                        IMMessageLastManager.getInstance().setTop(unreadBean);
                    }

                    ImMessageChatBean sysBean = IMMessageLastManager.getInstance().getTempSentGroupMsgBean();
                    Message pmsg = uiHandler.obtainMessage();
                    pmsg.obj = sysBean;
                    pmsg.what = 17;
                    uiHandler.sendMessage(pmsg);
                } else if ("login_login".equals(encData)) {
                    historyEnded = false;
                    // 重新连接后，补上未读的任务
                    ChatTaskBean unreadTask = IMMessageLastManager.getInstance().hadUnreadMsg(chatUid);
                    long taskTm = unreadTask.getTm();
                    long taskMid = unreadTask.getMid();
                    if (taskTm != 0L || taskMid != 0L) {
                        pendingTasks.add(unreadTask);
                    }
                    if (!isHistoryLoading) {
                        resetOrRequestTasks();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void notifyUserStatus(long realUid, int status) {
        if (realUid == chatUid) {
            Message statusMsg = uiHandler.obtainMessage();
            statusMsg.what = 11;
            statusMsg.arg1 = status;
            uiHandler.sendMessage(statusMsg);
        }
    }

    private void notifyGroupChanged(long realUid) {
        if (realUid == chatUid) {
            uiHandler.sendEmptyMessage(12);
        }
    }

    /**
     * Queues a fetch mark for a pushed message. Groups skip our own type-3 sends, which are
     * already on screen, and record tm and mid; friends record tm only. If no user is found, myId
     * stays 0.
     */
    private void handleUnreadBean(ImMessageUnreadBean pushBean) {
        if (isGroup) {
            UserBean userBean = UserInfoUtils.getUserBean();
            int myId = 0;
            if (userBean == null) {
                handleUserBeanNull();
            } else {
                myId = Integer.parseInt(UserInfoUtils.getUserBean().getId());
            }
            // 自己发送的消息不需要再拉取
            if (pushBean.getSenduid() != myId || pushBean.getType() != 3) {
                long tm = pushBean.getTmLong();
                int mid = pushBean.getMid();
                pendingTasks.add(new ChatTaskBean(tm, mid));
            }
        } else {
            long tm = pushBean.getTmLong();
            pendingTasks.add(new ChatTaskBean(tm, 0L));
        }
        if (!isHistoryLoading) {
            uiHandler.sendEmptyMessage(101);
        }
    }

    private void prependMessages(List<ImMessageChatBean> preList) {
        messageList.addAll(0, preList);
    }

    /**
     * Applies a read-once reply. An empty batch only advances chatTask and, on first load, shows
     * the cached DB messages. A non-empty batch is taken as oldest-first: its last element is the
     * newest. Rows past chatTask are appended, chatTask moves to that newest row, done tasks are
     * dropped, and the next task is requested.
     */
    private void handleHistoryMessages(long taskTm, List<ImMessageChatBean> hismessageList) {
        if (hismessageList.size() == 0) {
            // When a read-once batch is empty, the reply's tm (seconds or milliseconds) is
            // normalized like every other tm. chatTask only ever moves forward, never back.
            long normalizedTm = normalizeTimestamp(taskTm);
            if (normalizedTm > chatTask.getTm()) {
                chatTask.setTm(normalizedTm);
                removeFinishedTasks();
            }
            // 首次加载时先显示数据库里的消息
            if (messageList.size() == 0) {
                messageList.addAll(cachedMessages);
                hideLoading();
                refreshMessageList();
                historyStartTm = normalizedTm;
            }
            resetOrRequestTasks();
        } else {
            ImMessageChatBean checkMsg = hismessageList.get(hismessageList.size() - 1);
            // Groups compare mid. With chatTask mid 120 and a batch of 118–123, rows 121–123 are
            // appended and chatTask mid becomes 123. A batch that is not newer is ignored.
            if (isGroup) {
                long hismid = checkMsg.getMid();
                long incommid = chatTask.getMid();
                boolean hasMsg = messageList.size() > 0;
                if (hismid > incommid) {
                    for (int i = 0; i < hismessageList.size(); i++) {
                        ImMessageChatBean thisContentBean = hismessageList.get(i);
                        if (thisContentBean.getMid() > incommid) {
                            int type = thisContentBean.getType();
                            // 已在本地上屏的自己发送的消息不再重复添加
                            if (thisContentBean.getUid() != myUid || type != 3 || !hasMsg) {
                                messageList.add(thisContentBean);
                            }
                        }
                    }
                    // 更新到最新
                    chatTask.setMid(hismid);
                    long tm = Long.parseLong(checkMsg.getTm());
                    chatTask.setTm(tm);
                    removeFinishedTasks();
                    hideLoading();
                    refreshMessageList();
                    resetOrRequestTasks();
                }
            } else {
                // Friends compare tm as parsed from the rows without normalizing; the same
                // append-then-advance steps follow.
                long newestTm = Long.parseLong(checkMsg.getTm());
                boolean hasMsg = messageList.size() > 0;
                long tm = chatTask.getTm();
                if (newestTm > chatTask.getTm()) {
                    for (int i = 0; i < hismessageList.size(); i++) {
                        ImMessageChatBean thisContentBean = hismessageList.get(i);
                        if (Long.parseLong(thisContentBean.getTm()) > tm) {
                            int type = thisContentBean.getType();
                            // 已在本地上屏的自己发送的消息不再重复添加
                            if (thisContentBean.getUid() != myUid || type != 3 || !hasMsg) {
                                messageList.add(thisContentBean);
                            }
                        }
                    }
                    // 更新到最新
                    chatTask.setTm(newestTm);
                    removeFinishedTasks();
                    hideLoading();
                    refreshMessageList();
                    resetOrRequestTasks();
                }
            }
        }
    }

    /**
     * 将已完成的任务在集合中移除
     */
    private void removeFinishedTasks() {
        Iterator<ChatTaskBean> it = pendingTasks.iterator();
        while (it.hasNext()) {
            ChatTaskBean task = it.next();
            if (isGroup ? task.getMid() <= chatTask.getMid() : task.getTm() <= chatTask.getTm()) {
                it.remove();
            }
        }
    }

    /**
     * 没有剩余任务时重置状态，否则继续请求
     */
    private void resetOrRequestTasks() {
        if (pendingTasks.size() == 0) {
            historyRequestState = -1;
            isHistoryLoading = false;
        } else {
            uiHandler.sendEmptyMessage(101);
        }
    }

    /**
     * Wraps the parsed content, its seq ("typeId") and the raw package ("t") into handler message
     * 15.
     */
    @Override
    public void onContentReceive(int messageSeq, long tm, String dataPackageWithHead, JSONObject contentObject) {
        Message msg = uiHandler.obtainMessage();
        msg.what = 15;
        msg.obj = contentObject;
        Bundle contentBundle = new Bundle();
        contentBundle.putInt("typeId", messageSeq);
        contentBundle.putString("t", dataPackageWithHead);
        msg.setData(contentBundle);
        uiHandler.sendMessage(msg);
    }

    /**
     * The first load jumps to the end. Later loads follow new rows only if the last row was
     * visible: with 40 rows and last visible position 39 the list scrolls; otherwise it stays
     * where the user is reading.
     */
    private void refreshMessageList() {
        if (!isFinishing() && chatAdapter != null) {
            if (isFirstLoad) {
                chatAdapter.notifyDataSetChanged();
                listView.setSelection(listView.getCount());
                isFirstLoad = false;
            } else if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
                chatAdapter.notifyDataSetChanged();
                scrollToBottom();
            } else {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onVolume(double volume) {
    }

    /**
     * Clamps the count to 60, releases the recorder, stops the timer, then posts message 3 to send
     * the file. Clearing streamRecorder makes a repeat call do nothing.
     */
    final void stopRecording() {
        if (streamRecorder != null) {
            if (recordSecond > MAX_SOUND_RECORD_TIME) {
                recordSecond = 60;
            }
            streamRecorder.stop();
            streamRecorder.release();
            cancelRecordTimer();
            uiHandler.sendEmptyMessage(3);
            streamRecorder = null;
        }
    }

    public static class AudioPlayInfo {
        public int defaultImage;
        public int gifRawResId;
        public CustomGifView gifView;
    }

    /**
     * Scans from the end, where pending bubbles sit, and updates the first cmid match. A failure
     * passes an empty tm, which keeps the bubble's local time, and mid 0, which overwrites the
     * mid.
     */
    public void updatePicMsgStatus(String cmid, int status, String pic, String tm, long mid) {
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ImMessageChatBean tempBean = messageList.get(i);
            if (cmid.equals(tempBean.getCmid())) {
                tempBean.setSendStatus(status);
                tempBean.setPic(pic);
                if (!TextUtils.isEmpty(tm)) {
                    tempBean.setTm(tm);
                }
                tempBean.setMid(mid);
                break;
            }
        }
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Same cmid match and tm rule as updatePicMsgStatus, applied to the voice field.
     */
    public void updateAudioMsgStatus(String cmid, int status, String voice, String tm, long mid) {
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ImMessageChatBean tempBean = messageList.get(i);
            if (cmid.equals(tempBean.getCmid())) {
                tempBean.setSendStatus(status);
                tempBean.setVoice(voice);
                if (!TextUtils.isEmpty(tm)) {
                    tempBean.setTm(tm);
                }
                tempBean.setMid(mid);
                break;
            }
        }
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * 将发送中的消息标记为发送成功
     */
    private void markMessageSent(ImMessageChatBean pBean) {
        String pCmid = pBean.getCmid();
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ImMessageChatBean tempBean = messageList.get(i);
            // Only a bubble still sending is changed, so a repeated confirmation does nothing.
            if (tempBean.getSendStatus() == SEND_STATUS_IS_SENDING && pCmid.equals(tempBean.getCmid())) {
                tempBean.setSendStatus(SEND_STATUS_SENT_SUCCEED);
                tempBean.setTm(pBean.getTm());
                tempBean.setMid(pBean.getMid());
                break;
            }
        }
        chatAdapter.notifyDataSetChanged();
    }

    public void addSendMsg(ImMessageChatBean pBean) {
        messageList.add(pBean);
    }

    /**
     * The stored encpass goes to the upload engine as the session id, and the seconds go as a
     * string.
     */
    private void sendVoiceFile(String filePath, int second, String cmid) {
        String sessid = Provider.readEncpass();
        voiceUploadEngine.sendByteVoice(filePath, "" + second, sessid, "" + myUid, cmid);
    }

    /**
     * 重发消息
     */
    public void reSendMsg(int msgType, ImMessageChatBean bean) {
        bean.setSendStatus(SEND_STATUS_IS_SENDING);
        String cmid = bean.getCmid();
        removeMessage(bean);
        switch (msgType) {
            case MSG_TYPE_TEXT: {
                String rc = bean.getMsg();
                sendMessageToSocket(rc, cmid);
                addLocalMessage(MSG_TYPE_TEXT, cmid, rc, "", 0);
                break;
            }
            case MSG_TYPE_PIC:
                addLocalMessage(MSG_TYPE_PIC, cmid, "", bean.getPic(), 0);
                uploadPicFile(bean.getPic(), cmid);
                break;
            case MSG_TYPE_AUDIO: {
                String filePath = bean.getVoice();
                int second = bean.getSecond();
                sendVoiceFile(filePath, bean.getSecond(), cmid);
                addLocalMessage(MSG_TYPE_AUDIO, cmid, "", filePath, second);
                break;
            }
            default:
                break;
        }
    }

    private void removeMessage(ImMessageChatBean bean) {
        messageList.remove(bean);
    }

    /**
     * Selects the position equal to the row count, one past the last index.
     */
    private void scrollToBottom() {
        listView.setSelection(listView.getCount());
    }

    /**
     * Posting defers the scroll until the list has handled pending layout, such as rows just added
     * or a keyboard resize.
     */
    final void scrollListPost() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                scrollToBottom();
            }
        });
    }

    /**
     * 打开Camera
     */
    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isCameraSaveToSd) {
            String uri = getPhotoSavePath();
            tempFile = new File(uri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        } else {
            // 缓存路径为应用私有目录
            String uri = getDir("photo", Context.MODE_PRIVATE).getAbsolutePath() + System.currentTimeMillis() + ".jpg";
            tempFile = new File(uri);
        }

        if (tempFile.exists()) {
            LogUtils.e(TAG, "tempFile 路径存在 -> " + tempFile.toString());
        } else {
            LogUtils.e(TAG, "tempFile 路径不存在 -> " + tempFile.toString());
        }
        if (tempFiles == null) {
            tempFiles = new ArrayList<>();
        }
        tempFiles.add(tempFile);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1);
    }

    /**
     * A timestamped JPEG path under the "android" folder of external storage.
     */
    private String getPhotoSavePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/" + System.currentTimeMillis()
                + ".jpg";
    }

    /** 跳转到相册 */
    private void pickPhotoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    /** 图片上传引擎 */
    final void initPicEngines() {
        uploadPicEngine = new ImUploadChatPicEngine(new ImUploadChatPicEngine.CallBack() {
            @Override
            public void onUploadSuccess(String url, String cmid) {
                sendPicEngine.sendPic("" + chatUid, url, cmid, isGroup);
            }

            @Override
            public void onUploadFail(String cmid, String path, String errorMsg) {
                setBaseButtonEnable(true);
                ToastUtils.showToast(errorMsg);
                updatePicMsgStatus(cmid, SEND_STATUS_SENT_FAILED, path, "", 0L);
            }
        });

        sendPicEngine = new ImSendChatPicEngine(new ImSendChatPicEngine.CallBack() {
            @Override
            public void onSendSuccess(String cmid, String url, String tm, long mid) {
                setBaseButtonEnable(true);
                updatePicMsgStatus(cmid, SEND_STATUS_SENT_SUCCEED, url, tm, mid);
            }

            @Override
            public void onSendFail(String cmid, String url, String errorMsg) {
                setBaseButtonEnable(true);
                ToastUtils.showToast(errorMsg);
                updatePicMsgStatus(cmid, SEND_STATUS_SENT_FAILED, url, "", 0L);
            }
        });
    }

    private void uploadBitmap(Bitmap bitmap, String cmid, String path) {
        uploadPicEngine.uploadPic(bitmap, cmid, path);
    }

    private void uploadPicFile(String filePath, String cmid) {
        uploadPicEngine.uploadPic(filePath, cmid);
    }

    /**
     * 显示底部的拍照和相册选项
     */
    private void showPicOptions() {
        bgClickToCancelView.setVisibility(View.VISIBLE);
        if (showAnimation == null) {
            showAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            showAnimation.setDuration(200L);
            showAnimation.setFillAfter(true);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
        animationPart.startAnimation(showAnimation);
    }

    /**
     * 隐藏底部的拍照和相册选项
     */
    final void hidePicOptions() {
        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
            hideAnimation.setDuration(200L);
            hideAnimation.setFillAfter(true);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bgClickToCancelView.setVisibility(View.GONE);
                }
            });
        }
        animationPart.startAnimation(hideAnimation);
    }

    final void showSoftInput() {
        inputMethodManager.showSoftInput(inputEditText, 0);
    }

    /**
     * Resetting the recorder is posted to the main thread, while the toast is shown right here.
     */
    @Override
    public void onAudioCodecError() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                resetRecordState();
            }
        });
        ToastUtils.showToast(getResources().getString(R.string.small_video_record_audio_error));
    }

    /**
     * 将秒或毫秒级的tm统一换算成服务器的精度
     */
    private long normalizeTimestamp(long tm) {
        if (tm < 1000000000000L) {
            tm *= 1000000L;
        } else if (tm < 1000000000000000L) {
            tm *= 1000L;
        }
        return tm;
    }

    @Override
    public void onContentReceive(int messageSeq, long tm, String dataPackageWithHead, String innerMsg) {
    }

    enum WindowColor {
        BLACK,
        TRANSPARENT
    }
}
