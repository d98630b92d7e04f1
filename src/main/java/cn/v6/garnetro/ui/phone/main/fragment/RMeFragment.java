/*
 * Shows the signed-in user's personal center: a header with avatar, name, ID, four counters and
 * red-point badges, plus a RecyclerView menu of entries. refreshUserInfo first paints from the
 * bean cached in UserInfoUtils, then asks UserInfoEngine for fresh data; its callback stores the
 * bean and calls updateUserInfo, which fills the header, rebuilds the menu through getAllItem and
 * refreshes the badges. One shared observer, attached on each view creation and detached in
 * onDestroyView, reacts to login, logout, order, access and coupon events. Header taps go through
 * onClick, while menu taps go through onItemClicked and then handleItemClick, keyed by each item's
 * numeric id.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RShareBnnnerBean;
import cn.v6.garnetro.presenter.RMainPresenter;
import cn.v6.garnetro.ui.phone.CustomerServiceActivity;
import cn.v6.garnetro.ui.phone.ImproveUserInfoActivity;
import cn.v6.garnetro.ui.phone.InitiationChannelActivity;
import cn.v6.garnetro.ui.phone.main.adapter.MyCenterAdapter;
import cn.v6.garnetro.ui.phone.me.activity.FavoriteRoomActivity;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.ui.phone.me.activity.RMyAttentionActivity;
import cn.v6.garnetro.ui.phone.me.activity.RMyFansActivity;
import cn.v6.garnetro.ui.phone.me.activity.SettingActivity;
import cn.v6.garnetro.ui.phone.me.activity.VisitorListActivity;
import cn.v6.garnetro.ui.phone.order.activity.CouponActivity;
import cn.v6.garnetro.ui.phone.order.activity.OrderSettingActivity;
import cn.v6.garnetro.ui.phone.order.activity.RMyOrderCenterActivity;
import cn.v6.garnetro.ui.phone.skill.activity.RMySkillActivity;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.ui.phone.withdraw.activity.RMyWalletActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.engine.UserInfoEngine;
import cn.v6.garnetro.v6library.event.CouponMsgEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LatelyAccessEvent;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.event.LogoutEvent;
import cn.v6.garnetro.v6library.event.ReceiveOrderMsgEvent;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.AliasTagView;
import cn.v6.garnetro.widgets.radio.BannerShareDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound by ButterKnife in onCreateView, so every bound field is null before that call
 * and the methods below assume it has run.
 */
public class RMeFragment extends BaseFragment {

