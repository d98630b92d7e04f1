/*
 * Shows the overlay a streamer sees before going live, with back, camera, beauty, more, rotate and
 * start buttons, a poster picker, an optional title box and six exclusive share-target toggles.
 * Each constructor inflates the layout, caches the child views, restores the chosen share target
 * from preferences and sets the beauty button from the current room fragment, then wires every
 * click to onClick. Most button clicks are forwarded to a BtnActionListener, while share toggles,
 * the poster dialog and the title box are handled here. The context must be a LiveRoomActivity,
 * because initialization and the poster dialog cast to it.
 */
package cn.v6.garnetro.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.fragment.LiveRoomOfFullScreenFragment;
import cn.v6.garnetro.ui.phone.LiveRoomActivity;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.SettingPosterDialog;
import cn.v6.garnetro.widgets.phone.SharePromptPop;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * <p>Title:LiveRoomStartSplashView</p>
 * <p>Description:开播前的罩层View</p>
 */
public class LiveRoomStartSplashView extends RelativeLayout implements OnClickListener {
    /**
     * Share-type codes passed to btnPlay and stored as the "Share" int in the "live_share"
     * preferences; NOSHARE means no target is selected.
     */
    public static final int NOSHARE = -1;
    public static final int SHAREWEIXIN = 1;
    public static final int SHAREFRIENDS = 2;
    public static final int SHAREWEIBO = 3;
    public static final int SHAREQQ = 4;
    public static final int SHAREZONE = 5;
    public static final int SHARESIXROOMS = 6;

    /**
     * Spinner container, visible only while setLoading is in effect; setVisibility hides it again.
     */
    private RelativeLayout progressLayout;

    private ImageView backBtn;
    private ImageView cameraBtn;
    private TextView playLiveText;// 开始直播按钮

    private ImageView changeOrientationBtn;// 转屏按钮
    private ImageView moreBtn;// 更多按钮
    /**
     * Counter beside the title box, rewritten on every edit as length over 15.
     */
    TextView titleNumText;

    /**
     * Layout params are cached so onConfigurationChanged can change margins in place without
     * looking the views up again.
     */
    private RelativeLayout.LayoutParams beautyBtnParams;
    private RelativeLayout.LayoutParams cameraBtnParams;
    private RelativeLayout.LayoutParams shareLayoutParams;

    // 更换封面按钮
    private SimpleDraweeView posterView;
    // 更换封面弹框
    private SettingPosterDialog posterDialog;

    /**
     * May stay null; every forwarding branch in onClick checks it first, so clicks then do nothing
     * beyond local state changes.
     */
    private BtnActionListener btnActionListener;

    /**
     * Taken from the hosting LiveRoomActivity during initViews and used only to read the
     * definition level for the beauty button.
     */
    private LiveRoomOfFullScreenFragment curRoomFragment;

    private ImageView beautyBtn;// 美颜按钮

    private View shareLayout;
    private ImageView weixinBtn;// 微信
    private ImageView friendsBtn;// 朋友圈
    private ImageView weiboBtn;// 微博
    private ImageView qqBtn;// qq
    private ImageView zoneBtn;// qq空间
    private ImageView garnetroBtn;// 六间房

    private SharePromptPop sharePromptPop;

    private View posterLayout;
    private View liveTitleLayout;
    private View posterLabel;
    private EditText titleEdit;
    /**
     * Remembers the title state the caller last requested, so setVisibility and the rotate click
     * can restore it after setLoading has hidden the title.
     */
    private boolean liveTitleShown;
    /**
     * Starts as "" and is kept in step with the title box by the text watcher in bindListeners.
     */
    String liveTitle = "";

    public String getmLiveTitle() {
        return liveTitle;
    }

    public SharePromptPop getmSharePromptPop() {
        return sharePromptPop;
    }

    /**
     * Called by the poster dialog callback with the new image URL; the null check covers calls
     * made before initViews has found the view.
     */
    public void setPosterImageView(String imageUrl) {
        if (posterView != null) {
            posterView.setImageURI(Uri.parse(imageUrl));
        }
    }

    /**
     * setBtnActionListener(按钮点击监听事件)
     *
     * @param listener 按钮监听
     */
    public void setBtnActionListener(BtnActionListener listener) {
        btnActionListener = listener;
    }

