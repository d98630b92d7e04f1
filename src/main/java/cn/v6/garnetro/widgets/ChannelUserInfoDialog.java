/*
 * Bottom-anchored profile card dialog for a user seen from a live room. show or showNotInRoom
 * records the target uid, asks UserInfoMessageEngine for the profile and shows the dialog at once.
 * The engine's callback hands the UserInfoBean to bindUserInfo, which fills the avatar, badges,
 * tags, master, partner, game and channel sections. The state it leaves behind (userInfoBean,
 * following, masterUid, gameAlias) is what onClick later reads to follow, report, chat, send
 * gifts, jump to profiles or send master/apprentice requests. Follow results come back through the
 * CommonFollowViewable methods, which restore the follow button.
 */
package cn.v6.garnetro.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.engine.UserInfoMessageEngine;
import cn.v6.garnetro.event.GiftBoxEvent;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.ui.phone.ReportActivity;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.utils.TextUIUtils;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.interfaces.CommonFollowViewable;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.presenter.CommonFollowPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.CheckRoomTypeUtils;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserIdentityUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * <pre>
 *     desc   : 团队直播间个人信息弹窗
 * <pre>
 */
public class ChannelUserInfoDialog extends Dialog implements View.OnClickListener, CommonFollowViewable {
    /**
     * Host activity used to start screens, get the clipboard and show login tips. It is taken from
     * the constructor context by a cast, so that context must be an Activity.
     */
    private Activity activity;
    private TextView attentionText;
    private RelativeLayout teachContainer;
    private LinearLayout bottomBtnContainer;
    private ImageView masterRelationIcon;
    private TextView gameAliasText;
    private TextView gameAliasCopyText;
    private SimpleDraweeView gamePicView;// 游戏图标
    private RelativeLayout gameInfoLayout;// 游戏和房间头像还有字体的那部分布局
    private SimpleDraweeView masterIconView;// 师父头像
    private TextView masterAliasText;// 师父别名
    private ImageView masterSignIcon;// 师父些图标
    private SimpleDraweeView xnIconView;// 侠侣头像
    private SimpleDraweeView xnHeadFrameView;
    private SimpleDraweeView userIconView;
    private TextView xnAliasText;// 侠侣别名
    private ImageView xnSignIcon;// 侠侣些图标
    private LinearLayout userNameContainer;
    private SimpleDraweeView grade1Icon;
    private SimpleDraweeView grade2Icon;
    private TextView userNameText;
    private TextView signatureText;

    /**
     * Room id passed to the profile request; show reads it from businessable, showNotInRoom takes
     * it from the caller.
     */
    private String roomId;
    private String roomRid;
    /**
     * Sent with follow requests; show only overwrites it when the current room reports a channel
     * room type, otherwise it stays as before ("" at first).
     */
    private String channelRoomId = "";
    /**
     * Alias that copyGameAlias puts on the clipboard; only bindUserInfo sets it, and only when the
     * user has a game.
     */
    private String gameAlias;

    private UserTagView userTagView;
    private UserInfoMessageEngine messageEngine;
    /**
     * Uid of the user whose card is shown; set before the profile arrives, so chat, report and
     * teacher requests work even without userInfoBean.
     */
    private String targetUid;

    private ImageView heartIcon;
    private TextView xnNumText;

    private LinearLayout channelInfoSmallContainer;
    private TextView channelSmallText;
    private LinearLayout channelInfoBigContainer;
    private TextView channelBigText;
    private ImageView userIdentifyIcon;
    private ImageView userIdentifyBigIcon;
    private RoomActivityBusinessable businessable;
    /**
     * Profile bound last; show resets it to null so taps made before the response arrive hit the
     * null guards in onClick.
     */
    private UserInfoBean userInfoBean;
    private View separateView;
    private TextView copySmallText;
    private RelativeLayout channelInfoLayout;
    private LinearLayout gameChannelContainer;
    private SimpleDraweeView channelPic;
    private TextView channelAliasText;
    /**
     * Current follow state of the target, passed to requestFollow so the presenter knows which way
     * to toggle.
     */
    private boolean following;

    private SimpleDraweeView headFrameView;

