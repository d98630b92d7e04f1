package cn.v6.garnetro.presenter;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.FanslistBean;
import cn.v6.garnetro.bean.GiftListItemBean;
import cn.v6.garnetro.event.FanslistEvent;
import cn.v6.garnetro.request.FanslistRequest;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.view.interfaces.FansViewable;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-wide holder of the fans ranks (day, week, all-time, anchor charm of the week from
 * ROOM_ALL_FANS; current contribution / red lists from ROOM_FANS) and of the gift list shown in
 * the fans dialog. Every fans result is also posted as a FanslistEvent for the room title.
 */
public class FansPresenter {

    public static final int TYPE_NOW = 0;
    public static final int TYPE_SEVEN = 1;
    public static final int TYPE_THIRTY = 2;
    public static final int TYPE_SUPER = 3;
    public static final int TYPE_CHARM_WEEK = 4;
    public static final int TYPE_CONTRIBUTE = 5;
    public static final int TYPE_RED = 6;

    private static volatile FansPresenter instance;

    private FansViewable fansViewable;
    private FanslistRequest request;
    private SimpleCancleableImpl<FanslistBean> cancelable;

    private List<FansBean> daySortList = new ArrayList<FansBean>();
    private List<FansBean> weekSortList = new ArrayList<FansBean>();
    private List<FansBean> supperSortList = new ArrayList<FansBean>();
    private List<FansBean> anchorWeekList = new ArrayList<FansBean>();
    private List<FansBean> contributeList = new ArrayList<FansBean>();
    private List<FansBean> redList = new ArrayList<FansBean>();
    private List<FansBean> fansBeans = new ArrayList<FansBean>();
    private List<GiftListItemBean> giftsBeans = new ArrayList<GiftListItemBean>();
    private int currentType = TYPE_NOW;

    private FansPresenter() {
        initRequest();
    }

    public static FansPresenter getInstance() {
        if (instance == null) {
            synchronized (FansPresenter.class) {
                if (instance == null) {
                    instance = new FansPresenter();
                }
            }
        }
        return instance;
    }

    public void setFansViewable(FansViewable fansViewable) {
        this.fansViewable = fansViewable;
    }

    private void initRequest() {
        if (request == null) {
            cancelable = new SimpleCancleableImpl<FanslistBean>(new FansListCallBack());
            request = new FanslistRequest(cancelable);
        }
    }

    /**
     * Rank lists of the room (day, week, all-time, anchor week).
     */
    public void getSupperSortFansList(String rid) {
        initRequest();
        request.getSupperSortFansList(rid);
    }

    /**
     * Current contribution and red lists of the room.
     */
    public void updateNowFans(String rid, String t) {
        initRequest();
        request.getNowFansList(rid, t);
    }

    /**
     * Shows the list of a period tab (the tab's view id); the lists are refreshed for the room.
     */
    public void changeToFansList(int tabId, String rid) {
        if (tabId == R.id.tv_fans_7) {
            currentType = TYPE_SEVEN;
        } else if (tabId == R.id.tv_fans_30) {
            currentType = TYPE_THIRTY;
        } else if (tabId == R.id.tv_fans_super) {
            currentType = TYPE_SUPER;
        } else if (tabId == R.id.tv_fans_radio_charm_week) {
            currentType = TYPE_CHARM_WEEK;
        } else {
            currentType = TYPE_NOW;
        }
        showCurrent();
        getSupperSortFansList(rid);
    }

    /**
     * Shows the current contribution list, or the red list.
     */
    public void changeToFansList(boolean red) {
        currentType = red ? TYPE_RED : TYPE_CONTRIBUTE;
        showCurrent();
    }

    /** Asks the chat socket for the room's gift list (initGiftList); later gifts reach the dialog as they arrive (RoomTitleView). */
    public void sendGiftListSocket() {
        if (fansViewable != null) {
            fansViewable.sendGiftListSocket();
        }
    }

    /** The room's gift list as the chat socket answered it; kept in the same list, which the dialog's adapter holds. */
    public void initGiftList(List<GiftListItemBean> list) {
        giftsBeans.clear();
        if (list != null) {
            giftsBeans.addAll(list);
        }
        if (fansViewable != null) {
            fansViewable.updateGiftsView(giftsBeans);
        }
    }

    public List<FansBean> getFansBeans() {
        return fansBeans;
    }

    public List<GiftListItemBean> getGiftsBeans() {
        return giftsBeans;
    }

    /**
     * Uid of the first fan of the current contribution list ("" when empty); the chat marks this
     * sender's messages.
     */
    public String getmFistFansUid() {
        return firstUid(contributeList);
    }

    /**
     * Uid of the first fan of the all-time (thirty / super) rank ("" when empty).
     */
    public String getmFistThirtyFansUid() {
        return firstUid(supperSortList);
    }

    /**
     * The room's current contribution list (never null).
     */
    public List<FansBean> getCurrentContributionList() {
        return contributeList;
    }

    private static String firstUid(List<FansBean> list) {
        if (list == null || list.isEmpty() || list.get(0) == null || list.get(0).getUid() == null) {
            return "";
        }
        return list.get(0).getUid();
    }

    private List<FansBean> listOf(int type) {
        switch (type) {
            case TYPE_SEVEN:
                return weekSortList;
            case TYPE_THIRTY:
            case TYPE_SUPER:
                return supperSortList;
            case TYPE_CHARM_WEEK:
                return anchorWeekList;
            case TYPE_CONTRIBUTE:
                return contributeList;
            case TYPE_RED:
                return redList;
            default:
                return daySortList;
        }
    }

    private void showCurrent() {
        fansBeans = new ArrayList<FansBean>(listOf(currentType));
        if (fansViewable != null) {
            fansViewable.updateSelectedType(currentType);
            fansViewable.updateFansView(fansBeans, currentType);
        }
    }

    /**
     * Drops the room's state: the next getInstance builds a fresh presenter, and a late response
     * to this one is cancelled.
     */
    public void onDestroy() {
        fansViewable = null;
        instance = null;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    private class FansListCallBack implements RetrofitCallBack<FanslistBean> {
        @Override
        public void onSucceed(FanslistBean bean) {
            if (bean.getTag() == 1) {
                contributeList = nonNull(bean.getFansList());
                redList = nonNull(bean.getRedFansList());
            } else {
                daySortList = nonNull(bean.getThreeSortList());
                weekSortList = nonNull(bean.getSevenSortList());
                supperSortList = nonNull(bean.getSupperSortList());
                anchorWeekList = nonNull(bean.getAnchorListWeek());
            }
            showCurrent();
            EventManager.getDefault().nodifyObservers(new FanslistEvent(bean), null);
        }

        @Override
        public void error(Throwable throwable) {
            if (fansViewable != null) {
                fansViewable.showErrorToast(throwable);
            }
        }

        @Override
        public void handleErrorInfo(String code, String msg) {
            if (fansViewable != null) {
                fansViewable.showErrorDialog(code, msg);
            }
        }
    }

    private static List<FansBean> nonNull(List<FansBean> list) {
        return list == null ? new ArrayList<FansBean>() : list;
    }
}
