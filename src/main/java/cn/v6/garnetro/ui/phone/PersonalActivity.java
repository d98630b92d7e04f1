/*
 * Shows a user's profile screen. It reads which user to show from the launching intent, builds the
 * views and a two-page pager of video and dynamic fragments, and then requests the user's info on
 * every resume. When that info arrives, refreshUserInfo fills the wealth and star progress, the
 * badges, the first photos and the friend and follow buttons from the shared userBean and
 * isFollowed fields. Follow and unfollow go through two cancellable requests, and the follow
 * button stays unclickable until one of their callbacks answers. An IM listener, attached by
 * connectIm and removed in onStop, updates the friend button when a friend action concerns the
 * shown user.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UserPictureBean;
import cn.v6.garnetro.engine.PictureEngine;
import cn.v6.garnetro.manager.IM.IMFriendsDataManager;
import cn.v6.garnetro.pojo.HistroyWatch;
import cn.v6.garnetro.socket.IM.IMListener;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.ui.IM.IMChatActivity;
import cn.v6.garnetro.ui.fragment.DynamicMsgFragment;
import cn.v6.garnetro.ui.fragment.SmallVideoFragment;
import cn.v6.garnetro.ui.view.TagsView;
import cn.v6.garnetro.ui.view.UserInfoProgressBar;
import cn.v6.garnetro.utils.DrawableResourceUtils;
import cn.v6.garnetro.utils.PropParseUtil;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.engine.UserInfoEngine;
import cn.v6.garnetro.v6library.event.ActivityEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.request.AddFollowRequest;
import cn.v6.garnetro.v6library.request.CancelFollowRequest;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImageUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;
import cn.v6.garnetro.v6library.widget.DraweeSpan;
import cn.v6.garnetro.v6library.widget.DraweeTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the fans ranking view, the friend button and the follow
 * button share one onClick handler with one double-click guard.
 */
public class PersonalActivity extends BaseFragmentActivity implements View.OnClickListener {

    private Context context;
    /**
     * These are the values of the TAG intent extra that parseIntent switches on, and each one
     * picks where the user id is read from. Any other value, including the default 0 when the
     * extra is missing, leaves uid null.
     */
    public static final int TAG_DEFAULT = -1;
    public static final int TAG_ROOM = -2;
    public static final int TAG_HISTORY = -3;
    public static final String UID = "uid";
    public static final String CURRENT_LIVE_ROOMID = "live_roomid";
    /**
     * These are request codes handled in onActivityResult. A result code of 1 for PERSON2ROOM
     * flips the follow state, and PERSON2BLOG reloads the photos when the returned intent reports
     * a deleted blog.
     */
    public static final int PERSON2ROOM = 100;

    public static final int PERSON2BLOG = 6;
    public static final String HISTROYWATCH = "histroywatch";
    public static final String TAG = "tag";
    /**
     * Holds the profile of the shown user and is null until the first user info callback. Most
     * handlers return early or show a toast while it is null.
     */
    UserBean userBean;
    /**
     * Holds the follow state drawn by refreshFollowButton. It is set from the user info, then
     * changed by successful follow or unfollow callbacks and by the PERSON2ROOM result.
     */
    boolean isFollowed;
    /**
     * Holds the total photo count from the last non-empty picture reply, which openBlog passes on
     * to the photo screen.
     */
    int picCount;
    private PictureEngine pictureEngine;
    private AddFollowRequest addFollowRequest;
    /**
     * These cancellable callbacks are wrapped by the follow requests, and onDestroy cancels both
     * of them. They are created in initEngines during onCreate.
     */
    private SimpleCancleableImpl<Boolean> addFollowCallable;
    private CancelFollowRequest cancelFollowRequest;
    private SimpleCancleableImpl<Boolean> cancelFollowCallable;
    private UserInfoEngine userInfoEngine;
    private View coordinatorView;
    private View bottomLayout;
    private View bottomLine;
    View progressBar;
    /**
     * Groups thousands with commas, so 1234567 prints as 1,234,567. It is created at the end of
     * onCreate, before onResume can request the user info whose callback uses it.
     */
    private DecimalFormat decimalFormat;
    private EventObserver loginObserver;
    private int tagType;
    /**
     * Holds the shown user's id from the intent. If it stays null, onResume requests nothing and
     * isSelf is false.
     */
    private String uid;
    private HistroyWatch histroyWatch;
    private String liveRoomId;
    private SimpleDraweeView profilePhoto;
    private TextView nickNameText;
    private TextView roomIdText;
    private TextView signText;
    private TextView fansText;
    private TextView annualIntegralText;
    private DraweeTextView honorBadgeText;
    private TagsView tagsView;
    RelativeLayout photoAlbumLayout;
    private SimpleDraweeView galleryFirst;
    private SimpleDraweeView gallerySecond;
    private SimpleDraweeView galleryThird;
    private SimpleDraweeView galleryForth;
    private View addFriendLayout;
    private ImageView addFriendIcon;
    private TextView addFriendText;
    View addFollowLayout;
    private ImageView addFollowIcon;
    private TextView addFollowText;
    private ImageView levelImage;

