/*
 * Shows one user's profile page, either the viewer's own or someone else's. initUI reads the uid
 * from the intent, sizes the cover carousel and builds the presenters, and initData asks the
 * presenter for the profile. When the profile arrives, setUserProfile stores it in the shared
 * profile field, and the views and most click handlers then read from that field. The page holds a
 * square cover carousel with dot indicators, a two-tab pager with an information fragment and a
 * skill fragment, partner and master avatars, a voice intro, a live status row, and follow, chat
 * and apprentice-sign buttons. Scrolling fades in the title bar and the status bar. Voice playback
 * is tracked in voiceState, which the click handler, the player listener, onPause and
 * resetPlayVoice all share.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RShareBnnnerBean;
import cn.v6.garnetro.bean.radio.NewUserProfileBean;
import cn.v6.garnetro.dialog.radioroom.CarTeamShareDialog;
import cn.v6.garnetro.interfaces.NewUserProfileInterface;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.presenter.radio.NewUserProfilePresenter;
import cn.v6.garnetro.ui.phone.EditUserInfoActivity;
import cn.v6.garnetro.ui.phone.me.adapter.NewUserScrollAdapter;
import cn.v6.garnetro.ui.phone.me.fragment.MyPageInformationFragment;
import cn.v6.garnetro.ui.phone.me.fragment.MyPageSkillFragment;
import cn.v6.garnetro.ui.phone.skill.activity.RMySkillActivity;
import cn.v6.garnetro.utils.TextUIUtils;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.Coupling;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.bean.UserLabelBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.CommonFollowViewable;
import cn.v6.garnetro.v6library.presenter.CommonFollowPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.AliasTagView;
import cn.v6.garnetro.widgets.FloatChatViewManager;
import cn.v6.garnetro.widgets.WrapContentHeightViewPager;
import cn.v6.voicechat.audio.MediaPlayUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版个人主页
 */
