/*
 * Shows a room's ranking dialog: a scrolling rank list whose first row holds the top three
 * entries, a row of tabs above it, and a gift ranking panel that can replace the list. The
 * constructor registers callbacks with FansPresenter, whose updateFansView and updateGiftsView
 * feed updateRankList and the gift ListView. onCreate then inflates the layout, finds views, binds
 * clicks, requests the now-tab list and sizes the window. Tab clicks restyle the tabs and ask the
 * presenter for another list, except the live charm tab, which converts the activity's own charm
 * list locally. Subclasses choose which tabs show, the window background, the top-three mode and
 * the starting selection.
 */
package cn.v6.garnetro.dialog.fans;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.GiftListOfFullScreenAdapter;
import cn.v6.garnetro.adapter.delegate.FansRankEmptyDelegate;
import cn.v6.garnetro.adapter.delegate.FansRankTheRestDelegate;
import cn.v6.garnetro.adapter.delegate.FansRankTop3Delegate;
import cn.v6.garnetro.bean.CharmRankBean;
import cn.v6.garnetro.bean.GiftListItemBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;
import cn.v6.garnetro.presenter.FansPresenter;
import cn.v6.garnetro.socket.chat.RadioMsgSocket;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.bean.WrapFansBean;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.CheckRoomTypeUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserIdentityUtil;
import cn.v6.garnetro.view.interfaces.FansViewable;

import com.evlavo.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费排行弹窗
 */
public abstract class BaseFansDialog extends AutoDismissDialog implements View.OnClickListener {

    private static final String TAG = "BaseFansDialog";

    /**
     * Gets this dialog's view callbacks in initPresenter; the first load and every tab except the
     * live charm tab request data through it.
     */
    FansPresenter presenter;

    protected Activity mActivity;
    protected RoomActivityBusinessable mRoomActivityBiz;
    private RoomFragmentBusinessable fragmentBiz;
    /**
     * Read once in the constructor; its room id goes with each list request and its rid with the
     * gift-list socket request.
     */
    protected WrapRoomInfo mWrapRoomInfo;

    /**
     * Rows backing fansAdapter; the adapter gets this same instance, so updateRankList rebuilds it
     * in place and then notifies.
     */
    private List<WrapFansBean> wrapFansList;

    /**
     * Filled only by convertCharmRank; once the live charm tab is shown, shownFansBeans points to
     * this same list.
     */
    private List<FansBean> fansBeans;

    /**
     * The list last passed to updateRankList, which the rank list currently displays.
     */
    private List<FansBean> shownFansBeans;

    RecyclerView fansRankList;

    /**
     * Tab row whose background fades in as the rank list scrolls.
     */
    LinearLayout indicatorLayout;

    TextView nowTab;
    TextView sevenDayTab;
    TextView thirtyDayTab;
    TextView superTab;
    TextView contributeTab;
    TextView redTab;
    TextView charmNowTab;
    TextView charmWeekTab;

    RelativeLayout giftListLayout;
    TextView resetButton;

    /**
     * Restores the ranking views and picks which tabs show; called from findViews and by the back
     * button, which undoes showGiftList.
     */
    abstract void setupViewVisibility();

    /**
     * Drawable set as the window background in setDialogLayout.
     */
    abstract int getBackgroundRes();

    /**
     * Runs after loadData has requested the now-tab list, to set the starting tab and make any
     * extra request.
     */
    abstract void loadDefaultFans();

    /**
     * Read only when the adapter is first built, where it is passed to FansRankTop3Delegate.
     */
    abstract boolean isTop3Mode();

    ImageView backButton;

    ListView  giftRankList;
    View  divider;
    TextView  giftRankEmptyView;

    public interface OnItemClickListener {
        void onItemClick();
    }

    /**
     * Notified after a rank entry asks to open user info.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Built on the first updateRankList call with delegates for the top-three row, the later rows
     * and the empty row.
     */
    private MultiItemTypeAdapter<WrapFansBean> fansAdapter;