    private CommonFollowPresenter followPresenter;

    /**
     * Starts true and is set to false by showNotInRoom; bindUserInfo uses it to decide whether the
     * bottom button row may appear.
     */
    private boolean inRoom = true;
    private SimpleDraweeView masterHeadFrameView;
    private TextView idText;
    private String userName;
    /**
     * Master uid and relation sort of the logged-in user, compared in bindUserInfo with the shown
     * user's master fields below.
     */
    private String loginMasterUid;
    private String loginMasterRelSort;
    /**
     * Master of the shown user; null when there is none, which makes the master avatar tap do
     * nothing.
     */
    private String masterUid;
    private String masterRelSort;
    private ClickListener clickListener;
    private TextView reportText;

    public ChannelUserInfoDialog(@NonNull Context context) {
        // The dialog style is applied by the super call, then the window is pinned to the bottom
        // of the screen.
        super(context, R.style.userinfo_dialog_style);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The layout must be set before bindViews, because findViewById only finds views after
        // setContentView.
        setContentView(R.layout.dialog_channel_userinfo);
        setCanceledOnTouchOutside(true);
        activity = (Activity) context;
        bindViews();
        initData();
    }

    private void initData() {
        // Profile results and errors arrive through UserInfoCallBack, and follow results through
        // this dialog's CommonFollowViewable methods.
        messageEngine = new UserInfoMessageEngine(new UserInfoCallBack());
        followPresenter = new CommonFollowPresenter(this);
    }

    private void bindViews() {
        // Looks up every view once and points every clickable one at onClick, which switches on
        // the view id.
        reportText = (TextView) findViewById(R.id.tv_to_report);
        userTagView = (UserTagView) findViewById(R.id.view_user_tag);

        userIconView = (SimpleDraweeView) findViewById(R.id.iv_user_icon);
        headFrameView = (SimpleDraweeView) findViewById(R.id.iv_user_head_frame);
        masterHeadFrameView = (SimpleDraweeView) findViewById(R.id.iv_user_master_head_frame);
        userNameContainer = (LinearLayout) findViewById(R.id.ll_user_name_container);
        grade1Icon = (SimpleDraweeView) findViewById(R.id.iv_grade1);
        grade2Icon = (SimpleDraweeView) findViewById(R.id.iv_grade2);
        userNameText = (TextView) findViewById(R.id.tv_user_name);
        idText = (TextView) findViewById(R.id.tv_id);
        signatureText = (TextView) findViewById(R.id.tv_signature);
        teachContainer = (RelativeLayout) findViewById(R.id.rl_teach_container);
        attentionText = (TextView) findViewById(R.id.tv_attention);
        bottomBtnContainer = (LinearLayout) findViewById(R.id.ll_bottom_btn_container);
        masterRelationIcon = (ImageView) findViewById(R.id.iv_my_master_relation);
        gameAliasCopyText = (TextView) findViewById(R.id.tv_game_alias_copy);
        gameAliasText = (TextView) findViewById(R.id.tv_game_alias);
        gamePicView = (SimpleDraweeView) findViewById(R.id.iv_game_pic);
        gameInfoLayout = (RelativeLayout) findViewById(R.id.rl_game_info);
        masterIconView = (SimpleDraweeView) findViewById(R.id.iv_user_master_icon);
        masterAliasText = (TextView) findViewById(R.id.tv_user_master_alias);
        masterSignIcon = (ImageView) findViewById(R.id.iv_user_master_sign);
        gameChannelContainer = (LinearLayout) findViewById(R.id.game_channel_container);
        copySmallText = (TextView) findViewById(R.id.tv_copy_small);
        separateView = findViewById(R.id.view_separate);
        channelInfoLayout = (RelativeLayout) findViewById(R.id.rl_chnnel_info);
        channelPic = (SimpleDraweeView) findViewById(R.id.iv_channel_pic);
        channelAliasText = (TextView) findViewById(R.id.tv_channel_alias);
        channelInfoSmallContainer = (LinearLayout) findViewById(R.id.channel_info_container_small);
        userIdentifyIcon = (ImageView) findViewById(R.id.iv_user_identify);
        channelSmallText = (TextView) findViewById(R.id.tv_channel_small);
        channelInfoBigContainer = (LinearLayout) findViewById(R.id.channel_info_container_big);
        userIdentifyBigIcon = (ImageView) findViewById(R.id.iv_user_identify_big);
        channelBigText = (TextView) findViewById(R.id.tv_channel_big);
        xnIconView = (SimpleDraweeView) findViewById(R.id.iv_user_xn_icon);
        xnHeadFrameView = (SimpleDraweeView) findViewById(R.id.iv_user_xn_head_frame);
        xnSignIcon = (ImageView) findViewById(R.id.iv_user_xn_sign);
        xnAliasText = (TextView) findViewById(R.id.tv_user_xn_alias);
        heartIcon = (ImageView) findViewById(R.id.iv_user_info_heart);
        xnNumText = (TextView) findViewById(R.id.tv_xn_num);

        attentionText.setOnClickListener(this);
        reportText.setOnClickListener(this);
        userIconView.setOnClickListener(this);
        headFrameView.setOnClickListener(this);
        masterIconView.setOnClickListener(this);
        masterHeadFrameView.setOnClickListener(this);
        gameAliasCopyText.setOnClickListener(this);
        copySmallText.setOnClickListener(this);
        findViewById(R.id.fl_user_xn).setOnClickListener(this);

        findViewById(R.id.iv_shoutu).setOnClickListener(this);
        findViewById(R.id.iv_baishi).setOnClickListener(this);
        findViewById(R.id.tv_chat).setOnClickListener(this);
        findViewById(R.id.tv_send_gift).setOnClickListener(this);
        //点击外部消失
        findViewById(R.id.rootView).setOnClickListener(this);
        // content_container has no case in onClick and falls to the default no-op; being
        // clickable, it still consumes the tap.
        findViewById(R.id.content_container).setOnClickListener(this);
        findViewById(R.id.tv_public_chat).setOnClickListener(this);

    }

