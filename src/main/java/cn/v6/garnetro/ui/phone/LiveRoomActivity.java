package cn.v6.garnetro.ui.phone;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.AnchorPrompt;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.presenter.InroomPresenter;
import cn.v6.garnetro.ui.fragment.LiveRoomOfFullScreenFragment;
import cn.v6.garnetro.ui.fragment.PublishFragment;
import cn.v6.garnetro.utils.LottieAndSvgaQueeue;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.view.interfaces.OnRoomTypeChangeListener;

/**
 * The anchor's own live room (camera push). Started by Router ACTION_LIVE_ROOM_ACTIVITY from
 * IntentUtils.gotoLiveRoom with extras "rid" and "ruid" (the logged-in anchor). It loads the room
 * info, opens the chat socket and hosts one LiveRoomOfFullScreenFragment that does the rest, over
 * the PublishFragment (camera preview and push) that it drives.
 */
public class LiveRoomActivity extends BaseRoomActivity implements InroomPresenter.Inroomable, InroomPresenter.Socketable,
        LiveRoomOfFullScreenFragment.PublishStatusListener {

    private LiveRoomOfFullScreenFragment curRoomFragment;
    private PublishFragment publishFragment;
    private InroomPresenter inroomPresenter;
    private int chatHeightP;
    private int chatHeightL;
    private int giftBottomHeightP;
    private int giftBottomHeightL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        activityRootView = findViewById(R.id.fl_live_room_root);
        rid = getIntent().getStringExtra("rid");
        ruid = getIntent().getStringExtra("ruid");
        if (TextUtils.isEmpty(ruid)) {
            ruid = UserInfoUtils.getLoginUID();
        }
        curRoomFragment = LiveRoomOfFullScreenFragment.newInstance(rid, ruid, 0);
        curRoomFragment.setRoomBusiness(this);
        curRoomFragment.setPublishListener(this);
        // Added first, so its recorder exists when the room fragment reads the audio codec.
        publishFragment = new PublishFragment();
        curRoomFragment.setPublish(publishFragment);
        mTypeChangeListeners.add(publishFragment);
        mTypeChangeListeners.add(curRoomFragment);
        addChatMsgSocketListener(curRoomFragment); // its socket listeners (the gift counter's among them) join once the socket is made
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_live_room_publish, publishFragment)
                .replace(R.id.fl_live_room_fragment, curRoomFragment)
                .commitAllowingStateLoss();
        inroomPresenter = new InroomPresenter();
        inroomPresenter.registerInroom(this);
        inroomPresenter.registerSocket(this);
        inroomPresenter.getNetRoomInfo("common", "", Provider.readEncpass(), UserInfoUtils.getLoginUID(), ruid);
    }

    /** The start screen's rotate button: the screen turns for the new room type, and the room's parts lay out for it. */
    public void requestType(int roomType) {
        setRequestedOrientation(RoomTypeUitl.isLandScapeFullScreen(roomType)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        for (OnRoomTypeChangeListener listener : mTypeChangeListeners) {
            listener.onRoomTypeChange(roomType);
        }
    }

    public LiveRoomOfFullScreenFragment getCurRoomFragment() {
        return curRoomFragment;
    }

    @Override
    public void setWrapRoomInfo(WrapRoomInfo wrapRoomInfo) {
        if (wrapRoomInfo == null || isFinishing()) {
            return;
        }
        mWrapRoomInfo = wrapRoomInfo;
        if (curRoomFragment != null) {
            curRoomFragment.fillData(wrapRoomInfo);
        }
    }

    @Override
    public void createSocket(WrapRoomInfo result) {
        if (result == null || isFinishing()) {
            return;
        }
        createChatMsgSocket(ruid);
    }

    @Override
    public void needPassword() {
        // The anchor's own room never asks for its password.
        inroomPresenter.getNetRoomInfo("common", "", Provider.readEncpass(), UserInfoUtils.getLoginUID(), ruid);
    }

    @Override
    public void handlerError(String code, String msg) {
        ToastUtils.showToast(msg);
        finish();
    }

    @Override
    public void error(int errorCode) {
        HandleErrorUtils.showErrorToast(errorCode);
        finish();
    }

    /** Chat and gift heights (portrait / landscape) the fragment computed, for the gift layers. */
    public void initAnimHeight(int chatHeightP, int chatHeightL, int giftBottomHeightP, int giftBottomHeightL) {
        this.chatHeightP = chatHeightP;
        this.chatHeightL = chatHeightL;
        setGiftBottomHeight(giftBottomHeightP, giftBottomHeightL);
    }

    public void setGiftOffset(int gap) {
        if (mAnimControl != null) {
            mAnimControl.setOffset(0, gap);
        }
    }

    public void setGiftBottomHeight(int giftBottomHeightP, int giftBottomHeightL) {
        this.giftBottomHeightP = giftBottomHeightP;
        this.giftBottomHeightL = giftBottomHeightL;
    }

    /** The fragment owns the big-gift players; the base class feeds socket gifts into its queue. */
    public void setActivityLottieAndSvgaQueeue(LottieAndSvgaQueeue queue) {
        this.lottieAndSvgaQueeue = queue;
    }

    @Override
    public String getChannelMicMode() {
        if (mWrapRoomInfo == null || mWrapRoomInfo.getRoominfoBean() == null
                || mWrapRoomInfo.getRoominfoBean().getChannel_info() == null) {
            return "";
        }
        return mWrapRoomInfo.getRoominfoBean().getChannel_info().getMic_mode();
    }

    @Override
    public String getUid() {
        return ruid;
    }

    @Override
    public void onFragmentCreated() {
    }

    @Override
    public void showEnterRoomDialog(String rid, String fromId) {
        // The anchor cannot leave a live show for another room.
    }

    @Override
    public void processAnchorPrompt(AnchorPrompt bean) {
    }

    /** The push is on; the room fragment shows the show's state itself. */
    @Override
    public void onPublishComplete() {
    }

    /** The push stopped or was refused; the room fragment is back at its start screen. */
    @Override
    public void onPublishStop() {
    }

    /** This room has no mic call publisher (CallPublishFragment), so no call reports come. */
    @Override
    public void onCallComplete() {
    }

    @Override
    public void onCallError(int errorType) {
    }

    /** Closing all publishing ends the show's push. */
    @Override
    public void onCloseAllPublishClick() {
        publishFragment.stopPublish();
    }

    /** Back is the room fragment's: it closes the room, or asks first while the show is on. */
    @Override
    public void onBackPressed() {
        curRoomFragment.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (inroomPresenter != null) {
            inroomPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