    @BindView(R.id.iv_user_icon)
    SimpleDraweeView mUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_id)
    TextView mTvUserId;
    @BindView(R.id.tv_user_tag)
    AliasTagView mAliasTagView;
    @BindView(R.id.my_center_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.tv_my_center_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_my_center_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_my_center_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_my_center_access)
    TextView tvAccessNum;
    @BindView(R.id.iv_my_center_order_label_red)
    ImageView ivOrderRedPoint;
    @BindView(R.id.iv_my_center_access_label_red)
    ImageView ivAccessRedPoint;
    @BindView(R.id.iv_my_center_master_apprentice_label_red)
    ImageView ivMasterApprenticeRedPoint;

    /**
     * Built once and reused, so onDestroyView detaches the very instance that registerEvents
     * attached.
     */
    private EventObserver eventObserver;

    /**
     * Created in initView; showNotLoggedIn and updateUserInfo replace its whole data list rather
     * than editing rows.
     */
    MyCenterAdapter adapter;
    /**
     * Last bean from the cache or the engine, null until one arrives; the wallet, back, signing
     * and event actions read it directly.
     */
    UserBean userBean;
    /**
     * True only when the bean's voice-anchor flag is the string "1"; it shows the super-good
     * block, drops the signing entry from the menu, and is passed to the order center.
     */
    boolean isVoiceAnchor;
    @BindView(R.id.layout_super_good)
    LinearLayout layoutSuperGood;
    /**
     * Created in initView; refreshUserInfo calls it, so initView must run first.
     */
    private UserInfoEngine userInfoEngine;


    /**
     * Takes no arguments, so the fragment gets everything it shows from UserInfoUtils and the
     * engine.
     */
    public static RMeFragment startSelf() {
        RMeFragment fragment = new RMeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.r_activity_my_center, container, false);
        // Binding must precede initView, which uses recyclerView; initView must precede
        // refreshUserInfo, which needs the engine and adapter.
        ButterKnife.bind(this, root);
        initView();
        refreshUserInfo();
        registerEvents();
        return root;
    }


    void initView() {
        // Success stores the bean and repaints, service errors go to HandleErrorUtils with the
        // host activity, and error(int) is ignored, leaving the cached header as it was.
        userInfoEngine = new UserInfoEngine(new UserInfoEngine.CallBack() {
            @Override
            public void handleInfo(UserBean bean) {
                // userBean is assigned before updateUserInfo runs, because that method reads the
                // field. The bean is persisted before the views are updated, because the list
                // reads the stored bean.
                userBean = bean;
                UserInfoUtils.setUserBean(bean);
                updateUserInfo();
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                HandleErrorUtils.handleErrorResult(code, msg, getActivity());
            }

            @Override
            public void error(int type) {

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new MyCenterAdapter(getActivity());
        // The first list is built as for a non-anchor, so the signing entry appears until
        // updateUserInfo learns the real flag.
        adapter.setDatas(getAllItem(false));
        // The adapter reports the clicked item's id, not its position.
        adapter.setListener(RMeFragment.this::onItemClicked);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Id 8 (system settings) opens without login; any other id sends a logged-out user to the
     * login screen instead.
     */
    private void onItemClicked(int type) {
        if (type == 8 || UserInfoUtils.isLogin()) {
            handleItemClick(type);
            return;
        }
        IntentUtils.gotoLogin(getActivity());
    }


    /**
     * Two-step refresh: a cached bean is painted at once, then the network fetch repaints through
     * handleInfo; the fetch still runs when no cached bean exists.
     */
    void refreshUserInfo() {
        if (UserInfoUtils.isLogin()) {
            if (UserInfoUtils.getUserBean() != null) {
                userBean = UserInfoUtils.getUserBean();
                updateUserInfo();
            }

            // 刷新个人中心的用户信息
            userInfoEngine.getUserInfo(Provider.readEncpass(), "");
        } else {
            // Logged out resets everything to placeholders, with no request made.
            showNotLoggedIn();
        }
    }


    void registerEvents() {
        if (eventObserver == null) {
            // Login and logout refresh directly; order, access and coupon events post their UI
            // work through the activity and are dropped when the fragment has no activity or it is
            // finishing.
            eventObserver = (observable, data) -> {
                if (observable instanceof LoginEvent || observable instanceof LogoutEvent) {
                    refreshUserInfo();
                } else if (observable instanceof ReceiveOrderMsgEvent || observable instanceof LatelyAccessEvent) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> updateRedPoints());
                } else if (observable instanceof CouponMsgEvent) {
                    // 刷新小红点状态
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        if (adapter != null) {
                            // Rebinding every row lets the menu pick up badge state that changed
                            // elsewhere, such as after case 9 in handleItemClick.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            };
        }
        // Runs on every onCreateView, matched one-for-one by the detach calls in onDestroyView.
        EventManager.getDefault().attach(eventObserver, LoginEvent.class);
        EventManager.getDefault().attach(eventObserver, LogoutEvent.class);
        EventManager.getDefault().attach(eventObserver, ReceiveOrderMsgEvent.class);
        EventManager.getDefault().attach(eventObserver, CouponMsgEvent.class);
        EventManager.getDefault().attach(eventObserver, LatelyAccessEvent.class);
    }

    // 视图销毁时反注册事件监听
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.getDefault().detach(eventObserver, LoginEvent.class);
        EventManager.getDefault().detach(eventObserver, LogoutEvent.class);
        EventManager.getDefault().detach(eventObserver, ReceiveOrderMsgEvent.class);
        EventManager.getDefault().detach(eventObserver, CouponMsgEvent.class);
        EventManager.getDefault().detach(eventObserver, LatelyAccessEvent.class);
    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        if (!visible) {
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only refreshes when the user-visible hint is set, so a resumed but hidden page makes no
        // request.
        if (getUserVisibleHint()) {
            refreshUserInfo();
        }
    }


    /**
     * Counters read "0" and all three badges are hidden; getAllItem leaves out the team entry
     * because its login check fails.
     */
    void showNotLoggedIn() {
        mTvUserName.setText("未登录");
        mTvUserId.setText("登录后更加精彩");
        mUserIcon.setActualImageResource(R.drawable.icon_my_center_default_person);

        tvFollowNum.setText("0");
        tvFansNum.setText("0");
        tvCollectNum.setText("0");
        tvAccessNum.setText("0");

        layoutSuperGood.setVisibility(View.GONE);
        ivOrderRedPoint.setVisibility(View.GONE);
        ivMasterApprenticeRedPoint.setVisibility(View.GONE);
        ivAccessRedPoint.setVisibility(View.GONE);

        // Rebuilt with isSuper false, so the signing entry is listed for logged-out users.
        adapter.setDatas(getAllItem(false));
    }

    /**
     * Does nothing until a bean has arrived.
     */
    void updateUserInfo() {

        if (userBean == null) {
            return;
        }

        // An incomplete profile opens the completion screen and returns before any view is
        // touched, so the header keeps its previous contents.
        if ("0".equals(userBean.getIs_perfect())) {
            // 如果用户信息没有完善，先完善用户信息
            ImproveUserInfoActivity.startImproveUserInfoActivity(getActivity(), userBean, "");
            return;
        }

        mTvUserName.setText(userBean.getAlias());
        // The ID text reads "ID : " followed by the bean's id.
        mTvUserId.setText("ID : " + userBean.getId());
        mUserIcon.setImageURI(userBean.getPicuser());
        // Counters go through formatCount, so values above 9999 appear in units of ten thousand
        // with a "w" suffix.
        tvFollowNum.setText(formatCount(userBean.getFollownum()));
        tvFansNum.setText(formatCount(userBean.getFansnum()));
        tvCollectNum.setText(formatCount(userBean.getCollectionnum()));
        tvAccessNum.setText(formatCount(userBean.getVisitor_num()));

        // Must be set before the list rebuild below, which passes it to getAllItem.
        isVoiceAnchor = "1".equals(userBean.getIsVoiceAnchor());
        // 是否显示超级优选
        layoutSuperGood.setVisibility(isVoiceAnchor ? View.VISIBLE : View.GONE);

        adapter.setDatas(getAllItem(isVoiceAnchor));
        // Badges are refreshed last, after the menu is replaced.
        updateRedPoints();
    }

    /**
     * Returns early when logged out, so the hidden state left by showNotLoggedIn stays; the
     * master-apprentice badge is not changed here.
     */
    void updateRedPoints() {
        if (!UserInfoUtils.isLogin()) {
            return;
        }
        // 更新小红点
        ivOrderRedPoint.setVisibility(GlobalVariableManager.getInstance().getRedPointForType(4) ? View.VISIBLE : View.GONE);
        ivAccessRedPoint.setVisibility(GlobalVariableManager.getInstance().getRedPointForType(7) ? View.VISIBLE : View.GONE);

    }

    /**
     * Page label passed as the first argument to every setStaticMoudle call in this class.
     */
    public static String ME = RStatisticInfo.getPageMe();

    @OnClick({R.id.iv_user_icon, R.id.rl_user_info_layout, R.id.layout_my_center_follow,
            R.id.layout_my_center_fans, R.id.layout_my_center_collect, R.id.layout_my_center_access,
            R.id.layout_my_center_order, R.id.layout_my_center_receive_setting, R.id.tv_user_info_look,
            R.id.layout_my_center_wallet, R.id.layout_my_center_back, R.id.layout_my_center_miyou,
            R.id.layout_my_center_my_channel})
    public void onClick(View view) {
        // Every bound view sends a logged-out user to login, including the wallet and share
        // entries.
        if (!UserInfoUtils.isLogin()) {
            IntentUtils.gotoLogin(getActivity());
        } else {
            // The tapped view is disabled for 300 ms and re-enabled by a posted runnable, so a
            // fast double tap cannot open the same screen twice.
            view.setEnabled(false);
            view.postDelayed(() -> enableView(view), 300);
            switch (view.getId()) {
                case R.id.tv_user_info_look:
                case R.id.rl_user_info_layout:
                case R.id.iv_user_icon:
                    // 跳转到自己的主页
                    NewMyPageActivity.gotoMySelf(getActivity(), UserInfoUtils.getLoginUID());
                    break;
                case R.id.layout_my_center_follow:
                    startActivity(new Intent(getActivity(), RMyAttentionActivity.class));
                    break;
                case R.id.layout_my_center_fans:
                    startActivity(new Intent(getActivity(), RMyFansActivity.class));
                    break;
                case R.id.layout_my_center_collect:
                    startActivity(new Intent(getActivity(), FavoriteRoomActivity.class));
                    break;
                case R.id.layout_my_center_access:
                    startActivity(new Intent(getActivity(), VisitorListActivity.class));
                    break;
                case R.id.layout_my_center_order:
                    // The module name is recorded before launching; receive settings record an
                    // empty name.
                    RMainPresenter.setStaticMoudle(ME, "order_center");
                    RMyOrderCenterActivity.startRMyOrderCenterActivity(getActivity(), isVoiceAnchor);
                    break;
                case R.id.layout_my_center_receive_setting:
                    RMainPresenter.setStaticMoudle(ME, "");
                    startActivity(new Intent(getActivity(), OrderSettingActivity.class));
                    break;
                case R.id.layout_my_center_wallet:
                    RMainPresenter.setStaticMoudle(ME, "wallet");
                    // The wallet screen receives the alias from the field bean, not from
                    // UserInfoUtils.
                    RMyWalletActivity.startWebViewActivity(getActivity(), userBean.getAlias());
                    break;

                case R.id.layout_my_center_back:
                    RMainPresenter.setStaticMoudle(ME, "earning");
                    // Opens the bean's signing URL titled "我的后台" with code 101, the same URL that
                    // menu item 3 opens.
                    RecordWebviewActivity.startWebViewActivity(getActivity(), "我的后台", userBean.getSigning_url(), 101);
                    break;

                case R.id.layout_my_center_my_channel:
                    InitiationChannelActivity.startSelf(getActivity(), UserInfoUtils.getLoginUID());
                    break;

                case R.id.layout_my_center_miyou:

                    RMainPresenter.setStaticMoudle(ME, "kuomiyou");
                    shareInviteUrl();
                    break;
            }
        }
    }

    /**
     * Static, so the delayed runnable holds only the view and not the fragment.
     */
    private static void enableView(View view) {
        view.setEnabled(true);
    }

    /**
     * Ids come from getAllItem: 1 to 4 and 6 to 9, with no 5; any other value does nothing.
     */
    void handleItemClick(int type) {
        switch (type) {
            case 9:
                // Re-checks the condition getAllItem used, since the stored bean may have changed
                // after the list was built.
                if (UserInfoUtils.isLogin() && UserInfoUtils.getUserBean() != null && !TextUtils.isEmpty(UserInfoUtils.getUserBean().getMyChannelTeam())) {
                    // Clearing flag 6 and posting a CouponMsgEvent makes this fragment's own
                    // observer rebind the menu, so the team badge disappears.
                    GlobalVariableManager.getInstance().setRedPointForType(6, false);
                    EventManager.getDefault().nodifyObservers(new CouponMsgEvent(), "");
                    RMainPresenter.setStaticMoudle(ME, "channel_team");
                    RecordWebviewActivity.startWebViewActivity(getActivity(), "我的战队", UserInfoUtils.getUserBean().getMyChannelTeam(), 131);
                }
                break;
            case 1:
                RMainPresenter.setStaticMoudle(ME, "coupon");
                CouponActivity.startSelf(getActivity(), -1, 0, true);
                break;
            case 2:
                RMainPresenter.setStaticMoudle(ME, "honor");
                RecordWebviewActivity.startWebViewActivity(getActivity(), "荣誉勋章", UrlStrs.URL_RONGYU_ZHANG, 101);
                break;
            case 3:
                // Unlike the other web entries, no statistics module is recorded here.
                RecordWebviewActivity.startWebViewActivity(getActivity(), "签约入驻", userBean.getSigning_url(), 101);
                break;
            case 4:
                RMainPresenter.setStaticMoudle(ME, "skill");
                Intent skillIntent = new Intent();
                skillIntent.setClass(getActivity(), RMySkillActivity.class);
                startActivity(skillIntent);
                break;
            case 6:
                RMainPresenter.setStaticMoudle(ME, "home_event");
                String eventUrl = userBean.getEvent_url();
                // A null or empty URL shows a toast and opens nothing.
                if (TextUtils.isEmpty(eventUrl)) {
                    ToastUtils.showToast("敬请期待");
                    return;
                }
                RecordWebviewActivity.startWebViewActivity(getActivity(), "赛事活动",
                        eventUrl, 101);
                break;
            case 7:
                RMainPresenter.setStaticMoudle(ME, "service");
                CustomerServiceActivity.startSelf(getActivity(), UserInfoUtils.getLoginUID());
                break;
            case 8:
                RMainPresenter.setStaticMoudle(ME, "setting");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    /**
     * Empty body with no super call, so nothing is written to outState by this fragment.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * Reads the bean through getLoginUserBean, not the cached field used elsewhere.
     */
    void shareInviteUrl() {
        // An empty or null invite URL shows a failure toast and stops before any dialog is built.
        if (TextUtils.isEmpty(UserInfoUtils.getLoginUserBean().getInvite_url())) {
            ToastUtils.showToast("分享失败，请稍后再试");
            return;
        } else {
            LogUtils.e("扩密友", "url：" + UserInfoUtils.getLoginUserBean().getInvite_url());
            // The share carries a fixed title and text, the user's avatar as image and the invite
            // URL as link, shown in a BannerShareDialog.
            RShareBnnnerBean shareBnnnerBean = new RShareBnnnerBean();
            shareBnnnerBean.setTitle("我们处个密友吧~");
            shareBnnnerBean.setContent("聊天交友出处CP圣地");
            shareBnnnerBean.setShareImageurl(UserInfoUtils.getLoginUserBean().getPicuser());
            shareBnnnerBean.setmShareUrl(UserInfoUtils.getLoginUserBean().getInvite_url());
            BannerShareDialog rShareDialog = new BannerShareDialog(getActivity(), shareBnnnerBean);
            rShareDialog.show();
        }
    }

    /**
     * Example: "12345" parses to 12345, which is above 9999, so 1.2345 is formatted to "1.2w";
     * "10000" gives "1.0w"; "9999" stays "9999".
     */
    String formatCount(String str) {
        int value = SafeNumberSwitchUtils.switchIntValue(str);
        if (value > 9999) {
            // "#.0" always prints exactly one fractional digit, so whole values keep ".0".
            DecimalFormat df = new DecimalFormat("#.0");
            // Float division keeps the fraction; integer division would truncate 12345 to 1.
            return df.format(value / 10000f) + "w";
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * One menu row: an icon resource, a label, and the id that handleItemClick switches on.
     */
    public static class MyCenterItem {
        private int resId;
        private String title;
        private int id;

        public MyCenterItem(int resId, String title, int id) {
            this.resId = resId;
            this.title = title;
            this.id = id;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "MyCenterItem{" +
                    "resId=" + resId +
                    ", title='" + title + '\'' +
                    ", id=" + id +
                    '}';
        }
    }

    /**
     * Order is fixed: team first, then coupons, honor, signing, skills, events, feedback and
     * settings. A logged-in anchor with a team URL gets 9,1,2,4,6,7,8; a logged-out user gets
     * 1,2,3,4,6,7,8.
     */
    public List<MyCenterItem> getAllItem(boolean isSuper) {
        List<MyCenterItem> items = new ArrayList<>();
        // The team entry needs login, a stored bean and a non-empty team URL, the same test that
        // case 9 repeats.
        if (UserInfoUtils.isLogin() && UserInfoUtils.getUserBean() != null && !TextUtils.isEmpty(UserInfoUtils.getUserBean().getMyChannelTeam())) {
            items.add(new MyCenterItem(R.drawable.icon_mycenter_team, "我的战队", 9));
        }
        items.add(new MyCenterItem(R.drawable.icon_my_center_youhuiquan, "优惠券", 1));
        items.add(new MyCenterItem(R.drawable.icon_my_center_rongyu, "荣誉等级", 2));
        // Only callers passing false, meaning not a voice anchor, get the signing entry with id 3.
        if (!isSuper) {
            // 非超级优选主播才显示 签约入驻
            items.add(new MyCenterItem(R.drawable.icon_my_center_sign, "签约入驻", 3));
        }
        items.add(new MyCenterItem(R.drawable.icon_my_center_skill, "我的技能", 4));
        items.add(new MyCenterItem(R.drawable.icon_my_center_active, "我的活动", 6));
        items.add(new MyCenterItem(R.drawable.icon_my_center_server, "问题反馈", 7));
        items.add(new MyCenterItem(R.drawable.icon_my_center_setting, "系统设置", 8));
        return items;
    }


}