    public void setRoomActivityBusinessable(RoomActivityBusinessable businessable) {
        // Must be set before show(String), which returns without showing anything while this is
        // null.
        this.businessable = businessable;
    }

    /**
     * 显示在房间内的用户个人信息
     */
    public void show(String userId) {
        // Exits silently, without showing, when there is no room context, when the uid is a
        // mystery user, or when CheckRoomTypeUtils flags the uid.
        if (businessable == null) {
            return;
        }
        // 1.如果是神秘人则不能弹出
        if (UserIdentityUtil.isMysteryMan(userId)) {
            return;
        }
        if (CheckRoomTypeUtils.isLegionRoomType(userId)) {
            return;
        }
        // Teaching, bottom buttons and report stay hidden until bindUserInfo knows whether the
        // target is the logged-in user.
        if (null != teachContainer){
            teachContainer.setVisibility(View.GONE);
            bottomBtnContainer.setVisibility(View.GONE);
            reportText.setVisibility(View.GONE);
        }
        targetUid = userId;
        userInfoBean = null;
        // Resets the follow label to "+关注" and following to false, so the previous user's status
        // is not shown while loading.
        initFollow(null, false);
        roomId = businessable.getWrapRoomInfo().getRoominfoBean().getId();
        roomRid = businessable.getWrapRoomInfo().getRoominfoBean().getRid();
        if (businessable.getWrapRoomInfo().isChannelRoomType()){
            channelRoomId = roomId;
        }
        // Empty uid when nobody is logged in, so the request still goes out.
        String myUid = UserInfoUtils.getUserBean() != null && UserInfoUtils.getUserBean().getId() != null ? UserInfoUtils.getUserBean().getId() : "";
        messageEngine.getUserInfoMessage(userId, myUid, roomId, businessable.getAuthKeyBean().getUtype());
        // Shown at once; its contents are filled only when the engine's callback calls
        // bindUserInfo.
        super.show();
    }