    /**
     * Description: setLoading(设置为正在加载)
     */
    public void setLoading() {
        // Hides every interactive control and the title without changing liveTitleShown, so a
        // later setVisibility can bring the title back.
        playLiveText.setVisibility(View.GONE);
        changeOrientationBtn.setVisibility(View.GONE);
        // 隐藏分享
        shareLayout.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);
        setLiveTitleVisibility(false);
        posterLabel.setVisibility(View.GONE);

        progressLayout.setVisibility(View.VISIBLE);
        // Uses super.setVisibility because the overridden setVisibility would hide the progress
        // layout and show the buttons again.
        super.setVisibility(View.VISIBLE);
    }

    /**
     * setVisibility(设置按钮显示与隐藏)
     *
     * @param visibility 显示可见性调用的值属性。要么 {@link #VISIBLE},
     *                   {@link #INVISIBLE} 或 {@link #GONE}.
     */
    @Override
    public void setVisibility(int visibility) {
        // Whatever value is passed, the children are reset to the ready state: progress hidden,
        // start, share, rotate and poster controls shown, and the title restored from
        // liveTitleShown. With GONE the view itself is still hidden, but its children are set for
        // the next time it is shown.
        super.setVisibility(visibility);
        progressLayout.setVisibility(View.GONE);
        playLiveText.setVisibility(View.VISIBLE);
        // 显示分享
        shareLayout.setVisibility(View.VISIBLE);
        changeOrientationBtn.setVisibility(View.VISIBLE);
        posterView.setVisibility(View.VISIBLE);
        posterLabel.setVisibility(View.VISIBLE);
        setLiveTitleVisibility(liveTitleShown);
    }

    /**
     * 罩层UI初始化
     *
     * @param context 封装activity环境
     */
    private void initViews(Context context) {
        // Attaches the layout to this view, so the findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.live_room_start_splash_layout, this, true);
        progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
        backBtn = (ImageView) findViewById(R.id.iv_back_btn);
        cameraBtn = (ImageView) findViewById(R.id.iv_camera_btn);
        playLiveText = (TextView) findViewById(R.id.tv_play_live);
        changeOrientationBtn = (ImageView) findViewById(R.id.iv_change_orientation);
        moreBtn = (ImageView) findViewById(R.id.iv_more_btn);
        beautyBtn = (ImageView) findViewById(R.id.iv_beauty_btn);
        // Both buttons start with the portrait right margin; onConfigurationChanged switches
        // between this value and the landscape value.
        beautyBtnParams = (RelativeLayout.LayoutParams) beautyBtn.getLayoutParams();
        cameraBtnParams = (RelativeLayout.LayoutParams) cameraBtn.getLayoutParams();
        beautyBtnParams.rightMargin = getResources().getDimensionPixelSize(
                R.dimen.liveroom_splash_btn_margin_left);
        cameraBtnParams.rightMargin = getResources().getDimensionPixelSize(
                R.dimen.liveroom_splash_btn_margin_left);
        // Throws ClassCastException if the view is created with any context other than a
        // LiveRoomActivity.
        curRoomFragment = ((LiveRoomActivity) getContext()).getCurRoomFragment();
        // Must run after beautyBtn has been found above, because updateBeautyState sets its
        // selected state.
        updateBeautyState();
        friendsBtn = (ImageView) findViewById(R.id.btn_friends);
        qqBtn = (ImageView) findViewById(R.id.btn_qq);
        weiboBtn = (ImageView) findViewById(R.id.btn_weibo);
        weixinBtn = (ImageView) findViewById(R.id.btn_weixin);
        zoneBtn = (ImageView) findViewById(R.id.btn_zone);
        garnetroBtn = (ImageView) findViewById(R.id.btn_garnetro);

        posterView = (SimpleDraweeView) findViewById(R.id.iv_poster);
        posterLabel = findViewById(R.id.tv_poster);

        shareLayout = findViewById(R.id.ll_share_layout);
        shareLayoutParams = (RelativeLayout.LayoutParams) shareLayout.getLayoutParams();
        // Must run after the six share buttons have been found, because it selects one of them.
        restoreShareState();
        sharePromptPop = new SharePromptPop(getContext());

        posterLayout = findViewById(R.id.rl_poster);
        liveTitleLayout = findViewById(R.id.live_title);
        titleEdit = (EditText) findViewById(R.id.et_title);
        // Consumes key events carrying KEYCODE_ENTER so Enter does not reach the title box; editor
        // actions that arrive with a null event return false and keep default handling.
        titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        titleNumText = (TextView) findViewById(R.id.title_num);
        // The title starts hidden, matching liveTitleShown's default of false.
        setLiveTitleVisibility(false);
    }

    /**
     * 设置标题的显示状态
     *
     * @param show 是否显示
     */
    public void setLiveTitleShow(boolean show) {
        // Stores the request before applying it, so later resets through setVisibility or the
        // rotate click use the same state.
        liveTitleShown = show;
        setLiveTitleVisibility(show);
    }

    /**
     * 显示或隐藏直播标题
     */
    private void setLiveTitleVisibility(boolean show) {
        // Builds fresh layout params on each call, so the result follows the room type at call
        // time. In portrait full screen the title panel spans the width, is 110dp tall and sits
        // 10dp below the back button on a translucent background; otherwise it is 360dp wide,
        // centered horizontally, 60dp from the top, with the landscape drawable as background.
        if (show) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RoomTypeUitl.isPortraitFullScreen() ? RelativeLayout.LayoutParams.MATCH_PARENT
                    : DensityUtil.dip2px(360),
                    DensityUtil.dip2px(110));
            if (RoomTypeUitl.isPortraitFullScreen()) {
                lp.addRule(RelativeLayout.BELOW, R.id.iv_back_btn);
                lp.topMargin = DensityUtil.dip2px(10);
                posterLayout.setBackgroundColor(getResources().getColor(R.color.color_33000000));
            } else {
                lp.topMargin = DensityUtil.dip2px(60);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                posterLayout.setBackground(getResources().getDrawable(R.drawable.land_live_title_bg));
            }
            posterLayout.setLayoutParams(lp);
            liveTitleLayout.setVisibility(View.VISIBLE);
            titleEdit.setVisibility(View.VISIBLE);
            titleNumText.setVisibility(VISIBLE);
        } else {
            // Hiding only resets the background and leaves the last layout params in place.
            posterLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            liveTitleLayout.setVisibility(View.GONE);
            titleEdit.setVisibility(View.GONE);
            titleNumText.setVisibility(GONE);
        }
    }

    /**
     * 恢复分享状态
     */
    private void restoreShareState() {
        // A stored value chooses the button to select, and -1 or any value outside 1..6 leaves all
        // six unselected. If no value is stored yet, a default is chosen from the login source and
        // written back, so later calls take the stored branch.
        if (SharedPreferencesUtils.contains(getContext(), "live_share", 0, "Share")) {
            int shareType = (int) SharedPreferencesUtils.get(getContext(), "live_share", 0, "Share",
                    -1);
            switch (shareType) {
                case -1:
                    break;
                case SHAREWEIXIN:
                    weixinBtn.setSelected(true);
                    break;
                case SHAREFRIENDS:
                    friendsBtn.setSelected(true);
                    break;
                case SHAREWEIBO:
                    weiboBtn.setSelected(true);
                    break;
                case SHAREQQ:
                    qqBtn.setSelected(true);
                    break;
                case SHAREZONE:
                    zoneBtn.setSelected(true);
                    break;
                case SHARESIXROOMS:
                    garnetroBtn.setSelected(true);
                    break;
            }
        } else {
            // 没有保存过分享方式时，按登录来源选择默认分享
            String shareType = UserInfoUtils.getLoginUserBean().getUserfrom();
            if (shareType != null) {
                switch (shareType) {
                    case "1003":
                        weiboBtn.setSelected(true);
                        SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share",
                                SHAREWEIBO);
                        break;
                    case "1047":
                        qqBtn.setSelected(true);
                        SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share", SHAREQQ);
                        break;
                    default:
                        weixinBtn.setSelected(true);
                        SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share",
                                SHAREWEIXIN);
                        break;
                }
            } else {
                weixinBtn.setSelected(true);
                SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share", SHAREWEIXIN);
            }
        }
    }

    /**
     * 初始化调美颜按钮状态
     */
    private void updateBeautyState() {
        // Returns early with the button state unchanged when the hosting activity has no current
        // room fragment.
        if (curRoomFragment == null) {
            return;
        }
        // 画质级别为 600 时选中美颜按钮
        if (curRoomFragment.getdefinitionLevel() == 600) {
            beautyBtn.setSelected(true);
        } else {
            beautyBtn.setSelected(false);
        }
    }

    /**
     * bindListeners(绑定监听事件)
     */
    private void bindListeners() {
        // Every button shares this view's onClick, which dispatches on the view id.
        zoneBtn.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        weiboBtn.setOnClickListener(this);
        weixinBtn.setOnClickListener(this);
        friendsBtn.setOnClickListener(this);
        garnetroBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
        beautyBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        playLiveText.setOnClickListener(this);
        changeOrientationBtn.setOnClickListener(this);
        posterView.setOnClickListener(this);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int j, int k) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int j, int k) {
                // Shows the current length against 15, so typing "abc" displays "3/15".
                titleNumText.setText(text.length() + "/15");
            }

            @Override
            public void afterTextChanged(Editable text) {
                // liveTitle follows the text and starts as "", so getmLiveTitle returns "" while
                // the box is empty.
                if (!TextUtils.isEmpty(text.toString())) {
                    liveTitle = text.toString();
                } else {
                    liveTitle = "";
                }
            }

        });

    }

    /**
     * 构造函数
     *
     * @param context 封装activity环境
     */
    public LiveRoomStartSplashView(Context context) {
        // All four constructors run initViews before bindListeners, because the listeners are
        // attached to views that initViews finds.
        super(context);
        initViews(context);
        bindListeners();
    }

    /**
     * 构造函数
     */
    public LiveRoomStartSplashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        bindListeners();
    }

    /**
     * 构造函数
     */
    public LiveRoomStartSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindListeners();
    }

    /**
     * 构造函数
     */
    @SuppressLint("NewApi")
    public LiveRoomStartSplashView(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
        bindListeners();
    }

    /**
     * onConfigurationChanged(屏幕方向改变的回调)
     *
     * @param newConfig 配置信息
     */

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from current resources, not from newConfig. Each branch swaps the
        // right margin of the beauty and camera buttons, the share row top margin and the rotate
        // icon between the landscape and portrait sets.
        int screenOrientation = this.getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The guard skips the update if it is called before initViews has cached the views.
            if (changeOrientationBtn == null || beautyBtnParams == null
                    || cameraBtnParams == null) {
                return;
            }
            beautyBtnParams.rightMargin = getResources().getDimensionPixelSize(
                    R.dimen.liveroom_splash_btn_margin_land_left);
            cameraBtnParams.rightMargin = getResources().getDimensionPixelSize(
                    R.dimen.liveroom_splash_btn_margin_land_left);
            shareLayoutParams.topMargin = getResources().getDimensionPixelSize(
                    R.dimen.liveroom_splash_btn_share_land_top);
            changeOrientationBtn
                    .setImageResource(R.drawable.liveroom_start_view_land_rotate_selector);
        } else {
            if (changeOrientationBtn == null || beautyBtnParams == null
                    || cameraBtnParams == null) {
                return;
            }
            beautyBtnParams.rightMargin = getResources().getDimensionPixelSize(
                    R.dimen.liveroom_splash_btn_margin_left);
            cameraBtnParams.rightMargin = getResources().getDimensionPixelSize(
                    R.dimen.liveroom_splash_btn_margin_left);
            shareLayoutParams.topMargin = getResources().getDimensionPixelSize(
                    R.dimen.liveroom_splash_btn_share_top);
            changeOrientationBtn
                    .setImageResource(R.drawable.liveroom_start_view_portrait_rotate_selector);
        }
    }

    /**
     * onVisibilityChanged(显示时更新美颜按钮状态)
     *
     * @param changedView 可见性改变的View
     * @param visibility  新的可见性
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Refreshes the beauty button each time the view becomes visible, because the room
        // fragment's definition level can change while it is hidden.
        if (visibility == View.VISIBLE) {
            updateBeautyState();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * 点击事件
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Every forwarding branch except the poster ignores clicks that FastDoubleClickUtil
        // reports as fast double clicks, and then calls the matching BtnActionListener method only
        // if a listener is set.
        switch (v.getId()) {
            case R.id.iv_beauty_btn:
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (null != btnActionListener) {
                    btnActionListener.btnBeauty(v);
                }
                break;
            case R.id.iv_back_btn:
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (null != btnActionListener) {
                    btnActionListener.btnBack(v);
                }
                break;
            case R.id.iv_more_btn:
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (null != btnActionListener) {
                    btnActionListener.btnMore(v);
                }
                break;
            case R.id.iv_camera_btn:
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (null != btnActionListener) {
                    btnActionListener.btnCamera(v);
                }
                break;
            case R.id.tv_play_live:
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The share prompt is dismissed before going live, so no popup stays over the
                // room.
                if (sharePromptPop.isShowing()) {
                    sharePromptPop.dismiss();
                }
                if (null != btnActionListener) {
                    // 后面的选中状态优先
                    int shareType = NOSHARE;
                    // Checks run in weixin, friends, weibo, qq, zone, six-rooms order. If weixin
                    // and qq were both selected, shareType would end as SHAREQQ (4); with none
                    // selected it stays NOSHARE (-1).
                    if (weixinBtn.isSelected()) {
                        shareType = SHAREWEIXIN;
                    }
                    if (friendsBtn.isSelected()) {
                        shareType = SHAREFRIENDS;
                    }
                    if (weiboBtn.isSelected()) {
                        shareType = SHAREWEIBO;
                    }
                    if (qqBtn.isSelected()) {
                        shareType = SHAREQQ;
                    }
                    if (zoneBtn.isSelected()) {
                        shareType = SHAREZONE;
                    }
                    if (garnetroBtn.isSelected()) {
                        shareType = SHARESIXROOMS;
                    }
                    btnActionListener.btnPlay(v, shareType);
                }
                break;
            case R.id.iv_change_orientation:
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (null != btnActionListener) {
                    btnActionListener.btnOrientation(v);
                }
                // Re-applies the title layout after the listener has handled the rotation, using
                // the current room type and liveTitleShown.
                setLiveTitleVisibility(liveTitleShown);
                break;
            case R.id.iv_poster:
                // The dialog is created once and reused, and its callback pushes the chosen image
                // URL into posterView. onDestory clears it, so the next click builds a new one.
                if (posterDialog == null) {
                    posterDialog = new SettingPosterDialog((LiveRoomActivity) getContext());
                    posterDialog.setUpdatePosterCallBack(new SettingPosterDialog.UpdatePosterCallBack() {
                        @Override
                        public void updatePoster(String imageUrl) {
                            setPosterImageView(imageUrl);

                        }
                    });
                }
                // The layout is set on every show because the room type can differ between clicks.
                posterDialog.setLayout(RoomTypeUitl.getRoomType());
                posterDialog.show();
                StatiscProxy.liveRoomLiveCoverOnclickStatistic();

                break;

            // The six share branches work the same way. Any open prompt is dismissed first.
            // Clicking a selected target clears it and stores NOSHARE. Clicking an unselected one
            // stores its code, makes it the only selected target and shows a prompt anchored on
            // it.
            case R.id.btn_zone:
                if (sharePromptPop.isShowing()) {
                    sharePromptPop.dismiss();
                }
                boolean isZoneChecked = zoneBtn.isSelected();
                if (isZoneChecked) {
                    SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share", NOSHARE);
                    zoneBtn.setSelected(false);
                } else {
                    SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share", SHAREZONE);
                    setShareSelected(false, false, false, false, true, false);
                    showSharePrompt(SHAREZONE, zoneBtn);
                }
                break;
            case R.id.btn_qq:
                if (sharePromptPop.isShowing()) {
                    sharePromptPop.dismiss();
                }
                boolean isQqChecked = qqBtn.isSelected();
                if (isQqChecked) {
                    SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share", NOSHARE);
                    qqBtn.setSelected(false);
                } else {
                    SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share", SHAREQQ);
                    setShareSelected(false, false, false, true, false, false);
                    showSharePrompt(SHAREQQ, qqBtn);
                }
                break;
            case R.id.btn_weibo:
                if (sharePromptPop.isShowing()) {
                    sharePromptPop.dismiss();
                }
                boolean isWeiboChecked = weiboBtn.isSelected();
                if (isWeiboChecked) {
                    SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share", NOSHARE);
                    weiboBtn.setSelected(false);
                } else {
                    SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share", SHAREWEIBO);
                    setShareSelected(false, false, true, false, false, false);
                    showSharePrompt(SHAREWEIBO, weiboBtn);
                }
                break;
            case R.id.btn_weixin:
                if (sharePromptPop.isShowing()) {
                    sharePromptPop.dismiss();
                }
                boolean isWeixinChecked = weixinBtn.isSelected();
                if (isWeixinChecked) {
                    SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share", NOSHARE);
                    weixinBtn.setSelected(false);
                } else {
                    SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share", SHAREWEIXIN);
                    setShareSelected(true, false, false, false, false, false);
                    showSharePrompt(SHAREWEIXIN, weixinBtn);
                }
                break;
            case R.id.btn_friends:
                if (sharePromptPop.isShowing()) {
                    sharePromptPop.dismiss();
                }
                boolean isFriendsChecked = friendsBtn.isSelected();
                if (isFriendsChecked) {
                    SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share", NOSHARE);
                    friendsBtn.setSelected(false);
                } else {
                    SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share",
                            SHAREFRIENDS);
                    setShareSelected(false, true, false, false, false, false);
                    showSharePrompt(SHAREFRIENDS, friendsBtn);
                }
                break;
            case R.id.btn_garnetro:
                if (sharePromptPop.isShowing()) {
                    sharePromptPop.dismiss();
                }
                boolean isGarnetroChecked = garnetroBtn.isSelected();
                if (isGarnetroChecked) {
                    SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share", NOSHARE);
                    garnetroBtn.setSelected(false);
                } else {
                    SharedPreferencesUtils.put(getContext(), "live_share", 0, "Share",
                            SHARESIXROOMS);
                    setShareSelected(false, false, false, false, false, true);
                    showSharePrompt(SHARESIXROOMS, garnetroBtn);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Destroys and dismisses the poster dialog, then drops it so a later poster click creates a
     * new one. Also dismisses the share prompt.
     */
    public void onDestory() {
        if (posterDialog != null) {
            posterDialog.onDestroy();
            if (posterDialog.isShowing()) {
                posterDialog.dismiss();
            }
            posterDialog = null;
        }
        if (sharePromptPop != null) {
            sharePromptPop.dismiss();
        }
    }

    /**
     * Sets the prompt text from the share-type code and shows the popup with NO_GRAVITY, so its
     * top-left corner sits at the anchor button's on-screen top-left corner.
     */
    private void showSharePrompt(int shareType, ImageView anchorView) {
        sharePromptPop.setText(shareType);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        sharePromptPop.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * Writes all six selected states at once; each caller in onClick passes exactly one true,
     * which keeps the share toggles exclusive.
     */
    private void setShareSelected(boolean weixin, boolean friends, boolean weibo, boolean qq,
                                  boolean zone, boolean garnetro) {
        weixinBtn.setSelected(weixin);
        friendsBtn.setSelected(friends);
        weiboBtn.setSelected(weibo);
        qqBtn.setSelected(qq);
        zoneBtn.setSelected(zone);
        garnetroBtn.setSelected(garnetro);
    }

    /**
     * <p>
     * Title:BtnActionListener
     * </p>
     * <p>
     * Description:(按钮响应)
     * </p>
     */
    public interface BtnActionListener {
        /**
         * Implemented by the host to act on the overlay's buttons; each method receives the
         * clicked view.
         */
        void btnBack(View view);

        void btnCamera(View view);

        void btnMore(View view);

        void btnOrientation(View view);

        /**
         * shareType is one of the class's share-type codes, chosen from the selected toggle when
         * the start button is clicked, or NOSHARE.
         */
        void btnPlay(View view, int shareType);

        void btnBeauty(View view);
    }

}