public class NewMyPageActivity extends BaseActivity implements NewUserProfileInterface.IView,
        CommonFollowViewable {

    /*view*/
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar loadingProrgessBar;
    @BindView(R.id.new_my_page_title_bar_layout)
    RelativeLayout mTitleBarLayout;
    @BindView(R.id.new_my_page_scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.new_my_page_skill_bg_recyclerview)
    RecyclerView mSkillBgRecyclerview;
    @BindView(R.id.point_container)
    LinearLayout mSkillBgPointContainer;
    /**
     * Built once, on the first profile that arrives. Later profiles are passed to the existing
     * adapter instead of replacing it.
     */
    private BasePageAdapter pageAdapter;
    /**
     * Its height follows the selected page, and onPageSelected calls resetHeight(position) to
     * update it.
     */
    @BindView(R.id.viewpager_my_page)
    WrapContentHeightViewPager viewPager;
    /**
     * Shown only on the viewer's own page, by setFollowVisibility and updateIntegrityHint. It
     * doubles as the button that opens edit info or the skill screen, depending on the tab.
     */
    @BindView(R.id.new_my_page_info_integrity)
    TextView mTvInfoIntegrity;
    /* 顶部标题 */
    @BindView(R.id.new_my_page_title_user_icon)
    SimpleDraweeView sdvUserIcon;
    @BindView(R.id.new_my_page_title_user_title)
    TextView tvTitleBarUserAlias;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /* 自己信息 */
    @BindView(R.id.new_my_page_user_icon)
    SimpleDraweeView mUserIcon;
    /**
     * Overlays the avatar with the border image, which is set only when the profile has a
     * non-empty border URL.
     */
    @BindView(R.id.new_my_page_user_icon_block)
    SimpleDraweeView mUserIconBlock;
    @BindView(R.id.new_my_page_user_name)
    TextView mTvUserName;
    @BindView(R.id.new_my_page_alias_tag)
    AliasTagView mAliasTagView;

    /* 他人信息 个人 */
    @BindView(R.id.iv_my_page_user_other_sign)
    ImageView ivUserOtherLabel;
    @BindView(R.id.tv_my_page_user_other_alias)
    TextView tvUserOtherLabel;
    @BindView(R.id.new_my_page_user_other_icon)
    SimpleDraweeView mUserOtherIcon;
    @BindView(R.id.new_my_page_user_other_icon_block)
    SimpleDraweeView mUserOtherIconBlock;
    /**
     * Set only when viewing another user while the logged-in user has master data. Otherwise it
     * keeps its layout visibility.
     */
    @BindView(R.id.new_my_page_master_icon)
    ImageView sdvMasterIcon;
    /* 他人信息 配对 */
    @BindView(R.id.iv_my_page_user_xn_sign)
    ImageView ivUserXnLabel;
    @BindView(R.id.tv_my_page_user_xn_alias)
    TextView tvUserXnLabel;
    @BindView(R.id.new_my_page_user_xn_icon)
    SimpleDraweeView mUserXnIcon;
    @BindView(R.id.new_my_page_user_xn_icon_block)
    SimpleDraweeView mUserXnIconBlock;
    @BindView(R.id.iv_holder)
    ImageView ivXnHolder;
    /**
     * Shows the formatted affection count. It is hidden when the count is empty or "0".
     */
    @BindView(R.id.tv_xn_num)
    TextView tvXnNum;

    /*私聊 请安*/
    @BindView(R.id.new_my_page_alone_chat)
    TextView mTvAloneChat;
    @BindView(R.id.new_my_page_apprentice_sign)
    TextView mTvApprenticeSign;

    /*语音介绍*/
    @BindView(R.id.new_my_page_user_voice_layout)
    LinearLayout mUserVoiceLayout;
    @BindView(R.id.new_my_page_user_voice)
    TextView mUserVoiceDuration;

    /*关注*/
    @BindView(R.id.new_my_page_follow)
    TextView mTvFollow;
    @BindView(R.id.layout_my_page_follow)
    RelativeLayout layoutFollow;

    /*正在直播*/
    @BindView(R.id.new_my_page_user_live)
    AVLoadingIndicatorView mAvLoadingIndicatorView;
    @BindView(R.id.new_my_page_user_live_layout)
    LinearLayout mLayoutLiveStatus;

    @BindView(R.id.tv_my_page_information)
    TextView tvInformation;
    @BindView(R.id.tv_my_page_skill)
    TextView tvSkill;
    @BindView(R.id.point_my_page_information)
    RelativeLayout pointInformation;
    @BindView(R.id.point_my_page_skill)
    RelativeLayout pointSkill;

    @BindView(R.id.iv_my_page_more)
    ImageView ivMyPageMore;

    /**
     * Read from the "uid" intent extra. It may be null or empty when the extra is absent.
     */
    private String uid;
    /**
     * True only when uid equals the id from Provider.readId(). An empty uid leaves it false, so
     * the page then acts as another user's page.
     */
    private boolean isSelf = false;

    private CommonFollowPresenter followPresenter;

    private NewUserProfileInterface.IPresenter presenter;
    /**
     * Null until the first setUserProfile call. Most handlers below, including updateFollow and
     * the voice click, read it without checking for null.
     */
    NewUserProfileBean profile;
    private MediaPlayUtil mediaPlayer;
    /* 策略  -1不播放 888播放
     * 目前处理：
     * 1 隐藏，置为-1，播放停止，回来不播放
     * 2 播放结束，置为-1，播放停止
     *
     * */
    int voiceState = -1;
    /**
     * 0 is the information tab and 1 is the skill tab. It drives the tab styling, the integrity
     * hint text and the integrity click target.
     */
    int currentTab = 0;
    /**
     * 44dp in pixels. Over this distance of scrolling the title bar alpha ramps from 0 to 1.
     */
    int titleBarHeight = 0;
    /**
     * 430dp in pixels. Past this scrollY the small avatar and alias appear in the title bar.
     */
    int scrollThreshold = 0;
    /**
     * The last alpha given to ImmersionBar, so that scroll events with the same alpha skip a
     * repeat init.
     */
    float barAlpha = 0f;

    @Override
    protected void onPause() {
        // Stops playback in the skill fragment first, then this page's own voice intro.
        super.onPause();

        if (null != pageAdapter) {
            pageAdapter.resetVoicePlayback();
        }

        // Releases the player only if something was started. The label goes back to the full
        // duration, and the state becomes -1, so playback does not resume when the page returns.
        if (mediaPlayer != null && voiceState != -1) {
            mediaPlayer.release();
            if (voiceState == 888) {
                mUserVoiceDuration.setText(profile.getDuration() + "\"");
            }
            voiceState = -1;
        }
    }

    /**
     * Opens this page for any uid, not just the viewer's. The master and partner avatar clicks use
     * it to push a new instance for that user.
     */
    public static void gotoMySelf(Context context, String uid) {
        Intent intent = new Intent();
        intent.setClass(context, NewMyPageActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        // The layout must be inflated before ButterKnife.bind can resolve the @BindView fields.
        // ImmersionBar then attaches the status bar placeholder view and uses dark status bar
        // text.
        setContentView(R.layout.r_activity_new_my_page);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(R.id.root_status_view).statusBarDarkFont(true, 1f).init();
    }

    @Override
    protected void initUI() {
        // dp values are converted to pixels here, before initListener registers the scroll
        // listener that compares against them.
        titleBarHeight = DensityUtil.dip2px(44f);
        scrollThreshold = DensityUtil.dip2px(430f);

        initUid();
        initSkillRecycler();
        initPresenters();
        initMediaPlayer();
        if (!TextUtils.isEmpty(uid)) {
            // Must run after initUid, because it compares the freshly read uid with the logged-in
            // id.
            isSelf = uid.equals(Provider.readId());
        }
    }

    private void setFollowVisibility(boolean visibilable) {
        // The parameter is true for the viewer's own page, which hides the follow button and shows
        // the integrity hint. It is false for another user's page, which does the reverse.
        layoutFollow.setVisibility(visibilable ? View.GONE : View.VISIBLE);
        mTvInfoIntegrity.setVisibility(visibilable ? View.VISIBLE : View.GONE);
    }

    private void initUid() {
        uid = getIntent().getStringExtra("uid");
    }

    private void initPresenters() {
        presenter = new NewUserProfilePresenter(this);
        followPresenter = new CommonFollowPresenter(this);
    }

    private void initSkillRecycler() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSkillBgRecyclerview.getLayoutParams();
        //正方形
        layoutParams.height = DensityUtil.getScreenWidth();
        layoutParams.width = DensityUtil.getScreenWidth();
        mSkillBgRecyclerview.setLayoutParams(layoutParams);

        mSkillBgRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper makes each swipe settle on exactly one cover. The helper class below
        // turns the settled view into a page index for updateSkillIndicator.
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mSkillBgRecyclerview);
        mSkillBgRecyclerview.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(snapHelper,
                new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        updateSkillIndicator(position);
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }
                }));
        // A limit of 2 covers both tabs, so neither fragment is destroyed when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
    }


    private void initMediaPlayer() {
        this.mediaPlayer = new MediaPlayUtil();
        mediaPlayer.setListener(new MediaPlayUtil.PlayerListener() {

            @Override
            public void onPrepared(long totalTime) {
            }

            @Override
            public void onPlayerStart(long startTime) {
            }

            @Override
            public void onPlaying(long playTime, long totalTime) {
                // Remaining whole seconds. For example, totalTime 15000 and playTime 4200 give
                // 10800 / 1000 = 10 by integer division, and the label shows 10".
                long starTime = (totalTime - playTime) / 1000;
                // The countdown is written only while this page's voice is marked as playing
                // (888). A late tick after a stop does not overwrite the restored duration.
                if (voiceState == 888) {
                    mUserVoiceDuration.setText(starTime + "\"");
                }

            }

            @Override
            public void onPlayCompletion() {
                // Restores the full-duration label, then marks the state idle so the next click
                // starts playback again.
                if (voiceState == 888) {
                    mUserVoiceDuration.setText(profile.getDuration() + "\"");
                }
                voiceState = -1;
            }

        });
    }

    @Override
    protected void initData() {
        // The page statistic is reported before the profile request. The loading bar shown next is
        // hidden by setUserProfile or by any of the error callbacks.
        reportPageStatistic();
        presenter.loadUserProfile(uid);
        showLoadDialog();
    }

    @Override
    protected void initListener() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Above 430dp of scroll the small avatar and alias appear in the title bar, and
                // below it they are hidden. The visibility check avoids setting the same state on
                // every scroll event.
                if (scrollY > scrollThreshold) {
                    if (sdvUserIcon.getVisibility() == View.GONE) {
                        sdvUserIcon.setVisibility(View.VISIBLE);
                        tvTitleBarUserAlias.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (sdvUserIcon.getVisibility() == View.VISIBLE) {
                        sdvUserIcon.setVisibility(View.GONE);
                        tvTitleBarUserAlias.setVisibility(View.GONE);
                    }
                }

                // The alpha rises linearly over the first titleBarHeight pixels. For example, at
                // 3x density 44dp is 132px, so scrollY 66 gives 0.5, and anything beyond 132 stays
                // at 1.
                float localAlpha = scrollY <= titleBarHeight ? scrollY * 1.0f / titleBarHeight : 1f;
                // Once the bar is fully opaque, further scrolling returns here, so ImmersionBar is
                // not rebuilt on every pixel.
                if (barAlpha == localAlpha) {
                    return;
                }
                barAlpha = localAlpha;

                // Tints the status bar and the title bar layout toward white at the computed
                // alpha.
                ImmersionBar.with(NewMyPageActivity.this)
                        .statusBarColorTransform(R.color.white)
                        .addViewSupportTransformColor(mTitleBarLayout)
                        .barAlpha(localAlpha)
                        .init();

                // Above 0.7 alpha the bar is mostly white, so the back and share icons switch to
                // their dark versions. Below that, the white versions are used.
                if (localAlpha > 0.7f) {
                    mIvBack.setImageResource(R.drawable.icon_rank_fanhuihei);
                    ivMyPageMore.setImageResource(R.drawable.icon_my_page_share_black);
                } else {
                    mIvBack.setImageResource(R.drawable.icon_rank_fanhuibai);
                    ivMyPageMore.setImageResource(R.drawable.icon_my_page_share_white);
                }
            }
        });
    }

    @Override
    public void setUserProfile(NewUserProfileBean userProfile) {
        // A profile that arrives after the activity has started finishing is dropped, so finishing
        // views are not touched.
        if (isFinishing()) {
            return;
        }
        dimissLoadDialog();

        // Stored before the helpers below run, because each of them reads the field. This method
        // also runs again after the edit-info screen returns, so every helper rebuilds or
        // refreshes its views.
        this.profile = userProfile;

        setFollowVisibility(isSelf);


        initSkillBanner();
        updateUserInfo();
        updateApprenticeSign();
    }

    private void initSkillBanner() {
        if (null == profile) {
            return;
        }

        // The adapter is built from the covers array plus the avatar and background picture.
        // Scrolling back to 0 keeps the carousel matched with the dot reset below.
        mSkillBgRecyclerview.setAdapter(new NewUserScrollAdapter(NewMyPageActivity.this,
                profile.getCoversArray(),
                profile.getAvatar(),
                profile.getBpic()));
        mSkillBgRecyclerview.scrollToPosition(0);
        mSkillBgPointContainer.removeAllViews();
        currentSkillPosition = 0;
        // Adds one dot per cover plus one more, with the first dot selected. For example, 3 covers
        // give 4 dots. Any old dots are removed first, so a reload does not pile them up.
        for (int i = 0; i < profile.getCovers().size() + 1; i++) {
            ImageView iv = new ImageView(this);
            iv.setPadding(DensityUtil.dip2px(4), 0, DensityUtil.dip2px(4), 0);
            if (i == 0) {
                iv.setImageResource(R.drawable.shape_rank_banner_selected);
            } else {
                iv.setImageResource(R.drawable.shape_rank_banner_default);
            }
            mSkillBgPointContainer.addView(iv);
        }
    }

    private void updateUserInfo() {
        if (null == profile) {
            return;
        }

        // The first profile creates the two fragments with the current isSelf and uid. Later
        // profiles go only to the information fragment, through updateProfile.
        if (null == pageAdapter) {
            pageAdapter = new BasePageAdapter(getSupportFragmentManager(), profile, isSelf, uid);
            viewPager.setAdapter(pageAdapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Resizes the pager to the selected fragment, records the tab, then refreshes
                    // the tab styling and the tab-dependent integrity hint.
                    viewPager.resetHeight(position);
                    currentTab = position;
                    updateTabStyle();
                    updateApprenticeSign();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Sets the initial height and page for tab 0, since onPageSelected does not fire for
            // the starting page.
            viewPager.resetHeight(0);
            viewPager.setCurrentItem(0);
        } else {
            pageAdapter.updateProfile(profile);
        }

        mUserIcon.setImageURI(profile.getAvatar());
        sdvUserIcon.setImageURI(profile.getAvatar());
        // An empty border URL leaves the border view as it was, so an earlier border image is not
        // cleared.
        if (!TextUtils.isEmpty(profile.getAvatar_border())) {
            mUserIconBlock.setImageURI(profile.getAvatar_border());
        }

        updateCouplingView();

        mUserOtherIcon.setImageURI(profile.getMaster().getAvatar());
        if (!TextUtils.isEmpty(profile.getMaster().getAvatar_border())) {
            mUserOtherIconBlock.setImageURI(profile.getMaster().getAvatar_border());
        }
        // An empty or "0" master uid means there is no master, so the text placeholder is shown
        // instead of the image sign.
        if (isEmpty(profile.getMaster().getUid())) {
            tvUserOtherLabel.setVisibility(View.VISIBLE);
            ivUserOtherLabel.setVisibility(View.GONE);
        } else {
            tvUserOtherLabel.setVisibility(View.GONE);
            ivUserOtherLabel.setVisibility(View.VISIBLE);
        }

        mTvUserName.setText(profile.getAlias());
        tvTitleBarUserAlias.setText(profile.getAlias());

        //设置认证、贵族、标签
        mAliasTagView.setData(profile.getHonorTags(), profile.getProp_id(), profile.getSkill_level(), profile.getMaster_icon(), profile.getDisciple_icon());

        // The master relation icon is computed only for another user's page while the logged-in
        // user has master data. TextUIUtils derives it from both users' master uids, the rel_sort
        // values and the profile's sex.
        if (!isSelf && UserInfoUtils.getLoginUserBean().getMaster() != null) {//非自己并且当前用户有师徒信息
            String myMasterUid = UserInfoUtils.getLoginUserBean().getMaster().getMaster_uid();
            String myRelSort = UserInfoUtils.getLoginUserBean().getMaster().getRel_sort();//我和我师傅的轻重

            NewUserProfileBean.Master masterBean = profile.getMaster();//他的大师
            //设置师门是否可见以及师门图标
            if (!TextUtils.isEmpty(masterBean.getUid())) {//他有大师
                sdvMasterIcon.setVisibility(View.VISIBLE);
                Drawable masterApprenticeRelationDrawable = TextUIUtils.getMasterApprenticeRelationDrawable(myMasterUid, UserInfoUtils.getLoginUID(),
                        masterBean.getUid(), uid,
                        profile.getSex(), myRelSort, masterBean.getRel_sort(), 1F);//徒弟师门图标
                sdvMasterIcon.setImageDrawable(masterApprenticeRelationDrawable);
            } else {
                sdvMasterIcon.setVisibility(View.GONE);
            }
        }

        updateApprenticeSign();


        //声音介绍
        if (!TextUtils.isEmpty(profile.getVoice_url())) {
            mUserVoiceLayout.setVisibility(View.VISIBLE);
            mUserVoiceDuration.setText(profile.getDuration() + "\"");
        } else {
            mUserVoiceLayout.setVisibility(View.GONE);
        }


        // For another user's page, a car name takes priority over being in a room. An in_room uid
        // of "0" means not in a room. When neither applies, the live row keeps its current
        // visibility.
        if (!isSelf) {
            NewUserProfileBean.Car carBean = profile.getCar();
            NewUserProfileBean.InRoom inRoom = profile.getIn_room();
            if (!TextUtils.isEmpty(carBean.getCarName())) {
                TextView liveMsgText = (TextView) mLayoutLiveStatus.findViewById(R.id.new_my_page_user_live_msg);
                liveMsgText.setText("开车：" + carBean.getCarName());
                mLayoutLiveStatus.setVisibility(View.VISIBLE);
                mAvLoadingIndicatorView.show();
            } else if (!"0".equals(inRoom.getUid())) {
                TextView liveMsgText = (TextView) mLayoutLiveStatus.findViewById(R.id.new_my_page_user_live_msg);
                liveMsgText.setText("语音聊天中");
                mLayoutLiveStatus.setVisibility(View.VISIBLE);
                mAvLoadingIndicatorView.show();
            }
        }

        updateFollowButton();
    }

    void updateCouplingView() {
        // Without coupling data the partner views keep their layout defaults.
        if (null == profile || null == profile.getCoupling()) {
            return;
        }

        Coupling coupling = profile.getCoupling();

        mUserXnIcon.setImageURI(coupling.getAvatar());
        if (!TextUtils.isEmpty(coupling.getAvatar_border())) {
            mUserXnIconBlock.setImageURI(coupling.getAvatar_border());
        }
        // An empty or "0" partner uid shows the text placeholder instead of the image sign.
        if (isEmpty(coupling.getUid())) {
            tvUserXnLabel.setVisibility(View.VISIBLE);
            ivUserXnLabel.setVisibility(View.GONE);
        } else {
            tvUserXnLabel.setVisibility(View.GONE);
            ivUserXnLabel.setVisibility(View.VISIBLE);
        }

        // An empty or "0" affection count switches to the normal line icon and hides the number.
        // Any other value selects the highlighted icon and shows the count through
        // TextUIUtils.formatNum.
        if (isEmpty(coupling.getAffection())) {
            ivXnHolder.setImageResource(R.drawable.icon_user_xn_line_normal);
            tvXnNum.setVisibility(View.GONE);
        } else {
            ivXnHolder.setImageResource(R.drawable.icon_user_xn_line_select);
            tvXnNum.setVisibility(View.VISIBLE);
            tvXnNum.setText(TextUIUtils.formatNum(coupling.getAffection()));
        }
    }

    void updateTabStyle() {
        // The selected tab gets its dot and 16sp text, and the other tab drops to 14sp without a
        // dot.
        if (currentTab == 0) {
            pointInformation.setVisibility(View.VISIBLE);
            pointSkill.setVisibility(View.GONE);

            tvInformation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvSkill.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            pointInformation.setVisibility(View.GONE);
            pointSkill.setVisibility(View.VISIBLE);

            tvInformation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvSkill.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    void updateApprenticeSign() {
        // On the viewer's own page this only refreshes the integrity hint. It runs on every tab
        // change, so the hint follows the tab.
        if (this.isSelf) {
            updateIntegrityHint(profile.getIs_new());
        } else {
            // On another user's page the chat button is always shown. A disciple_sign of "0" hides
            // the sign button, "1" shows an enabled 请安 button, "2" shows a disabled 已请安 button,
            // and any other value hides it.
            mTvAloneChat.setVisibility(View.VISIBLE);
            if ("0".equals(profile.getDisciple_sign())) {
                mTvApprenticeSign.setVisibility(View.GONE);
            } else {
                mTvApprenticeSign.setVisibility(View.VISIBLE);
                if ("1".equals(profile.getDisciple_sign())) {
                    mTvApprenticeSign.setBackgroundResource(R.drawable.shape_ff9900_30dp_bg);
                    mTvApprenticeSign.setTextColor(getResources().getColor(R.color.white));
                    mTvApprenticeSign.setText("请安");
                    mTvApprenticeSign.setEnabled(true);
                } else if ("2".equals(profile.getDisciple_sign())) {
                    mTvApprenticeSign.setBackgroundResource(R.drawable.shape_eeeeee_30dp_1dp_bg);
                    mTvApprenticeSign.setTextColor(getResources().getColor(R.color.c_a6a9ae));
                    mTvApprenticeSign.setText("已请安");
                    mTvApprenticeSign.setEnabled(false);
                } else {
                    mTvApprenticeSign.setVisibility(View.GONE);
                }
            }
        }
    }

    private void updateIntegrityHint(String isFinish) {
        // On tab 0, an is_new value that parses to 0 shows 编辑资料 at 160dp wide. Any other value
        // shows the wider 240dp reward prompt. On tab 1 the text is always 编辑技能 at 160dp.
        mTvInfoIntegrity.setVisibility(View.VISIBLE);
        if (currentTab == 0) {

            if (SafeNumberSwitchUtils.switchIntValue(isFinish) == 0) {
                mTvInfoIntegrity.setText("编辑资料");
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvInfoIntegrity.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(160f);
                mTvInfoIntegrity.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvInfoIntegrity.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(240f);
                mTvInfoIntegrity.setLayoutParams(layoutParams);
                mTvInfoIntegrity.setText("完善资料，领取新人注册奖");
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvInfoIntegrity.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(160f);
            mTvInfoIntegrity.setLayoutParams(layoutParams);
            mTvInfoIntegrity.setText("编辑技能");
        }

    }

    /**
     * Index of the dot currently shown as selected. initSkillBanner resets it to 0 whenever the
     * dots are rebuilt.
     */
    private int currentSkillPosition;

    private void updateSkillIndicator(int currentPosition) {
        // Positions outside the current dot count are ignored, which guards against a settle
        // callback arriving before the dots exist.
        if (currentPosition < 0 || currentPosition >= mSkillBgPointContainer.getChildCount()) {
            return;
        }

        // Deselects the previous dot and selects the new one. When both indexes are equal, the dot
        // simply ends up selected.
        View previousView = mSkillBgPointContainer.getChildAt(currentSkillPosition);
        View currentView = mSkillBgPointContainer.getChildAt(currentPosition);
        if (previousView != null && currentView != null) {
            ImageView previousBullet = (ImageView) previousView;
            ImageView currentBullet = (ImageView) currentView;
            previousBullet.setImageResource(R.drawable.shape_rank_banner_default);
            currentBullet.setImageResource(R.drawable.shape_rank_banner_selected);
            currentSkillPosition = currentPosition;
        }
    }


    @Override
    public void handleErrorInfo(String errorcode, String desc) {
        // Server-reported error path. It hides the loading bar, then lets HandleErrorUtils act on
        // the error code.
        dimissLoadDialog();

        HandleErrorUtils.handleErrorResult(errorcode, desc, this);
    }

    @Override
    public void error(Throwable e) {
        // Network or parsing failure path from the presenter.
        dimissLoadDialog();
        HandleErrorUtils.showSystemErrorByRetrofit(e, this);

    }

    @Override
    public void initFollow(String uid, boolean isFollow) {
    }

    /**
     * Every view in this list is disabled for 500 ms to absorb double taps. The apprentice sign id
     * falls to default here, and its request is sent by clickApprenticeSign.
     */
    @OnClick({
            R.id.iv_back, R.id.new_my_page_alone_chat, R.id.new_my_page_apprentice_sign,
            R.id.new_my_page_info_integrity, R.id.new_my_page_user_live_layout,
            R.id.new_my_page_user_other_icon_block, R.id.new_my_page_user_voice_layout,
            R.id.new_my_page_user_xn_icon_block
    })
    public void clickView(View view) {
        view.setEnabled(false);
        view.postDelayed(() -> enableClickView(view), 500);

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.new_my_page_info_integrity:
                // On tab 0 this opens edit info with request code 1111, and onActivityResult
                // handles the result. On tab 1 it opens the skill screen, which returns no result
                // here.
                if (currentTab == 0) {
                    EditUserInfoActivity.startEditUserInfoActivity(this, "",
                            profile, "mypage", 1111);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(NewMyPageActivity.this, RMySkillActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.new_my_page_alone_chat://私聊
                // Chat requires a login, where isLoginWithTips handles the prompt, and is never
                // opened with the viewer's own uid.
                if (UserInfoUtils.isLoginWithTips(this) && !UserInfoUtils.getLoginUID().equals(uid)) {
                    SessionHelper.startP2PSession(this, uid);
                }
                break;

            case R.id.new_my_page_user_live_layout: {//直播状态
                // A car name redirects the target to the car owner's uid with rid "0". Otherwise
                // the in_room uid and rid are used.
                String roomUid = profile.getIn_room().getUid();
                String rid = profile.getIn_room().getRid();

                if (!TextUtils.isEmpty(profile.getCar().getCarName())) {
                    roomUid = profile.getCar().getUid();
                    rid = "0";
                }

                // Entering a room is refused while the floating voice call view is showing.
                if (FloatChatViewManager.isFloatViewVisible) {
                    ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
                    return;
                }
                if (FloatRoomViewManager.isFloatViewVisible) {
                    // An open floating room is closed first. The argument tells the call whether
                    // that floating room belongs to a different uid than the target.
                    FloatRoomViewManager.closeFloatView(!roomUid.equals(FloatRoomViewManager.mCurUid));
                }

                SimpleRoomBean roomBean = new SimpleRoomBean();
                roomBean.setTplType("3");
                roomBean.setUid(roomUid);
                roomBean.setRid(rid);
                roomBean.setRoomFrom(7);

                IntentUtils.gotoRoomForOutsideRoom(mActivity, roomBean);
            }
            break;

            case R.id.new_my_page_user_other_icon_block:
                // Opens the master's page only when a master uid exists and is not "0".
                if (null != profile.getMaster() &&
                        !TextUtils.isEmpty(profile.getMaster().getUid()) &&
                        !"0".equals(profile.getMaster().getUid())) {
                    gotoMySelf(this, profile.getMaster().getUid());
                }
                break;

            case R.id.new_my_page_user_xn_icon_block:
                // Opens the partner's page only when coupling data exists and its uid is neither
                // empty nor "0".
                if (!(null == profile.getCoupling())) {
                    String coupleUid = profile.getCoupling().getUid();
                    if (!TextUtils.isEmpty(coupleUid) && !"0".equals(coupleUid)) {
                        gotoMySelf(this, coupleUid);
                    }
                }
                break;

            case R.id.new_my_page_user_voice_layout:
                // Playback in the skill fragment is stopped first, so the two voices never
                // overlap.
                if (pageAdapter != null) {
                    pageAdapter.resetVoicePlayback();
                }

                // Acts as a toggle. From 888 it restores the label, marks the state idle and
                // releases the player. Otherwise it marks the state as playing and starts the
                // profile's voice URL, logging click statistics.
                if (voiceState == 888) {
                    mUserVoiceDuration.setText(profile.getDuration() + "\"");
                    voiceState = -1;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                } else {
                    voiceState = 888;
                    if (mediaPlayer != null && !TextUtils.isEmpty(profile.getVoice_url())) {
                        mediaPlayer.setAudioUrl(profile.getVoice_url(), true);
                        StatisticValue.getInstance().setRadioHomePage(RStatisticInfo.getPageMe());
                        StatisticValue.getInstance().setRadioHomeMoudle("home_page_song");
                        StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "homepage_message", uid);
                    }
                }

                break;
            default:
                break;
        }
    }

    private static void enableClickView(View view) {
        // Runs from the 500 ms postDelayed in clickView and re-enables the tapped view.
        view.setEnabled(true);
    }

    @OnClick({R.id.layout_my_page_follow})
    public void clickFollow() {
        // A viewer who is not logged in gets the login dialog, and the button is not disabled in
        // that case.
        if (!UserInfoUtils.isLogin()) {
            HandleErrorUtils.showLoginDialog(this);
            return;
        }
        layoutFollow.setEnabled(false);
        layoutFollow.postDelayed(() -> enableFollowButton(), 500);

        // The current follow state ("1" means already following) tells the presenter which way to
        // toggle. The outcome arrives in updateFollow or in one of the follow error callbacks.
        followPresenter.followOrCancel(uid, Provider.readId(), Provider.readEncpass(), "1".equals(profile.getIsfollow()), null);
        StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageMe(), "homepage_attention", uid);
    }

    private void enableFollowButton() {
        layoutFollow.setEnabled(true);
    }

    @OnClick({R.id.new_my_page_apprentice_sign})
    public void clickApprenticeSign(View view) {
        // The button is disabled for 500 ms even when the login check below fails. A successful
        // request comes back through signSuccess.
        view.setEnabled(false);
        view.postDelayed(() -> enableApprenticeSignView(view), 500);

        if (!UserInfoUtils.isLogin()) {
            HandleErrorUtils.showLoginDialog(this);
            return;
        }
        presenter.loadApprenticeSign();
    }

    private static void enableApprenticeSignView(View view) {
        view.setEnabled(true);
    }

    @OnClick({R.id.iv_my_page_more})
    public void clickMore(View view) {
        view.setEnabled(false);
        view.postDelayed(() -> enableMoreView(view), 500);

        // Before the profile loads, a tap only triggers the debounce and does nothing else.
        if (profile == null) return;

        // The share URL is the H5 base, the current time in milliseconds, the page-share route
        // with the profile uid, and a source parameter.
        String url = UrlStrs.URL_RADIO_H5 + System.currentTimeMillis() + "#/share/pageShare/"
                + profile.getUid() + "&source=1001";
        RShareBnnnerBean shareBean = new RShareBnnnerBean();
        shareBean.setmShareUrl(url);
        CarTeamShareDialog dialog = new CarTeamShareDialog(this);
        CarTeamShareDialog.CarTeamShareBuilder builder = new CarTeamShareDialog.CarTeamShareBuilder();
        builder.setShareBnnnerBean(shareBean);
        builder.setUserAlias(profile.getAlias());
        builder.setUid(profile.getUid());
        // The share card uses the background picture when isbpic is "1", and the avatar otherwise.
        builder.setUserBg("1".equals(profile.getIsbpic()) ? profile.getBpic() : profile.getAvatar());
        builder.setUserSex(profile.getSex());
        if (profile.getLabel() != null && profile.getLabel().size() > 0) {
            // A label of type "1" fills in the age and type "2" fills in the constellation. When
            // several labels share a type, the last one wins.
            for (UserLabelBean userLabelBean : profile.getLabel()) {
                if ("1".equals(userLabelBean.getType())) {
                    builder.setUserAge(userLabelBean.getName());
                }
                if ("2".equals(userLabelBean.getType())) {
                    builder.setUserConstellation(userLabelBean.getName());
                }
            }
        }
        dialog.setData(builder);
        dialog.showCarTeamShareDialog();
    }

    private static void enableMoreView(View view) {
        view.setEnabled(true);
    }

    /**
     * 关注 取消关注
     */
    @Override
    public void updateFollow(String uid, boolean isFollow) {
        // The fan count is adjusted locally instead of being reloaded. For example, "12" becomes
        // "13" on follow or "11" on unfollow.
        profile.setIsfollow(isFollow ? "1" : "0");
        profile.setFansNum(isFollow ? String.valueOf(Integer.valueOf(profile.getFansNum()) + 1) :
                String.valueOf(Integer.valueOf(profile.getFansNum()) - 1));
        updateFollowButton();
    }

    private void updateFollowButton() {
        // Only the value "0" shows the yellow 关注 button with its plus icon. Any other value,
        // including null, shows the grey 已关注 style.
        if ("0".equals(profile.getIsfollow())) {
            layoutFollow.setBackgroundResource(R.drawable.shape_ffdd36_30dp_bg);
            mTvFollow.setText("关注");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_my_page_follow_add);
            // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic
            // minimum size is applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvFollow.setCompoundDrawables(drawable, null, null, null);
            mTvFollow.setCompoundDrawablePadding(DensityUtil.dip2px(3f));
            mTvFollow.setTextColor(getResources().getColor(R.color.c_242629));
            mTvFollow.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            layoutFollow.setBackgroundResource(R.drawable.shape_eeeeee_30dp_1dp_bg);
            mTvFollow.setText("已关注");
            mTvFollow.setCompoundDrawables(null, null, null, null);
            mTvFollow.setTextColor(getResources().getColor(R.color.c_a6a9ae));
            mTvFollow.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void updateFollowSystemError(String uid, Throwable e) {
        // The follow request failed in transport. The button state stays unchanged because
        // updateFollow was never called.
        HandleErrorUtils.showSystemErrorByRetrofit(e, this);
    }

    @Override
    public void updateFollowServerError(String uid, String code, String msg) {
        // The server rejected the follow request. The error code and message go to the shared
        // error handler.
        HandleErrorUtils.handleErrorResult(code, msg, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful edit with a non-null userBean triggers a fresh server load, rather than
        // using the returned bean directly.
        if (1111 == requestCode && resultCode == RESULT_OK) {
            NewUserProfileBean userBean = (NewUserProfileBean) data.getSerializableExtra("userBean");
            if (null == userBean) {
                return;
            }
            presenter.loadUserProfile(uid);
        }
    }

    @Override
    public void error(int statusCode) {

        // Status-code error path. It hides the loading bar and shows a toast for that code.
        dimissLoadDialog();
        showErrorToast(statusCode);
    }

    @Override
    public void saveSuccess(String s, String alias) {
        // Only hides the loading bar, since nothing on this page displays the saved values.
        dimissLoadDialog();

    }

    @Override
    public void showLoadDialog() {
        setLoadDialogVisible(true);
    }

    @Override
    public void dimissLoadDialog() {
        setLoadDialogVisible(false);
    }

    @Override
    public void signSuccess(String message) {
        ToastUtils.showToast(message);
        // The sign is marked as done ("2") locally, so the button turns into the disabled 已请安
        // state without a reload.
        profile.setDisciple_sign("2");
        updateApprenticeSign();
    }

    private void setLoadDialogVisible(boolean b) {
        // Visibility changes only when it differs from the requested state. A missing binding is
        // skipped.
        if (null != loadingProrgessBar) {
            if (b && loadingProrgessBar.getVisibility() != View.VISIBLE) {
                loadingProrgessBar.setVisibility(View.VISIBLE);
            } else if (!b && View.GONE != loadingProrgessBar.getVisibility()) {
                loadingProrgessBar.setVisibility(View.GONE);
            }
        }
    }

    public void resetPlayVoice() {
        // Same stop logic as onPause, but without touching the skill fragment's playback.
        if (mediaPlayer != null && voiceState != -1) {
            mediaPlayer.release();
            if (voiceState == 888) {
                mUserVoiceDuration.setText(profile.getDuration() + "\"");
            }
            voiceState = -1;
        }
    }

    public WrapContentHeightViewPager getViewPager() {
        return viewPager;
    }

    private void reportPageStatistic() {
        // Records a "me_page" view for this uid, using the source page and module held in
        // StatisticValue.
        StatisticManager.getInstance().pageStatistic(StatisticValue.getInstance().getFromPageModule(), StatisticValue.getInstance()
                        .getVideoPageName(), uid, "me_page", "1", "",
                "", "");
    }

    /**
     * Lets the carousel report settled page indexes, alongside the raw scroll callbacks.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int currentPosition);

        void onScrollStateChanged(RecyclerView recyclerView, int scrollState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    /**
     * {@link RecyclerView} 的分页监听事件
     */
    public class RecyclerViewPageChangeListenerHelper extends RecyclerView.OnScrollListener {

        /**
         * Used on each scroll state change to find the view the pager snap has settled on.
         */
        private SnapHelper snapHelper;
        private OnPageChangeListener pageListener;
        /**
         * Starts at -1, so the first settled position, even 0, is reported once.
         */
        private int currentPosition = -1;

        public RecyclerViewPageChangeListenerHelper(SnapHelper snapHelper,
                                                    OnPageChangeListener pageListener) {
            this.snapHelper = snapHelper;
            this.pageListener = pageListener;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (pageListener != null) {
                pageListener.onScrolled(recyclerView, dx, dy);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Called on every state change, including dragging, settling and idle. A missing snap
            // view is treated as position 0.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            View snapView = snapHelper.findSnapView(layoutManager);
            int currentScrollToPosition = 0;
            if (snapView != null) {
                currentScrollToPosition = layoutManager.getPosition(snapView);
            }

            if (pageListener != null) {
                pageListener.onScrollStateChanged(recyclerView, newState);
                // onPageSelected fires only when the snapped position changes. For example, a
                // swipe from cover 0 to 1 reports 1 once, and a drag that springs back to 0
                // reports nothing.
                if (currentPosition != currentScrollToPosition) {
                    currentPosition = currentScrollToPosition;
                    pageListener.onPageSelected(currentScrollToPosition);
                }
            }
        }
    }

    static class BasePageAdapter extends FragmentPagerAdapter {
        /**
         * Always holds exactly two fragments: the information fragment at index 0 and the skill
         * fragment at index 1.
         */
        List<BaseFragment> fragments = new ArrayList<>();

        public BasePageAdapter(FragmentManager fm, NewUserProfileBean profile,
                               boolean isSelf, String uid) {
            super(fm);

            // Both fragments receive the profile, isSelf and uid that exist when the adapter is
            // built. Later profile changes reach only the information fragment.
            fragments.add(MyPageInformationFragment.startSelf(profile, isSelf, uid));
            fragments.add(MyPageSkillFragment.startSelf(profile, isSelf, uid));
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions beyond the fragment list return null.
            if (position < fragments.size()) {
                return fragments.get(position);
            }

            return null;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed when notifyDataSetChanged
            // is called.
            return POSITION_NONE;
        }


        void updateProfile(NewUserProfileBean profileBean) {
            // Pushes a reloaded profile into the information fragment only. The skill fragment
            // keeps the profile it was created with.
            if (fragments.get(0) instanceof MyPageInformationFragment) {
                ((MyPageInformationFragment) fragments.get(0)).updateUserProfileBean(profileBean);
            }
        }

        void resetVoicePlayback() {
            // Stops voice playback inside the skill fragment. It is called before this page plays
            // its own voice and in onPause.
            if (fragments.get(1) instanceof MyPageSkillFragment) {
                ((MyPageSkillFragment) fragments.get(1)).resetPlayVoice();
            }
        }
    }

    /** A uid that names nobody: empty or "0". */
    private static boolean isEmpty(String uid) {
        // Also applied to the affection count in updateCouplingView, where "0" likewise means
        // there is nothing to show.
        return TextUtils.isEmpty(uid) || "0".equals(uid);
    }
}