    /**
     * 显示不在房间内的用户信息
     */
    public void showNotInRoom(String userId, String curRoomId) {
        // 1.如果是神秘人则不能弹出
        if (UserIdentityUtil.isMysteryMan(userId)) {
            // Needs no businessable; the user type is sent as 0 and inRoom=false makes
            // bindUserInfo keep the bottom button row hidden.
            return;
        }
        inRoom = false;
        targetUid = userId;
        roomId = curRoomId;
        String myUid = UserInfoUtils.getUserBean() != null && UserInfoUtils.getUserBean().getId() != null ? UserInfoUtils.getUserBean().getId() : "";
        messageEngine.getUserInfoMessage(userId, myUid, roomId, 0);
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shoutu:
                //收徒
                requestTeacherApply("passive", targetUid);
                dismiss();
                break;
            case R.id.iv_baishi:
                //拜师
                requestTeacherApply("initiative", targetUid);
                dismiss();
                break;
            case R.id.tv_attention: // 关注
                if (userInfoBean == null) {
                    return;
                }
                // Disabled until a follow callback re-enables it (or at once when no request goes
                // out), so repeated taps cannot send overlapping follow or unfollow requests.
                attentionText.setEnabled(false);
                attentionText.setClickable(false);
                // The follow result is delivered to updateFollow or the error callbacks after the
                // dialog is already dismissed.
                requestFollow(following);
                dismiss();
                break;
            case R.id.rootView: // 消失
            {
                dismiss();
                break;
            }
            case R.id.tv_to_report: // 举报
                Intent reportIntent = new Intent(activity, ReportActivity.class);
                reportIntent.putExtra("uid", targetUid);
                activity.startActivity(reportIntent);
                dismiss();
                break;
            case R.id.iv_user_icon: // 跳转到我的页面
            case R.id.iv_user_head_frame:
                // Guards against a double tap opening the profile twice; returns without
                // dismissing.
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (userInfoBean == null) {
                    return;
                }
                // 跳转到我的页面
                NewMyPageActivity.gotoMySelf(activity, userInfoBean.getUid());
                // The slide-in animation is only applied in portrait.
                if (!DisPlayUtil.isLandscape()) {
                    activity.overridePendingTransition(R.anim.activity_in, 0);
                }
                dismiss();
                break;
            case R.id.iv_user_master_icon:
            case R.id.iv_user_master_head_frame:
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Nothing happens if the shown user has no master uid. This jump goes to the
                // master of the shown user.
                if (TextUtils.isEmpty(masterUid)) {
                    return;
                }
                NewMyPageActivity.gotoMySelf(activity, masterUid);
                if (!DisPlayUtil.isLandscape()) {
                    activity.overridePendingTransition(R.anim.activity_in, 0);
                }
                dismiss();
                break;
            case R.id.tv_send_gift://送礼
                if (userInfoBean != null) {
                    GiftBoxEvent event = new GiftBoxEvent();
                    event.setUserInfoBean(userInfoBean);
                    // The event carries the whole profile bean; the dialog is dismissed and the
                    // click counted even when no profile has arrived and no event is sent.
                    EventManager.getDefault().nodifyObservers(event, "0");
                }
                dismiss();
                StatiscProxy.userDataGiftClick();
                break;
            case R.id.tv_chat: // 私聊
                //跳转到私信界面
                SessionHelper.startP2PSession(activity, targetUid);
                dismiss();
                break;
            case R.id.fl_user_xn:// 侠侣
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Jumps only when the profile has a partner with a non-empty uid; otherwise
                // returns without dismissing.
                if (userInfoBean == null || userInfoBean.getCoupling() == null || TextUIUtils.isEmpty(userInfoBean.getCoupling().getUid())) {
                    return;
                }
                NewMyPageActivity.gotoMySelf(activity, userInfoBean.getCoupling().getUid());
                if (!DisPlayUtil.isLandscape()) {
                    activity.overridePendingTransition(R.anim.activity_in, 0);
                }
                dismiss();
                break;
            case R.id.tv_game_alias_copy:
            case R.id.tv_copy_small:
                // Copying leaves the dialog open.
                copyGameAlias();
                break;

            case R.id.tv_public_chat: // 公聊or@他
                // The host is notified only when a listener is set and the profile has loaded; the
                // dialog is dismissed either way.
                if (clickListener != null && userInfoBean != null) {
                    clickListener.onClickPublicChat(userInfoBean);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private void copyGameAlias() {
        // Null or empty alias copies nothing and shows no toast.
        if (!TextUtils.isEmpty(gameAlias)) {
            ClipboardManager systemService = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", gameAlias);
            systemService.setPrimaryClip(clipData);
            ToastUtils.showToast("已复制到剪切板");
        }
    }

    @Override
    public void updateFollow(String encpass, boolean status) {
        // Success callback: re-enables the button disabled in onClick and stores the new status,
        // so the next tap toggles back the other way.
        attentionText.setEnabled(true);
        attentionText.setClickable(true);
        following = status;
        if (status) {
            attentionText.setText("已关注");
        } else {
            attentionText.setText("+关注");
        }
    }

    @Override
    public void initFollow(String encpass, boolean status) {
        // Sets label and state without touching the enabled flags; show uses it to clear the
        // previous user's status.
        following = status;
        if (status) {
            attentionText.setText("已关注");
        } else {
            attentionText.setText("+关注");
        }
    }

    @Override
    public void updateFollowSystemError(String failResult, Throwable exception) {
        // Failure callbacks only re-enable the button; following and its label keep their old
        // values.
        attentionText.setEnabled(true);
        attentionText.setClickable(true);
    }

    @Override
    public void updateFollowServerError(String messg, String code, String result) {
        attentionText.setEnabled(true);
        attentionText.setClickable(true);
    }

    // 判断更新是自己还是别人的UserBean
    public boolean isMyself(String targetUid) {
        // Returns false when no user is logged in; otherwise compares the logged-in id with the
        // given uid.
        if (UserInfoUtils.getUserBean() != null) {
            if (UserInfoUtils.getUserBean().getId().equals(targetUid)) {//自己的
                return true;
            }
        }
        return false;
    }

    private class UserInfoCallBack implements UserInfoMessageEngine.CallBack {

        @Override
        public void handleInfo(UserInfoBean bean, int uinfoChange) {
            // uinfoChange is ignored; every successful response rebinds the whole card.
            bindUserInfo(bean);
        }

        @Override
        public void error(int errorCode) {
            // Both error paths close the dialog and toast the raw code or result string from the
            // engine.
            ChannelUserInfoDialog.this.dismiss();
            ToastUtils.showToast(String.valueOf(errorCode));
        }

        @Override
        public void handleErrorInfo(String error, String resultCode) {
            ChannelUserInfoDialog.this.dismiss();
            ToastUtils.showToast(resultCode);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindUserInfo(UserInfoBean bean) {
        // Stored first so onClick can use it; every section below is overwritten on each bind so
        // the dialog can be reused for another user.
        userInfoBean = bean;
        // Out of room the bottom row is always hidden; in room it shows only for other users.
        // Report and teaching are hidden for oneself, but teaching is decided again at the end of
        // this method.
        if (!inRoom) {
            bottomBtnContainer.setVisibility(View.GONE);
            if (isMyself(bean.getUid())) {
                // 自己不能拜师、收徒
                teachContainer.setVisibility(View.GONE);
                // 自己不能举报
                reportText.setVisibility(View.GONE);
            } else {
                teachContainer.setVisibility(View.VISIBLE);
                reportText.setVisibility(View.VISIBLE);
            }
        } else {
            if (isMyself(bean.getUid())) {
                // 自己不能拜师、收徒
                teachContainer.setVisibility(View.GONE);
                bottomBtnContainer.setVisibility(View.GONE);
                // 自己不能举报
                reportText.setVisibility(View.GONE);
            } else {
                reportText.setVisibility(View.VISIBLE);
                teachContainer.setVisibility(View.VISIBLE);
                bottomBtnContainer.setVisibility(View.VISIBLE);
            }
        }

        //头像
        if (UrlStrs.UNKNOW_PORTRAIT.equals(userInfoBean.getUserpic())) {
            userIconView.setImageResource(R.drawable.rooms_third_common_head_portrait);
        }else {
            userIconView.setImageURI(Uri.parse(userInfoBean.getUserpic()));
        }
        //名字
        userName = bean.getUname();
        userNameText.setText(bean.getUname());

        // 主播等级
        List<UserInfoBean.MasterBadgeBean> master_badge = bean.getMaster_badge();
        // Both badges are hidden first, so a previous user's badges never linger. Only the first
        // two entries are used: for three badges with the second icon empty, grade1 shows, grade2
        // stays hidden and the third is ignored.
        grade1Icon.setVisibility(View.GONE);
        grade2Icon.setVisibility(View.GONE);
        if (master_badge != null && master_badge.size() > 0) {
            for (int i = 0; i < master_badge.size(); i++) {
                if (i == 0) {
                    if (!TextUtils.isEmpty(master_badge.get(0).getLevel_icon())) {
                        grade1Icon.setVisibility(View.VISIBLE);
                        grade1Icon.setImageURI(master_badge.get(0).getLevel_icon());
                    } else {
                        grade1Icon.setVisibility(View.GONE);
                    }
                } else if (i == 1) {
                    if (!TextUtils.isEmpty(master_badge.get(1).getLevel_icon())) {
                        grade2Icon.setVisibility(View.VISIBLE);
                        grade2Icon.setImageURI(master_badge.get(1).getLevel_icon());
                    } else {
                        grade2Icon.setVisibility(View.GONE);
                    }
                }
            }
        }

        // 3. 获取标签
        if (null != bean.getLabel() && bean.getLabel().size() > 0 && !TextUtils.isEmpty(bean.getSex())){
            userTagView.setData(bean.getLabel(),bean.getSex());
            userTagView.setVisibility(View.VISIBLE);
        }else{
            userTagView.setVisibility(View.GONE);
        }

        //id
        idText.setText("ID: " + bean.getUid());
        //签名
        signatureText.setText(bean.getUserMood());
        //关注
        following = "1".equals(bean.getIsfollow());
        if (following) {
            attentionText.setText("已关注");
        } else {
            attentionText.setText("+关注");
        }

        //师父
        if (bean.getMaster() == null || TextUtils.isEmpty(bean.getMaster().getUid()) || "0".equals(bean.getMaster().getUid())) {
            masterHeadFrameView.setImageResource(R.color.transparent);
            masterUid = null;
            masterRelSort = null;
            masterAliasText.setText("暂无师父");
            masterIconView.setActualImageResource(R.drawable.icon_channel_normal_head);
            masterAliasText.setVisibility(View.VISIBLE);
            masterSignIcon.setVisibility(View.GONE);
        } else {
            // The border is reset to transparent when missing, so a previous user's frame does not
            // stay on the reused view.
            if (!TextUtils.isEmpty(bean.getMaster().getAvatar_border())) {
                masterHeadFrameView.setImageURI(Uri.parse(bean.getMaster().getAvatar_border()));
            }else{
                masterHeadFrameView.setImageResource(R.color.transparent);
            }
            masterUid = bean.getMaster().getUid();
            masterRelSort = bean.getMaster().getRel_sort();
            masterIconView.setImageURI(Uri.parse(bean.getMaster().getAvatar()));
            masterAliasText.setVisibility(View.GONE);
            masterSignIcon.setVisibility(View.VISIBLE);
        }

        //侠侣或者伴侣
        if (bean.getCoupling() == null || TextUtils.isEmpty(bean.getCoupling().getUid()) || "0".equals(bean.getCoupling().getUid())) {
            // 无伴侣 无心动值
            xnHeadFrameView.setImageResource(R.color.transparent);
            xnAliasText.setText("暂无侠侣");
            xnIconView.setActualImageResource(R.drawable.icon_channel_normal_head);
            xnAliasText.setVisibility(View.VISIBLE);
            xnSignIcon.setVisibility(View.GONE);
            heartIcon.setImageResource(R.drawable.icon_user_xn_line_normal);
            xnNumText.setVisibility(View.GONE);
        } else {
            // 有伴侣 、 心动值
            if (!TextUtils.isEmpty(bean.getCoupling().getAvatar_border())) {
                xnHeadFrameView.setImageURI(bean.getCoupling().getAvatar_border());
            }else{
                xnHeadFrameView.setImageResource(R.color.transparent);
            }
            xnIconView.setImageURI(bean.getCoupling().getAvatar());
            xnAliasText.setVisibility(View.GONE);
            xnSignIcon.setVisibility(View.VISIBLE);
            String affection = bean.getCoupling().getAffection();
            // Affection given as empty or "0" looks the same as no partner; otherwise the
            // highlighted heart shows the count formatted by TextUIUtils.formatNum.
            if (TextUtils.isEmpty(affection) || "0".equals(affection)) {
                // 无心动值
                heartIcon.setImageResource(R.drawable.icon_user_xn_line_normal);
                xnNumText.setVisibility(View.GONE);
            } else {
                // 有心动值
                heartIcon.setImageResource(R.drawable.icon_user_xn_line_select);
                xnNumText.setVisibility(View.VISIBLE);
                xnNumText.setText(TextUIUtils.formatNum(affection));
            }
        }

        boolean gameExist = false ;
        // A game counts only with a non-empty id other than "0". A channel needs only a non-empty
        // crid; "0" is not excluded there.
        if (bean.getMy_game() != null && !TextUtils.isEmpty(bean.getMy_game().getId()) && !"0".equals(bean.getMy_game().getId()) ){
            gameExist = true ;
        }
        boolean channelExist = false;
        if (bean.getChannel() != null && !TextUtils.isEmpty(bean.getChannel().getCrid())) {
            channelExist = true;
        }

        // Four layouts. Both: game row with the small copy button, separator and channel row with
        // the small identity block. Game only: big copy button, no channel row. Channel only: game
        // row hidden, big identity block. Neither: the whole game/channel container is hidden.
        if (gameExist && channelExist) {
            gameAlias = bean.getMy_game().getAlias();
            gamePicView.setImageURI(Uri.parse(bean.getMy_game().getIcon()));
            gameAliasText.setText(bean.getMy_game().getAlias());
            copySmallText.setVisibility(View.VISIBLE);
            gameAliasCopyText.setVisibility(View.GONE);
            gameInfoLayout.setVisibility(View.VISIBLE);
            separateView.setVisibility(View.VISIBLE);

            // 新增频道标识
            channelPic.setImageURI(bean.getChannel().getSpic());
            channelAliasText.setText(bean.getChannel().getTitle());
            channelInfoSmallContainer.setVisibility(View.VISIBLE);

            // Power text and icon are set on both the small and big holders; only the visibility
            // chosen in each branch decides which one is seen.
            String power = bean.getChannel().getPower();
            channelSmallText.setText(TextUIUtils.getPowerText(power));
            userIdentifyIcon.setImageDrawable(TextUIUtils.getPowerDrawableId(power, bean.getSex(), 1));
            userIdentifyBigIcon.setImageDrawable(TextUIUtils.getPowerDrawableId(power, bean.getSex(), 1));
            channelBigText.setText(TextUIUtils.getPowerText(power));
            channelInfoBigContainer.setVisibility(View.GONE);
            // 频道标识区域
            channelInfoLayout.setVisibility(View.VISIBLE);

            gameChannelContainer.setVisibility(View.VISIBLE);
        } else if (gameExist && !channelExist) {
            // 展示游戏信息 大频道
            gameAlias = bean.getMy_game().getAlias();
            gamePicView.setImageURI(Uri.parse(bean.getMy_game().getIcon()));
            gameAliasText.setText(bean.getMy_game().getAlias());
            copySmallText.setVisibility(View.GONE);
            gameAliasCopyText.setVisibility(View.VISIBLE);
            gameInfoLayout.setVisibility(View.VISIBLE);
            separateView.setVisibility(View.GONE);
            channelInfoLayout.setVisibility(View.GONE);
            gameChannelContainer.setVisibility(View.VISIBLE);
        } else if (!gameExist && channelExist) {
            // 游戏信息不显示
            gameInfoLayout.setVisibility(View.GONE);
            // 新增频道标识 大频道
            separateView.setVisibility(View.GONE);
            channelPic.setImageURI(bean.getChannel().getSpic());
            channelAliasText.setText(bean.getChannel().getTitle());
            channelInfoSmallContainer.setVisibility(View.GONE);

            String power = bean.getChannel().getPower();
            channelSmallText.setText(TextUIUtils.getPowerText(power));
            userIdentifyIcon.setImageDrawable(TextUIUtils.getPowerDrawableId(power, bean.getSex(), 1));
            userIdentifyBigIcon.setImageDrawable(TextUIUtils.getPowerDrawableId(power, bean.getSex(), 1));
            channelBigText.setText(TextUIUtils.getPowerText(power));
            channelInfoBigContainer.setVisibility(View.VISIBLE);
            // 频道标识区域
            channelInfoLayout.setVisibility(View.VISIBLE);

            gameChannelContainer.setVisibility(View.VISIBLE);
        } else if (!gameExist && !channelExist) {
            // 游戏和频道信息都不需要显示
            gameInfoLayout.setVisibility(View.GONE); // 游戏相关信息区域
            channelInfoLayout.setVisibility(View.GONE); // 频道标识区域

            gameChannelContainer.setVisibility(View.GONE); // 游戏和频道总区域
        }

        // Own avatar border, or transparent when absent, so the frame of the previously shown user
        // is cleared.
        if (!TextUtils.isEmpty(bean.getAvatar_border())) {
            headFrameView.setImageURI(Uri.parse(bean.getAvatar_border()));
        }else{
            headFrameView.setImageResource(R.color.transparent);
        }
        //自己
        if (UserInfoUtils.getLoginUserBean().getMaster() != null) {
            loginMasterUid = UserInfoUtils.getLoginUserBean().getMaster().getMaster_uid();
            loginMasterRelSort = UserInfoUtils.getLoginUserBean().getMaster().getRel_sort();
        }
        //判断是否有师徒关系
        if (isMyself(bean.getUid())) {
            // 自己不能拜师、收徒
            masterRelationIcon.setVisibility(View.GONE);
        } else {
            // A non-null drawable means the two users are already related: the relation icon
            // replaces the teaching buttons. Null shows the teaching buttons for any other user,
            // whatever the branch at the top chose.
            Drawable masterApprenticeRelationDrawable = TextUIUtils.getMasterApprenticeRelationDrawable(loginMasterUid, UserInfoUtils.getLoginUID(), masterUid, bean.getUid(), bean.getSex(), loginMasterRelSort, masterRelSort, 1);
            if (masterApprenticeRelationDrawable != null) {
                masterRelationIcon.setVisibility(View.VISIBLE);
                masterRelationIcon.setImageDrawable(masterApprenticeRelationDrawable);
                teachContainer.setVisibility(View.GONE);
            } else {
                masterRelationIcon.setVisibility(View.GONE);
                teachContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface ClickListener {
        void onClickPublicChat(UserInfoBean userInfoBean);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void requestFollow(boolean flag) {
        // Not logged in: no request goes out, so the button disabled in onClick is re-enabled
        // here, since no follow callback will come.
        if (!UserInfoUtils.isLoginWithTips(activity)) {
            attentionText.setEnabled(true);
            attentionText.setClickable(true);
            return;
        }
        // Sends the target, the caller's id and encpass, the direction flag and channelRoomId; the
        // outcome arrives at updateFollow, updateFollowSystemError or updateFollowServerError.
        followPresenter.followOrCancel(targetUid, UserInfoUtils.getUserBean().getId(), Provider.readEncpass(), flag, null, channelRoomId);

    }

    //用来做师徒关系的
    private void requestTeacherApply(String act, String targetUid) {
        // Base request parameters plus the teacher-apply endpoint name, the act, the caller's
        // encpass and the target uid as tuid.
        List<BasicNameValuePair> paramsList = HttpParamUtils.getBaseParamList();
        paramsList.add(new BasicNameValuePair("padapi", "teacher-apply.php"));
        paramsList.add(new BasicNameValuePair("act", act));
        paramsList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        paramsList.add(new BasicNameValuePair("tuid", targetUid));
        String url = UrlStrs.URL_RADIO_BASE_INDEX;
        // 结果在主线程中以 "result" 字段返回
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");
                // "fail" is skipped without a toast. Any other reply is parsed as JSON and its
                // "content" field is toasted. Unparseable text is only printed.
                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        ToastUtils.showToast(jsonObject.optString("content"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Fire-and-forget: the dialog is dismissed right after this returns, and the reply is
        // handled only by the handler above.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, url, paramsList);
    }
}
