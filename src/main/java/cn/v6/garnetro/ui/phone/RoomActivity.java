/*
 * Shows one room's live video. onCreate sets up the player fragment and InroomPresenter, then
 * resetData asks for the room by ruid. The presenter answers through callbacks: setWrapRoomInfo
 * stores the stream title, and setRtmpURL joins it with the host into the play address. The player
 * later reports its first frame through showPlayerviewPlaying, which hides the loading view.
 * Password, server and network errors each show a toast and close the screen, and onDestroy shuts
 * down the presenter and releases the player.
 */
package cn.v6.garnetro.ui.phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.presenter.InroomPresenter;
import cn.v6.garnetro.ui.fragment.IjkPlayerFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/**
 * Legacy video room for viewers: loads the room, then plays its stream in an IjkPlayerFragment.
 * Started by Router ACTION_ROOM_ACTIVITY (IntentUtils.openRoomActivity) with extras
 * IntentUtils.SIMPLE_ROOM_BEAN, "rid" and "ruid". Only what the surviving callers use is here:
 * resetData (YiYuanCuDialog, room slide), showPlayerviewPlaying and recError (the player).
 */
public class RoomActivity extends BaseFragmentActivity implements InroomPresenter.Inroomable, InroomPresenter.Playerabel {

    public static final String TAG = "RoomActivity";

    /**
     * Ids of the room being shown; resetData replaces both on each switch.
     */
    protected String rid;
    protected String ruid;
    /**
     * Stream name from the room info. setRtmpURL plays nothing while it is null, so the room info
     * has to arrive before the rtmp address.
     */
    private String flvTitle;
    private IjkPlayerFragment player;
    private InroomPresenter inroomPresenter;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        loadingView = findViewById(R.id.pb_room_loading);
        player = new IjkPlayerFragment();
        // commitAllowingStateLoss lets the transaction go through even after state was saved; a
        // new player fragment is created on every onCreate.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_room_player, player)
                .commitAllowingStateLoss();
        inroomPresenter = new InroomPresenter();
        // Registered as both room-info and player listener, so all presenter answers come back to
        // this activity.
        inroomPresenter.registerInroom(this);
        inroomPresenter.registerPlayer(this);
        SimpleRoomBean bean = (SimpleRoomBean) getIntent().getSerializableExtra(IntentUtils.SIMPLE_ROOM_BEAN);
        resetData(getIntent().getStringExtra("rid"), getIntent().getStringExtra("ruid"), bean);
    }

    /**
     * Switches this screen to another room (rid may be empty; ruid decides the room).
     */
    public void resetData(String rid, String ruid, SimpleRoomBean bean) {
        // Values passed in win, and the bean only fills an id they lack. Example: ruid empty and
        // bean uid "88" gives ruid "88".
        if (bean != null) {
            if (TextUtils.isEmpty(rid)) {
                rid = bean.getRid();
            }
            if (TextUtils.isEmpty(ruid)) {
                ruid = bean.getUid();
            }
        }
        // Without ruid no room can be requested, so the screen closes.
        if (TextUtils.isEmpty(ruid)) {
            finish();
            return;
        }
        this.rid = rid;
        this.ruid = ruid;
        // Cleared so a title left from the previous room is never joined with the new room's
        // address.
        flvTitle = null;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // Loading stays visible until the first frame. The answer comes back through
        // setWrapRoomInfo and setRtmpURL, or through one of the error callbacks.
        inroomPresenter.getNetRoomInfo("common", "", Provider.readEncpass(), UserInfoUtils.getLoginUID(), ruid);
    }

    @Override
    public void setWrapRoomInfo(WrapRoomInfo wrapRoomInfo) {
        // Answers that arrive while the screen is closing are dropped.
        if (wrapRoomInfo == null || isFinishing()) {
            return;
        }
        if (wrapRoomInfo.getLiveinfoBean() != null) {
            flvTitle = wrapRoomInfo.getLiveinfoBean().getFlvtitle();
        }
    }

    @Override
    public void setRtmpURL(String rtmpUrl) {
        if (TextUtils.isEmpty(rtmpUrl) || TextUtils.isEmpty(flvTitle) || player == null) {
            return;
        }
        player.play("rtmp://" + rtmpUrl + "/liverepeater/" + flvTitle);
    }

    /** The player drew its first frame. */
    public void showPlayerviewPlaying() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** Recording the played stream failed. */
    public void recError() {
        ToastUtils.showToast("录制失败");
    }

    @Override
    public void needPassword() {
        ToastUtils.showToast("该房间需要密码");
        finish();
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

    @Override
    protected void onDestroy() {
        inroomPresenter.onDestroy();
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