    private FansRankTop3Delegate top3Delegate;

    private FansRankEmptyDelegate emptyDelegate;

    /**
     * Created on the first gift data; later updates only call notifyDataSetChanged.
     */
    BaseAdapter giftAdapter;

    /**
     * Registers the presenter callbacks before any view exists, so those callbacks can arrive
     * before onCreate and must check for null views.
     */
    BaseFansDialog(@NonNull Activity context, RoomActivityBusinessable roomActivityBiz, RoomFragmentBusinessable fragmentBiz) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        mActivity = context;
        mRoomActivityBiz = roomActivityBiz;
        this.fragmentBiz = fragmentBiz;
        mWrapRoomInfo = mRoomActivityBiz.getWrapRoomInfo();
        wrapFansList = new ArrayList<>();
        fansBeans = new ArrayList<>();
        initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(mActivity).inflate(R.layout.dialog_fans, null);
        // Order matters: views can only be found after setContentView, listeners bind to found
        // views, and loadData reads nowTab's id, so it comes after findViews.
        setContentView(root);
        findViews();
        bindListeners();
        loadData();
        setDialogLayout();
    }

    /**
     * The period, super and weekly charm tabs ask the presenter by view id and room id, the
     * contribute and red tabs by a boolean, the back button restores the ranking views, and the
     * live charm tab rebuilds its list locally.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_fans_7:
            case R.id.tv_fans_30:
            case R.id.tv_fans_now:
            case R.id.tv_fans_super:
            case R.id.tv_fans_radio_charm_week:
                updateTabSelection(id);
                presenter.changeToFansList(id, mWrapRoomInfo.getRoominfoBean().getId());
                break;
            case R.id.tv_fans_contribute:
                updateTabSelection(id);
                presenter.changeToFansList(false);
                break;
            case R.id.tv_fans_red:
                updateTabSelection(id);
                presenter.changeToFansList(true);
                break;
            case R.id.iv_back:
                setupViewVisibility();
                break;
            case R.id.tv_fans_radio_charm_now:
                updateTabSelection(id);
                // Requires mRoomActivityBiz to be a RadioActivityBusiness whenever this tab can be
                // clicked; the refilled fansBeans field is then displayed.
                convertCharmRank(((RadioActivityBusiness) mRoomActivityBiz).getCurrentCharmRankList());
                updateRankList(fansBeans);
                break;
            default:
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Builds one FansBean per charm entry, carrying uid, name, head picture and charm as
     * contribution; an empty input leaves the list empty, so updateRankList sets the empty flag.
     */
    private void convertCharmRank(List<CharmRankBean> top3Charm) {

        if (fansBeans == null) {
            fansBeans = new ArrayList<>();
        }

        // Clearing keeps the same instance, so a list already shown through shownFansBeans changes
        // along with it.
        fansBeans.clear();
        for (CharmRankBean charmRankBean : top3Charm) {
            FansBean fansBean = new FansBean();
            fansBean.setUid(charmRankBean.getUid());
            fansBean.setUname(charmRankBean.getName());
            fansBean.setPicuser(charmRankBean.getHeadPic());
            fansBean.setContribution(charmRankBean.getCharm());
            fansBeans.add(fansBean);
        }

    }

    public abstract void setRankingShow(int i);

    /**
     * Shows the empty text instead of the list when there are no gifts; the adapter is built
     * around the first list given, and later calls only notify it.
     */
    public void notifyGiftDataSetChanged(List<GiftListItemBean> giftBeans) {
        // 更新礼物排行榜
        LogUtils.e(TAG, "updateGiftsView");
        if (giftBeans.isEmpty()) {
            giftRankList.setVisibility(View.GONE);
            giftRankEmptyView.setVisibility(View.VISIBLE);
        } else {
            giftRankList.setVisibility(View.VISIBLE);
            giftRankEmptyView.setVisibility(View.GONE);
        }

        if (giftAdapter == null) {
            giftAdapter = new GiftListOfFullScreenAdapter(mActivity, giftBeans);
            giftRankList.setAdapter(giftAdapter);
        } else {
            giftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * In landscape full screen the window is a full-height panel on the right, 480dp wide less the
     * navigation bar height; otherwise it is a full-width sheet at the bottom with that height.
     */
    public void setDialogLayout() {
        Window window = getWindow();
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (RoomTypeUitl.isLandScapeFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            lp.gravity = Gravity.RIGHT | Gravity.END;
            lp.width = DensityUtil.dip2px(480) - DensityUtil.getNavigationBarHeight(mActivity);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = DensityUtil.dip2px(480) - DensityUtil.getNavigationBarHeight(mActivity);
        }
        window.setBackgroundDrawableResource(getBackgroundRes());
        window.setAttributes(lp);
    }

    /**
     * Styles the tab with this id as selected at size 15 and bold, every other tab at 14 and
     * regular, and puts the header back in its unscrolled state.
     */
    void updateTabSelection(final int id) {
        nowTab.setSelected(id == R.id.tv_fans_now);
        sevenDayTab.setSelected(id == R.id.tv_fans_7);
        thirtyDayTab.setSelected(id == R.id.tv_fans_30);
        superTab.setSelected(id == R.id.tv_fans_super);
        contributeTab.setSelected(id == R.id.tv_fans_contribute);
        redTab.setSelected(id == R.id.tv_fans_red);
        charmNowTab.setSelected(id == R.id.tv_fans_radio_charm_now);
        charmWeekTab.setSelected(id == R.id.tv_fans_radio_charm_week);

        nowTab.getPaint().setFakeBoldText(id == R.id.tv_fans_now);
        sevenDayTab.getPaint().setFakeBoldText(id == R.id.tv_fans_7);
        thirtyDayTab.getPaint().setFakeBoldText(id == R.id.tv_fans_30);
        superTab.getPaint().setFakeBoldText(id == R.id.tv_fans_super);
        contributeTab.getPaint().setFakeBoldText(id == R.id.tv_fans_contribute);
        redTab.getPaint().setFakeBoldText(id == R.id.tv_fans_red);
        charmNowTab.getPaint().setFakeBoldText(id == R.id.tv_fans_radio_charm_now);
        charmWeekTab.getPaint().setFakeBoldText(id == R.id.tv_fans_radio_charm_week);

        nowTab.setTextSize(id == R.id.tv_fans_now ? 15 : 14);
        sevenDayTab.setTextSize(id == R.id.tv_fans_7 ? 15 : 14);
        thirtyDayTab.setTextSize(id == R.id.tv_fans_30 ? 15 : 14);
        superTab.setTextSize(id == R.id.tv_fans_super ? 15 : 14);
        contributeTab.setTextSize(id == R.id.tv_fans_contribute ? 15 : 14);
        redTab.setTextSize(id == R.id.tv_fans_red ? 15 : 14);
        charmNowTab.setTextSize(id == R.id.tv_fans_radio_charm_now ? 15 : 14);
        charmWeekTab.setTextSize(id == R.id.tv_fans_radio_charm_week ? 15 : 14);

        // Tabs go back to white because the header background is cleared below; the scroll
        // listener darkens them again past the fade threshold.
        nowTab.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        sevenDayTab.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        thirtyDayTab.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        superTab.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        contributeTab.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        redTab.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        charmNowTab.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        charmWeekTab.setTextColor(ContextCompat.getColor(mActivity, R.color.white));

        indicatorLayout.setBackgroundColor(0);
        divider.setVisibility(View.GONE);

        // The list jumps to the top, so scrollY is zeroed to keep the header fade in step with the
        // real offset.
        fansRankList.scrollToPosition(0);
        scrollY = 0;
    }


    /**
     * Hides the rank list and tab row and shows the gift panel; the back button reverses this
     * through setupViewVisibility.
     */
    final void showGiftList() {
        fansRankList.setVisibility(View.GONE);
        indicatorLayout.setVisibility(View.GONE);
        giftListLayout.setVisibility(View.VISIBLE);
    }

    private void initPresenter() {
        presenter = FansPresenter.getInstance();
        presenter.setFansViewable(new FansViewable() {
            @Override
            public void updateFansView(List<FansBean> fansBeans, int type) {
                // Data can arrive before onCreate has found the views; in that case it is dropped.
                if (fansRankList == null) {
                    return;
                }
                LogUtils.e(TAG, "updateFansView type : " + type + ",listSize : " + fansBeans.size());
                updateRankList(fansBeans);
            }

            @Override
            public void updateGiftsView(List<GiftListItemBean> giftBeans) {
                // Same display rule as notifyGiftDataSetChanged, with a guard for data that
                // arrives before the views exist.
                if (giftRankList == null) {
                    return;
                }
                // 更新礼物排行榜
                LogUtils.e(TAG, "updateGiftsView");
                if (giftBeans.isEmpty()) {
                    giftRankList.setVisibility(View.GONE);
                    giftRankEmptyView.setVisibility(View.VISIBLE);
                } else {
                    giftRankList.setVisibility(View.VISIBLE);
                    giftRankEmptyView.setVisibility(View.GONE);
                }

                if (giftAdapter == null) {
                    giftAdapter = new GiftListOfFullScreenAdapter(mActivity, giftBeans);
                    giftRankList.setAdapter(giftAdapter);
                } else {
                    giftAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void sendGiftListSocket() {
                // Asks the chat socket for the room's gift list by rid; nothing is sent without a
                // business object or socket.
                if (mRoomActivityBiz != null && mRoomActivityBiz.getChatSocket() != null) {
                    mRoomActivityBiz.getChatSocket().sendGiftList(mWrapRoomInfo.getRoominfoBean().getRid());
                }
            }

            @Override
            public void updateSelectedType(int type) {
                // restDelegate exists only after the first updateRankList, so a type that arrives
                // earlier is not applied.
                if (restDelegate != null) {
                    restDelegate.setIndicatorType(type);
                }
            }

            @Override
            public void showErrorToast(Throwable throwable) {
                HandleErrorUtils.showSystemErrorByRetrofit(throwable, mActivity);
            }

            @Override
            public void showErrorDialog(String code, String msg) {
                HandleErrorUtils.handleErrorResult(code, msg, mActivity);
            }
        });
    }

    private void loadData() {
        // Requests the current-period list first; the subclass hook then sets the starting tab.
        presenter.changeToFansList(nowTab.getId(), mWrapRoomInfo.getRoominfoBean().getId());
        loadDefaultFans();
    }

    private void findViews() {

        fansRankList = (RecyclerView) findViewById(R.id.rv_fans_rank);

        giftRankList = (ListView) findViewById(R.id.lv_gift_rank);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);

        nowTab = (TextView) findViewById(R.id.tv_fans_now);
        sevenDayTab = (TextView) findViewById(R.id.tv_fans_7);
        thirtyDayTab = (TextView) findViewById(R.id.tv_fans_30);
        superTab = (TextView) findViewById(R.id.tv_fans_super);
        contributeTab = (TextView) findViewById(R.id.tv_fans_contribute);
        redTab = (TextView) findViewById(R.id.tv_fans_red);
        charmNowTab = (TextView) findViewById(R.id.tv_fans_radio_charm_now);
        charmWeekTab = (TextView) findViewById(R.id.tv_fans_radio_charm_week);

        resetButton = (TextView) findViewById(R.id.tv_radio_reset);

        divider = findViewById(R.id.divider);

        giftListLayout = (RelativeLayout) findViewById(R.id.rl_gift_list);

        backButton = (ImageView) findViewById(R.id.iv_back);
        giftRankEmptyView = (TextView) findViewById(R.id.tv_gift_rank_empty);

        // Runs after every view is found because subclasses change the tabs, the lists and the
        // gift panel.
        setupViewVisibility();

        // Alpha is the summed scroll offset over 200, capped at 1; past 0.3 the tabs turn black
        // and the divider shows. For example, scrollY 100 gives alpha 0.5, black tabs and
        // background alpha 127; scrollY 50 gives 0.25, white tabs and background alpha 63.
        fansRankList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY = scrollY + dy;
                float alpha = scrollY / 200.f;
                if (alpha > 1) {
                    alpha = 1;
                }
                nowTab.setTextColor(alpha > .3f ? 0xFF000000 : 0xFFFFFFFF);
                sevenDayTab.setTextColor(alpha > .3f ? 0xFF000000 : 0xFFFFFFFF);
                thirtyDayTab.setTextColor(alpha > .3f ? 0xFF000000 : 0xFFFFFFFF);
                superTab.setTextColor(alpha > .3f ? 0xFF000000 : 0xFFFFFFFF);
                contributeTab.setTextColor(alpha > .3f ? 0xFF000000 : 0xFFFFFFFF);
                redTab.setTextColor(alpha > .3f ? 0xFF000000 : 0xFFFFFFFF);
                charmNowTab.setTextColor(alpha > .3f ? 0xFF000000 : 0xFFFFFFFF);
                charmWeekTab.setTextColor(alpha > .3f ? 0xFF000000 : 0xFFFFFFFF);
                divider.setVisibility(alpha > .3f ? View.VISIBLE : View.GONE);
                indicatorLayout.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
            }
        });
    }

    /**
     * Vertical scroll of fansRankList in pixels, summed from onScrolled deltas; reset by
     * updateTabSelection.
     */
    int scrollY;

    /**
     * Created in updateRankList; receives the selected type from the presenter.
     */
    FansRankTheRestDelegate restDelegate;

    private void bindListeners() {
        nowTab.setOnClickListener(this);
        sevenDayTab.setOnClickListener(this);
        thirtyDayTab.setOnClickListener(this);
        superTab.setOnClickListener(this);
        contributeTab.setOnClickListener(this);
        redTab.setOnClickListener(this);
        charmNowTab.setOnClickListener(this);
        charmWeekTab.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Finds the tapped row in the presenter's gift list by position and opens user info only
        // for a row with a non-empty uid that is not a mystery user.
        giftRankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (presenter.getGiftsBeans() == null) {
                    return;
                }
                if (presenter.getGiftsBeans().size() == 0) {
                    return;
                }
                GiftListItemBean giftListItemBean = presenter.getGiftsBeans().get(position);
                if (giftListItemBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(giftListItemBean.getUid())) {
                    return;
                }
                if (UserIdentityUtil.isMysteryMan(giftListItemBean.getUid())) {
                    return;
                }

                showUserInfoDialog(giftListItemBean.getUid());
            }
        });
        // Casts the chat socket to RadioMsgSocket and asks it to clear the charm ranking; without
        // a business object or socket nothing is sent.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRoomActivityBiz == null) {
                    return;
                }
                RadioMsgSocket chatSocket = (RadioMsgSocket) mRoomActivityBiz.getChatSocket();
                if (chatSocket == null) {
                    return;
                }
                chatSocket.sendClearCharmRankCommand();
            }
        });
    }

    /**
     * 进入用户信息弹窗
     */
    private void onFansClicked(FansBean fansBean) {
        showUserInfoDialog(fansBean.getUid());

        // The listener is told even when showUserInfoDialog returned without showing anything.
        if (itemClickListener != null)
            itemClickListener.onItemClick();
    }

    /**
     * Skips mystery users and legion-type ids; otherwise dismisses this dialog and shows the user
     * info dialog, flagging whether the uid is the room's own id.
     */
    private void showUserInfoDialog(String uid) {
        if (UserIdentityUtil.isMysteryMan(uid)) {
            return;
        }
        if (CheckRoomTypeUtils.isLegionRoomType(uid)) {
            return;
        }
        dismiss();
        if (fragmentBiz != null && mRoomActivityBiz != null) {
            fragmentBiz.getUserInfoDialog().show(
                    uid,
                    mRoomActivityBiz.getWrapRoomInfo().getRoominfoBean().getId().equals(uid)
            );
        }
    }

    /**
     * The first three entries go into one top-three row, padded with blank FansBeans up to three;
     * each later entry gets its own row, and an empty row is added when fewer than five rows
     * result. For example, four fans give top-three row, fan 4, empty row; seven fans give five
     * rows and no empty row.
     */
    final void updateRankList(List<FansBean> fansBeans) {
        // Kept so the click handlers index the list that is actually displayed.
        shownFansBeans = fansBeans;
        wrapFansList.clear();

        WrapFansBean wrapTop3Bean = new WrapFansBean();
        for (int i = 0; i < fansBeans.size(); i++) {
            FansBean fansBean = fansBeans.get(i);
            if (i < 3) {
                wrapTop3Bean.addTop3List(fansBean);
            } else {
                WrapFansBean wrapBean = new WrapFansBean();
                wrapBean.setOriginFansBean(fansBean);
                wrapFansList.add(wrapBean);
            }
        }

        if (wrapTop3Bean.getTop3FansList().size() < 3) {
            for (int i = wrapTop3Bean.getTop3FansList().size(); i < 3; i++) {
                wrapTop3Bean.addTop3List(new FansBean());
            }
        }
        // The top-three row is inserted at index 0 after the loop, so the later rows keep their
        // order.
        wrapFansList.add(0, wrapTop3Bean);

        if (wrapFansList.size() < 5) {
            wrapFansList.add(new WrapFansBean("empty"));
        }


        if (fansAdapter == null) {
            fansAdapter = new MultiItemTypeAdapter<>(mActivity, wrapFansList);

            top3Delegate = new FansRankTop3Delegate(isTop3Mode(), new FansRankTop3Delegate.OnTop3FansClickListener() {
                @Override
                public void onTop3FansClick(int position) {
                    // position is within the top three. Padded placeholders beyond the shown
                    // list, and entries with a blank uid, are skipped.
                    if (position <= shownFansBeans.size() - 1) {
                        if (!TextUtils.isEmpty(shownFansBeans.get(position).getUid())) {
                            onFansClicked(shownFansBeans.get(position));
                        }
                    }
                }

                @Override
                public void onGiftListClick() {
                    showGiftList();
                }
            });
            restDelegate = new FansRankTheRestDelegate();

            fansAdapter.addItemViewDelegate(top3Delegate);
            fansAdapter.addItemViewDelegate(restDelegate);
            // fansBeans here is the parameter, not the field, so the empty flag follows the list
            // being shown.
            emptyDelegate = new FansRankEmptyDelegate(mActivity, fansBeans.isEmpty());
            fansAdapter.addItemViewDelegate(emptyDelegate);

            fansAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Row 0 is the top-three row, handled by its own delegate; row n maps to entry
                    // n + 2, so row 1 is the fourth entry. The empty row maps past the end of the
                    // list and is ignored.
                    if (position == 0) {
                        return;
                    }
                    position = position + 2;
                    if (position > shownFansBeans.size() - 1) {
                        return;
                    }
                    onFansClicked(shownFansBeans.get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            fansRankList.setLayoutManager(new LinearLayoutManager(mActivity));
            fansRankList.setAdapter(fansAdapter);
        } else {
            // Later calls only update the empty flag and notify, because the adapter already holds
            // wrapFansList.
            emptyDelegate.setShouldShowEmptyView(fansBeans.isEmpty());
            fansAdapter.notifyDataSetChanged();
        }
    }

}