    private ImageView levelNextImage;
    private TextView levelText;
    private UserInfoProgressBar levelProgressBar;
    private ImageView starIcon;
    private ImageView starNextIcon;
    private TextView currentStarText;
    private UserInfoProgressBar starProgressBar;
    private View livingLayout;
    private View fansRankingView;
    private SimpleDraweeView rankFirstImage;
    private SimpleDraweeView rankSecondImage;
    private SimpleDraweeView rankThreeImage;

    private MagicIndicator videoDynamicIndicator;
    ViewPager contentPager;
    private Fragment videoFragment;
    private Fragment dynamicFragment;
    /**
     * These are parallel lists: the page at index i has the title at index i. The pager adapter
     * and the tab indicator both read their counts and titles from them.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    /**
     * View updates are posted with runOnUiThread, so they run on the main thread whichever thread
     * delivers the socket callback.
     */
    private IMListener imListener = new IMListener() {

        @Override
        public void onContentReceive(final int socketflag, long usersocketSid,
                                     final String type, final JSONObject json) {
            // Only replies to friend requests are handled, and their typeID and content fields go
            // to handleIMSocketErrorResult. A missing field throws JSONException, which is only
            // printed.
            if (type.equals("im_requestfriend")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handleIMSocketErrorResult(socketflag, type, json.getString("typeID"), json.getString("content"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public void onContentReceive(int socketflag, long usersocketSid,
                                     String type, String iperrcode) {
            // 不处理
        }

        @Override
        public void onActionReceive(int socketflag, long usersocketSid,
                                    String actionID) {
            // The callback carries no user id, so the last operated uid from the friends data
            // manager decides whether the action concerns the shown user. Actions for other users,
            // or actions that arrive before the profile loads, are ignored.
            String uid = IMFriendsDataManager.getInstance().getLastOperateUid();
            if (userBean == null) {
                return;
            }
            if (!userBean.getId().equals(uid)) {
                return;
            }
            // The isfriend value set here is what refreshFriendButton reads to choose between chat
            // and add friend, and other flags change nothing.
            switch (socketflag) {
                case 104:// 双方成为好友
                    userBean.setIsfriend(String.valueOf(1));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshFriendButton();
                        }
                    });
                    break;
                case 1051:// 删除好友
                    userBean.setIsfriend(String.valueOf(0));
                    runOnUiThread(new Runnable() {
                        public void run() {
                            refreshFriendButton();
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This context serves the string lookups, the tab navigator and the chat intent throughout
        // the class.
        context = ContextHolder.getContext();
        setContentView(R.layout.act_personal);
        // parseIntent must run before initViews, because initViews passes uid to both fragments
        // and checks isSelf to hide the bottom bar. initEngines then creates the engines and
        // callbacks that onResume and the click handlers use.
        parseIntent();
        initViews();
        initEngines();
        initListeners();
        decimalFormat = new DecimalFormat("###,###");
    }

    private void initViews() {
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size first.
        Drawable drawable = getResources().getDrawable(R.drawable.white_titlebar_back_selector);
        TextView leftText = (TextView) findViewById(R.id.titlebar_left);
        TextView titleText = (TextView) findViewById(R.id.titlebar_title);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftText.setCompoundDrawables(drawable, null, null, null);
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("资料");
        annualIntegralText = (TextView) findViewById(R.id.titlebar_right);
        annualIntegralText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the annual points page for the id of the loaded user, with the event key
                // year_integral.
                IntentUtils.gotoEvent(PersonalActivity.this, "https://m.live.example/appmate/annual-integral?uid=" + userBean.getId(), "year_integral");
            }
        });
        progressBar = findViewById(R.id.rl_progressBar);
        nickNameText = (TextView) findViewById(R.id.tv_nick_name);
        signText = (TextView) findViewById(R.id.tv_sign);
        profilePhoto = (SimpleDraweeView) findViewById(R.id.id_iv_personal_profile_photo);
        livingLayout = findViewById(R.id.liveing_personal);
        fansText = (TextView) findViewById(R.id.tv_fans);
        fansRankingView = findViewById(R.id.iv_fans_ranking);
        fansRankingView.setOnClickListener(this);
        rankThreeImage = (SimpleDraweeView) findViewById(R.id.iv_rank_three);
        rankSecondImage = (SimpleDraweeView) findViewById(R.id.iv_rank_second);
        rankFirstImage = (SimpleDraweeView) findViewById(R.id.iv_rank_first);
        honorBadgeText = (DraweeTextView) findViewById(R.id.honor_badge_personal);
        tagsView = (TagsView) findViewById(R.id.tag);
        roomIdText = (TextView) findViewById(R.id.roomid_text_personal);
        photoAlbumLayout = (RelativeLayout) findViewById(R.id.photo_album_layout_personal);
        galleryFirst = (SimpleDraweeView) findViewById(R.id.imageview_gallery_first);
        gallerySecond = (SimpleDraweeView) findViewById(R.id.imageview_gallery_second);
        galleryThird = (SimpleDraweeView) findViewById(R.id.imageview_gallery_third);
        galleryForth = (SimpleDraweeView) findViewById(R.id.imageview_gallery_forth);
        addFriendLayout = findViewById(R.id.ll_add_friend);
        addFriendIcon = (ImageView) findViewById(R.id.iv_add_friend);
        addFriendText = (TextView) findViewById(R.id.tv_add_friend);
        addFollowLayout = findViewById(R.id.ll_add_follow);
        addFollowIcon = (ImageView) findViewById(R.id.iv_add_follow);
        addFollowText = (TextView) findViewById(R.id.tv_add_follow);
        // The follow button stays unclickable until refreshUserInfo runs, so no follow request is
        // sent before the follow state is known.
        addFollowLayout.setClickable(false);
        starProgressBar = (UserInfoProgressBar) findViewById(R.id.user_star_progressBar);
        starIcon = (ImageView) findViewById(R.id.iv_star);
        starNextIcon = (ImageView) findViewById(R.id.iv_star_next);
        currentStarText = (TextView) findViewById(R.id.current_star);
        levelProgressBar = (UserInfoProgressBar) findViewById(R.id.user_level_progressBar);
        levelImage = (ImageView) findViewById(R.id.iv_level);
        levelNextImage = (ImageView) findViewById(R.id.iv_level_next);
        levelText = (TextView) findViewById(R.id.tv_level);

        // 初始化列表
        progressBar.setVisibility(View.VISIBLE);
        livingLayout.setVisibility(View.GONE);
        videoDynamicIndicator = (MagicIndicator) findViewById(R.id.tl_video_dynamic);
        contentPager = (ViewPager) findViewById(R.id.vp_content);
        // Both fragments receive the uid parsed from the intent, which is why parseIntent must
        // have run already.
        videoFragment = SmallVideoFragment.newPersonInstance(uid);
        dynamicFragment = DynamicMsgFragment.newInstance(2, uid);
        fragments.add(videoFragment);
        fragments.add(dynamicFragment);
        titles.add(context.getString(R.string.person_video));
        titles.add(context.getString(R.string.person_dynamic));
        PersonPagerAdapter adapter = new PersonPagerAdapter(getSupportFragmentManager(), fragments, titles);
        contentPager.setAdapter(adapter);
        initIndicator();

        // 底部私信和关注等View
        coordinatorView = findViewById(R.id.coordinator);
        bottomLayout = findViewById(R.id.layout_bottom);
        bottomLine = findViewById(R.id.bottom_line);
        // On one's own profile the friend and follow bar and its divider are hidden, and the
        // content's bottom margin is reset to 0 so it fills the freed space.
        if (isSelf()) {
            bottomLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) coordinatorView.getLayoutParams()).bottomMargin = 0;
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.5f);
        //自身宽度均分
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the same fragments list the pager uses, so each tab has
                // a page.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#191919"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a tab moves the pager, and the bind in initIndicator carries
                        // the page change back to the indicator.
                        contentPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 36dp width set below rather than
                // at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dip2px(36));
                indicator.setLineHeight(DensityUtil.dip2px(3));
                indicator.setRoundRadius(DensityUtil.dip2px(2));
                indicator.setColors(Color.parseColor("#ff3333"));
                return indicator;
            }
        });
        videoDynamicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator, so swiping also
        // moves the underline.
        ViewPagerHelper.bind(videoDynamicIndicator, contentPager);
    }

    private void initListeners() {
        // The IM listener is attached here and again in onStart, because onStop removes it.
        connectIm();
        profilePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped so that only one room or photo screen opens.
                if (!FastDoubleClickUtil.isFastDoubleClick()) {
                    openRoom();
                }
            }
        });
        photoAlbumLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!FastDoubleClickUtil.isFastDoubleClick()) {
                    openBlog();
                }
            }
        });
        livingLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!FastDoubleClickUtil.isFastDoubleClick()) {
                    openRoom();
                }
            }
        });
        addFriendLayout.setOnClickListener(this);
        addFollowLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // One double-click guard covers all three views, and any view id not listed does nothing.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_fans_ranking:
                // The ranking screen needs the loaded user's id, so a tap before the profile
                // arrives is ignored.
                if (userBean != null) {
                    FansRankingActivity.startActivity(mActivity, userBean.getId());
                }
                break;
            case R.id.ll_add_friend:
                onFriendClick();
                break;
            case R.id.ll_add_follow:
                toggleFollow();
                break;
        }
    }

    /**
     * Gets the IM socket for the logged-in user from createInstance and points it at imListener.
     * It returns without connecting when no one is logged in or the uid or stored password is
     * empty. An IllegalArgumentException from createInstance is printed and the screen goes on
     * without IM updates.
     */
    final void connectIm() {
        if (!UserInfoUtils.isLogin()) {// 未登录
            return;
        }
        String loginUID = UserInfoUtils.getLoginUID();
        String password = Provider.readEncpass();
        if (TextUtils.isEmpty(loginUID) || TextUtils.isEmpty(password)) {
            return;
        }
        // 建立连接
        try {
            IMMsgSocket instance = IMMsgSocket.createInstance(loginUID, password);
            instance.setImListener(imListener);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is requested on every resume, so the profile is redrawn after returning from
        // other screens, and each reply runs through the userInfoEngine callback.
        if (!TextUtils.isEmpty(uid)) {
            userInfoEngine.getUserInfo(Provider.readEncpass(), uid);
        }
        StatisticValue.getInstance().setCurrentPage("profile");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh login observer is made and attached on each start and detached in onStop, so a
        // login that happens while the page is visible attaches the IM listener.
        loginObserver = new EventObserver() {

            @Override
            public void onEventChange(Object event, String key) {
                if (event instanceof LoginEvent) {
                    connectIm();
                }
            }
        };
        EventManager.getDefault().attach(loginObserver, LoginEvent.class);
        // This call restores the listener that onStop removed when the activity returns to the
        // foreground.
        connectIm();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (imListener != null) {
            // The listener is removed on stop. It is set again by connectIm, which runs from
            // onCreate, onStart and login events.
            IMMsgSocket.removeImListener(imListener);
        }
        EventManager.getDefault().detach(loginObserver, LoginEvent.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelFollowCallable.cancel();
        addFollowCallable.cancel();
    }


    /**
     * Shows up to the first three fan avatars. A null or empty list changes nothing, and rank
     * views beyond the list's length keep whatever image they had.
     */
    final void refreshRankImages(List<FansBean> rankList) {
        if (rankList != null && rankList.size() > 0) {
            // Indices 0, 1 and 2 go to the first, second and third views in that order, as far
            // as the list reaches.
            rankFirstImage.setImageURI(Uri.parse(rankList.get(0).getPicuser()));
            if (rankList.size() > 1) {
                rankSecondImage.setImageURI(Uri.parse(rankList.get(1).getPicuser()));
            }
            if (rankList.size() > 2) {
                rankThreeImage.setImageURI(Uri.parse(rankList.get(2).getPicuser()));
            }
        }
    }

    private void initEngines() {
        // Every outcome of the user info request hides the loading view; only the success path
        // stores the bean and redraws the page.
        userInfoEngine = new UserInfoEngine(new UserInfoEngine.CallBack() {

            @Override
            public void error(int resultCode) {
                progressBar.setVisibility(View.GONE);
                showErrorToast(resultCode);
            }

            @Override
            public void handleInfo(UserBean userBean) {
                // When the shown user is the logged-in user, the stored login user is replaced
                // with the fresh bean, and onActivityResult later reads it back.
                if (isSelf()) {
                    UserInfoUtils.setUserBean(userBean);
                }
                PersonalActivity.this.userBean = userBean;

                // Only the exact string "1" counts as followed; null or any other value means not
                // followed.
                isFollowed = "1".equals(userBean.getIsfollow());

                progressBar.setVisibility(View.GONE);
                refreshUserInfo();

                refreshRankImages(PersonalActivity.this.userBean.getRanklist());
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                progressBar.setVisibility(View.GONE);
                handleErrorResult(code, msg, PersonalActivity.this);
            }
        });
        pictureEngine = new PictureEngine(new PictureEngine.CallBack() {

            @Override
            public void resultInfo(List<UserPictureBean> resultBeans, int total) {
                // An empty reply leaves the album hidden and picCount unchanged. Otherwise
                // picCount takes the reported total, not the number of items returned, and the
                // album becomes visible.
                if (resultBeans.size() > 0) {
                    picCount = total;
                    photoAlbumLayout.setVisibility(View.VISIBLE);
                    // Every returned item is passed on, and loadGalleryPhoto ignores positions
                    // past the fourth view.
                    for (int i = 0; i < resultBeans.size(); i++) {
                        loadGalleryPhoto(resultBeans, i);
                    }
                }
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                handleErrorResult(code, msg, PersonalActivity.this);
            }

            @Override
            public void error(int resultCode) {
                showErrorToast(resultCode);
            }
        });

        // Every outcome re-enables the follow button that toggleFollow disabled, so a new tap can
        // be handled once this request has answered.
        addFollowCallable = new SimpleCancleableImpl<>(new RetrofitCallBack<Boolean>() {
            @Override
            public void onSucceed(Boolean data) {
                handleFollowResult(data);
            }

            public void handleFollowResult(Boolean result) {
                addFollowLayout.setClickable(true);
                // A false result keeps the old isFollowed and only shows a retry toast.
                if (result) {
                    isFollowed = true;
                    refreshFollowButton();
                } else {
                    ToastUtils.showToast(R.string.operationFailedPlaeseRetry);
                }
            }

            @Override
            public void error(Throwable throwable) {
                addFollowLayout.setClickable(true);
                HandleErrorUtils.showSystemErrorByRetrofit(throwable, mActivity);
            }

            @Override
            public void handleErrorInfo(String errorCode, String errorMessage) {
                addFollowLayout.setClickable(true);
                HandleErrorUtils.handleErrorResult(errorCode, errorMessage, PersonalActivity.this);
            }
        });
        addFollowRequest = new AddFollowRequest(addFollowCallable);
        // This mirrors the follow callback, except that success clears isFollowed.
        cancelFollowCallable = new SimpleCancleableImpl<>(new RetrofitCallBack<Boolean>() {
            @Override
            public void onSucceed(Boolean data) {
                handleCancelResult(data);
            }

            public void handleCancelResult(Boolean result) {
                addFollowLayout.setClickable(true);
                if (result) {
                    isFollowed = false;
                    refreshFollowButton();
                } else {
                    ToastUtils.showToast(R.string.operationFailedPlaeseRetry);
                }
            }

            @Override
            public void error(Throwable throwable) {
                addFollowLayout.setClickable(true);
                HandleErrorUtils.showSystemErrorByRetrofit(throwable, mActivity);
            }

            @Override
            public void handleErrorInfo(String errorCode, String errorMessage) {
                addFollowLayout.setClickable(true);
                HandleErrorUtils.handleErrorResult(errorCode, errorMessage, PersonalActivity.this);
            }
        });
        cancelFollowRequest = new CancelFollowRequest(cancelFollowCallable);
    }

    /**
     * Fills the wealth row and star row from string fields of userBean. Integer.valueOf and
     * Long.valueOf throw NumberFormatException on empty or non-numeric text.
     */
    private void refreshWealth() {
        Integer coin6rank = Integer.valueOf(userBean.getCoin6rank());

        WealthRankImageUtils.setWealthImageView(coin6rank, levelImage);
        // When getIsGodPic is 1 there is no next level image to show, so the view is hidden but
        // keeps its space.
        if (userBean.getIsGodPic() == 1) {
            levelNextImage.setVisibility(View.INVISIBLE);
        } else {
            levelNextImage.setVisibility(View.VISIBLE);
            WealthRankImageUtils.setNextWealthImageView(coin6rank, levelNextImage);
        }
        // By default the text shows the coin6late gap with grouping, for example 1,234,567. For
        // another user's profile whose rank isGodAndOutGod reports true, a fixed string replaces
        // it.
        String nextWealthText = getString(R.string.coin_upgrade_gap, decimalFormat.format(Long.valueOf(userBean.getCoin6late())));
        if (!userBean.getId().equals(UserInfoUtils.getLoginUID()) && WealthRankImageUtils.isGodAndOutGod(coin6rank)) {
            nextWealthText = getString(R.string.coin_upgrade_gap_god);
        }
        levelText.setText(nextWealthText);

        long coinstep = Long.valueOf(userBean.getCoinstep());
        long coin6late = Long.valueOf(userBean.getCoin6late());
        // Progress is the share of the step already covered. With coinstep 1000, coin6late 250 and
        // a max of 100, (1000 - 250) * 100 / 1000 gives 75. Multiplying before dividing keeps the
        // result from truncating to 0, and a zero step fills the bar instead of dividing by zero.
        if (coinstep != 0) {
            int level = (int) ((coinstep - coin6late) * levelProgressBar.getMax() / coinstep);
            levelProgressBar.setProgress(level);
        } else {
            levelProgressBar.setProgress(levelProgressBar.getMax());
        }

        Integer wealthrank = Integer.valueOf(userBean.getWealthrank());
        int currentStarRes = DrawableResourceUtils.getStarLevelImageResource(wealthrank);
        starIcon.setImageResource(currentStarRes);
        // The next star uses wealthrank + 1 and is grayed to mark it as not yet reached.
        int nextStarRes = DrawableResourceUtils.getStarLevelImageResource(wealthrank + 1);
        starNextIcon.setImageResource(nextStarRes);
        ImageUtils.grayImage(starNextIcon);

        String nextStarText = getString(R.string.star_upgrade_gap, decimalFormat.format(Long.valueOf(userBean.getWealtlate())));
        currentStarText.setText(nextStarText);
        long wealthstep = Long.valueOf(userBean.getWealthstep());
        if (wealthstep != 0) {
            // This uses the same formula as the wealth bar, with wealthstep and the wealtlate
            // remainder.
            int step = (int) ((wealthstep - Long.valueOf(userBean.getWealtlate())) * starProgressBar.getMax() / wealthstep);
            starProgressBar.setProgress(step);
        } else {
            starProgressBar.setProgress(starProgressBar.getMax());
        }
    }

    /**
     * Results arrive in the pictureEngine callback from initEngines, which shows at most four
     * gallery images.
     */
    private void loadMBlogPics() {
        pictureEngine.getMBlogPic(userBean.getId(), String.valueOf(1),
                String.valueOf(4), UserInfoUtils.getLoginUID(),
                Provider.readEncpass(context));
    }

    /**
     * Maps positions 0 to 3 onto the four gallery views in order, and any later position is
     * skipped.
     */
    private void loadGalleryPhoto(List<UserPictureBean> resultBeans, int position) {
        switch (position) {
            case 0:
                loadImage(galleryFirst, resultBeans.get(position).getSourcepath());
                break;
            case 1:
                loadImage(gallerySecond, resultBeans.get(position).getSourcepath());
                break;
            case 2:
                loadImage(galleryThird, resultBeans.get(position).getSourcepath());
                break;
            case 3:
                loadImage(galleryForth, resultBeans.get(position).getSourcepath());
                break;
            default:
                break;
        }
    }

    /**
     * The view's tag holds the last URL it was given, so an unchanged URL is not set again. An
     * empty URL only makes the view visible and keeps its old image.
     */
    private void loadImage(SimpleDraweeView imageView, String picUrl) {
        imageView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(picUrl)) {
            String tempUrl = (String) imageView.getTag();
            if (TextUtils.isEmpty(tempUrl) || !picUrl.equals(tempUrl)) {
                imageView.setImageURI(picUrl);
                imageView.setTag(picUrl);
            }
        }
    }

    /**
     * 刷新页面
     */
    final void refreshUserInfo() {
        // Requires userBean to be set, so it is called from the user info callback after the bean
        // is stored. Each call also starts a new photo request and makes the follow button
        // clickable.
        refreshWealth();
        refreshBadges();
        loadMBlogPics();
        refreshFriendButton();
        loadProfilePhoto();
        refreshFollowButton();
        nickNameText.setText(userBean.getAlias());
        // The annual points label appears only for anchors and is hidden otherwise, so a stale
        // value never shows for non-anchors.
        if (userBean.getIsAnchor() == 1) {
            annualIntegralText.setVisibility(View.VISIBLE);
            annualIntegralText.setText("年度积分" + userBean.getAnchorIntegral());
        } else {
            annualIntegralText.setVisibility(View.GONE);
        }
        String roomIdText = context.getString(R.string.roomid_num, userBean.getRid());
        this.roomIdText.setText(roomIdText);
        // An empty mood leaves the sign text as it was.
        if (!TextUtils.isEmpty(userBean.getUserMood())) {
            String signText = userBean.getUserMood();
            this.signText.setText(signText);
        }
        String fansText = getString(R.string.fans_num, userBean.getFansnum());
        this.fansText.setText(fansText);
        userBean.getWeiboall();
        addFollowLayout.setClickable(true);
        // The live entry is shown only when viewing another user who is live. Nothing in this
        // method hides it again once it is shown.
        if (!isSelf()) {
            if ("1".equals(userBean.getIsLive())) {
                livingLayout.setVisibility(View.VISIBLE);
            }
        }
        tagsView.setData(userBean.getApproveTag());
    }

    /**
     * Each badge icon gets a "* " placeholder, and its asterisk is covered by a 17dp DraweeSpan.
     * start is the index of the asterisk just appended: for the second badge the text is "* * "
     * and start is 2. If parsing yields no icons, the badge view is hidden.
     */
    private void refreshBadges() {
        if (userBean != null) {// 勋章
            if (userBean.getBadge() != null && userBean.getBadge().size() > 0) {
                honorBadgeText.setVisibility(View.VISIBLE);
                List<String> badgeIcons = PropParseUtil.parseVipAndBadge(userBean.getBadge());
                if (null != badgeIcons && badgeIcons.size() > 0) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder("");
                    for (String badgeIcon : badgeIcons) {
                        spannableString.append("* ");
                        int start = spannableString.toString().lastIndexOf("*");
                        spannableString.setSpan(
                                new DraweeSpan.Builder(badgeIcon)
                                        .setLayout(DensityUtil.dip2px(17), DensityUtil.dip2px(17))
                                        .setPlaceHolderImage(context.getResources().getDrawable(R.drawable.badge_default))
                                        .build(),
                                start,
                                start + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    honorBadgeText.setText(spannableString);
                } else {
                    honorBadgeText.setVisibility(View.GONE);
                }
            } else {
                honorBadgeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chat mode applies when either getIsmfollow or getIsfriend is "1". onFriendClick uses the
     * same test to open chat instead of sending a friend request.
     */
    final void refreshFriendButton() {
        if (userBean == null) {
            return;
        }
        if ("1".equals(userBean.getIsmfollow()) || userBean.getIsfriend().equals("1")) {
            addFriendText.setText("聊天");
            addFriendIcon.setImageResource(R.drawable.add_friended);
            addFriendText.setTextColor(getResources().getColor(R.color.act_attention_text_selector));
        } else {
            addFriendText.setText("加好友");
            addFriendIcon.setImageResource(R.drawable.add_friend_drawleft_selector);
            addFriendText.setTextColor(getResources().getColor(R.color.act_personal_addfriend_text_selector));
        }
    }

    private void loadProfilePhoto() {
        profilePhoto.setImageURI(userBean.getPicuser());
    }


    /**
     * Logged-out users are sent to login. Otherwise the button is disabled and exactly one request
     * is sent, chosen by the current isFollowed.
     */
    private void toggleFollow() {
        if (!UserInfoUtils.isLogin()) {
            gotoLogin();
            return;
        }
        if (userBean == null) {
            return;
        }
        addFollowLayout.setClickable(false);
        if (isFollowed) {// 转成：取消关注
            cancelFollowRequest.cancelFollow(userBean.getId(), UserInfoUtils.getLoginUID(), Provider.readEncpass());
        } else {
            StatisticValue.getInstance().setAttentionPageModule("profile", "fup_profile");
            addFollowRequest.addFollow(userBean.getId(), UserInfoUtils.getLoginUID(), Provider.readEncpass(), null);
        }
        // isFollowed still holds the state from before the tap here, since it changes only in a
        // request callback.
        StatiscProxy.personalAttentionOrCancelOnclick(isFollowed);
    }

    private void gotoLogin() {
        IntentUtils.gotoLogin(this);
    }

    /**
     * Logged-out users get the login dialog, and a tap before the profile loads does nothing.
     */
    private void onFriendClick() {
        if (!UserInfoUtils.isLogin()) {// 未登录
            showLoginDialog();
        } else if (userBean != null) {
            if (userBean.getIsfriend().equals("1") || "1".equals(userBean.getIsmfollow())) {
                Intent intent = new Intent(context, IMChatActivity.class);
                intent.putExtra("uid", Long.parseLong(userBean.getId()));
                intent.putExtra("rid", userBean.getRid());
                intent.putExtra("alias", userBean.getAlias());
                intent.putExtra("status", "1".equals(userBean.getImIsLive()));
                intent.putExtra("otherPicUrl", userBean.getPicuser());
                startActivity(intent);
            } else {
                // 发送加好友请求
                try {
                    // The friend request goes out over the IM socket, and the server's reply comes
                    // back through imListener's onContentReceive.
                    IMMsgSocket imMsgSocket = IMMsgSocket.createInstance(UserInfoUtils.getLoginUID(), Provider.readEncpass());
                    imMsgSocket.imSendFriendRequest(userBean.getId());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the photo screen with the total from the last photo reply; without user data it only
     * shows a toast.
     */
    final void openBlog() {
        if (userBean != null) {
            Intent intent = new Intent(this, MBlogPicActivity.class);
            intent.putExtra("rid", userBean.getId());
            intent.putExtra("alias", userBean.getAlias());
            intent.putExtra("total", String.valueOf(picCount));
            startActivity(intent);
        } else {
            ToastUtils.showToast(getString(R.string.cantFindUser));
        }
    }

    /**
     * Opens the shown user's room from the id, rid and template type. A tap before the profile
     * loads does nothing.
     */
    final void openRoom() {
        if (userBean == null) {
            return;
        }
        IntentUtils.gotoRoomForInsideRoom(this, IntentUtils.generateSimpleRoomBean(userBean.getId(),
                userBean.getRid(), userBean.getTplType()), new IntentUtils.OpenRoomCallBack() {
            @Override
            public void openNewRoom() {
                // Clears the stored watch id when a different room is opened.
                StatisticValue.getInstance().clearWatchid();
            }

            @Override
            public void resetData() {
            }
        });
    }

    /**
     * Reads only isFollowed, so it can be called before or after userBean is loaded.
     */
    final void refreshFollowButton() {
        if (!isFollowed) {
            addFollowText.setText("关注");
            addFollowIcon.setImageResource(R.drawable.add_follow);
            addFollowText.setTextColor(getResources().getColor(R.color.act_attention_text_selector));
        } else {
            addFollowIcon.setImageResource(R.drawable.add_followed);
            addFollowText.setText("已关注");
            addFollowText.setTextColor(getResources().getColor(R.color.act_personal_addfriend_text_selector));
        }
    }

    /**
     * Returns false when no one is logged in or when uid is null.
     */
    final boolean isSelf() {
        return UserInfoUtils.getLoginUID() != null && UserInfoUtils.getLoginUID().equals(uid);
    }

    /**
     * TAG_HISTORY reads the uid from a serialized HistroyWatch. Any exception there, such as a
     * missing extra, is printed and leaves uid null.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        tagType = intent.getIntExtra(TAG, 0);
        switch (tagType) {
            case TAG_HISTORY:
                try {
                    histroyWatch = (HistroyWatch) intent.getSerializableExtra(HISTROYWATCH);
                    uid = histroyWatch.getUid();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TAG_ROOM:
                uid = intent.getStringExtra(UID);
                // The current live room id is stored only for the room entry path.
                liveRoomId = intent.getStringExtra(CURRENT_LIVE_ROOMID);
                break;
            case TAG_DEFAULT:
                uid = intent.getStringExtra(UID);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On one's own profile, every returned result re-reads the stored login user and redraws
        // the wealth rows before the request code is checked.
        if (isSelf()) {
            userBean = UserInfoUtils.getLoginUserBean();
            refreshWealth();
        }
        switch (requestCode) {
            case PERSON2ROOM:
                // A result code of 1 flips the follow state locally without sending a new request.
                if (resultCode == 1) {
                    isFollowed = !isFollowed;
                    refreshFollowButton();
                }
                break;
            case PERSON2BLOG:
                if (data != null) {
                    boolean isDeletedBlog = data.getBooleanExtra("hasDeletedBlog", false);
                    if (isDeletedBlog) {
                        // The photos are fetched again only when the returned intent reports a
                        // deleted blog.
                        loadMBlogPics();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityEvent(ActivityEvent event, String tag) {
        super.onActivityEvent(event, tag);
        // An activity event tagged "activity_room" closes this screen.
        if ("activity_room".equals(tag)) {
            finish();
        }
    }

    /**
     * Serves the activity's fragment and title lists by position. It keeps the lists it is given,
     * so its count follows the activity's fragments list.
     */
    private static class PersonPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        private List<String> titles;

        public PersonPagerAdapter(FragmentManager fm,
                                  List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }

}
