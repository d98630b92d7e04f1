/*
 * Loads a location-filtered list of live rooms page by page, keeping the merged room rows and the
 * province counts from the latest reply. init and onRefresh restart at page 1. onLoadMore works
 * out the next page from the province count whose pid matches its `type` argument. Requests go to
 * LivelistLocationEngine only while the network is connected, and replies come back through the
 * CallBack methods. Every view update is posted to a Handler; after onActivityDestrory removes
 * pending posts and drops the handler, no further view calls are made.
 */
package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.text.TextUtils;

import cn.v6.garnetro.bean.LivelistLocationBean;
import cn.v6.garnetro.bean.ProvinceNumBean;
import cn.v6.garnetro.engine.LivelistLocationEngine;
import cn.v6.garnetro.v6library.bean.WrapperBean;
import cn.v6.garnetro.v6library.utils.NetWorkUtil;
import cn.v6.garnetro.view.interfaces.OnActivityListener;

import java.util.ArrayList;
import java.util.List;

public class LivelistLocationPresenter implements LivelistLocationEngine.CallBack, OnActivityListener {
    /**
     * Replaced by each successful reply and read by nextPage to size the list.
     */
    private List<ProvinceNumBean> provinceNums = new ArrayList<>();
    /**
     * A value of 0 means the page count has not been computed yet; init and onRefresh reset it to
     * 0 so nextPage recomputes it.
     */
    private int totalPages = 0;
    private int currentPage = 0;
    /**
     * Room rows accumulated across pages; a reply for page 1 clears them first.
     */
    ArrayList<WrapperBean> wrapperBeans = new ArrayList<>();
    private LivelistLocationEngine engine;
    LiveLocationViewable viewable;
    private Handler handler;

    public LivelistLocationPresenter() {
        // The no-argument Handler binds to the constructing thread's Looper, so posted view
        // updates run on that thread, and the constructor must run on a thread that has one.
        handler = new Handler();
        engine = new LivelistLocationEngine(this);
    }

    public void setLiveViewListener(LiveLocationViewable viewable) {
        this.viewable = viewable;
    }

    private String nextPage(String pid) {
        // The page count is the ceiling of the room count divided by 40. For example, "85" gives
        // 85/40 + 1 = 3 pages, and "80" gives exactly 2.
        if (totalPages == 0 && provinceNums != null) {
            for (ProvinceNumBean next : provinceNums) {
                if (next.getPid().equals(pid)) {
                    String num = next.getNum();
                    if (!TextUtils.isEmpty(num)) {
                        int livenum = Integer.parseInt(num);
                        if (livenum % Integer.parseInt("40") == 0) {
                            totalPages = livenum / Integer.parseInt("40");
                        } else {
                            totalPages = livenum / Integer.parseInt("40") + 1;
                        }
                    }
                }
            }
        }
        // Example: with 3 pages and currentPage 2 the result is "3", and with currentPage 3 it is
        // "". If no province matched, totalPages stays 0 and the result is "".
        if (totalPages != 0 && currentPage < totalPages) {
            return (currentPage + 1) + "";
        }
        return "";
    }

    /**
     * 初始化列表
     *
     * @param type
     * @param areaId
     * @param sortKey
     */
    public void init(String type, String areaId, String sortKey) {
        totalPages = 0;
        // currentPage is set to 1 ahead of the reply; a successful reply then sets it from the
        // page it answers.
        currentPage = 1;
        if (viewable != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    viewable.setViewOnRefresh();
                }
            });
        }
        // The refresh state is posted to the view before the page-1 request is sent.
        requestLocationList("1", type, areaId, sortKey);
    }

    /**
     * 刷新列表
     *
     * @param type
     * @param areaId
     * @param sortKey
     */
    public void onRefresh(String type, String areaId, String sortKey) {
        totalPages = 0;
        currentPage = 1;
        requestLocationList("1", type, areaId, sortKey);
    }

    /**
     * 加载更多列表
     *
     * @param type
     * @param areaId
     * @param sortKey
     */
    public void onLoadMore(String type, String areaId, String sortKey) {
        String nextPage = nextPage(type);
        // An empty next page means the end was reached or the size is unknown, so the view is told
        // it is at the last page and no request is sent.
        if (TextUtils.isEmpty(nextPage)) {
            if (viewable != null && handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        viewable.setViewAtLast();
                    }
                });
            }
        } else {
            requestLocationList(nextPage, type, areaId, sortKey);
        }
    }

    private void requestLocationList(String page, String type, String areaId, String sortKey) {
        if (NetWorkUtil.isNetworkConnected()) {
            engine.getlivelistlocation(page, type, areaId, sortKey, page);
        } else {
            if (viewable != null && handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Offline is reported to the view with the same code that error() uses.
                        viewable.failed(1017);
                    }
                });
            }
        }
    }

    @Override
    public void onLivelistSuccess(final LivelistLocationBean bean, String page, final String type, final String areaId, final String sortKey) {
        if ("1".equals(page)) {//下拉或者进入页面，都要清空
            wrapperBeans.clear();
        }
        wrapperBeans.addAll(bean.getWrapperBeanList());
        // Recording the answered page lets the next nextPage call ask for the page after it.
        currentPage = Integer.parseInt(page);
        // The province counts are replaced, but totalPages keeps its old value until init or
        // onRefresh resets it to 0.
        provinceNums = bean.getProvinceNumAry();
        if (viewable != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The viewable receives the live wrapperBeans list itself, which later replies
                    // keep changing.
                    viewable.updateRoomlistUI(wrapperBeans, bean.getPtitle(), type, areaId, sortKey);
                    viewable.updateProvincelistUI(bean.getProvinceNumAry(), bean.getPid());
                }
            });
        }
    }

    @Override
    public void handleErrorInfo(final String code, final String msg) {
        if (viewable != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    viewable.handlerResultInfo(code, msg);
                }
            });
        }
    }

    @Override
    public void error(int errorCode) {
        if (viewable != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The engine's errorCode is not passed on; the view always gets the same code.
                    viewable.failed(1017);
                }
            });
        }
    }

    /**
     * 点击省份后更新列表
     */
    public static interface LiveLocationViewable {

        public void updateProvincelistUI(List<ProvinceNumBean> provinceNumBeans, String pid);

        public void updateRoomlistUI(List<WrapperBean> wrapperBeanList, String ptitle, String type, String areaId, String sortKey);

        public void setViewAtLast();

        public void setViewOnRefresh();

        public void handlerResultInfo(String code, String msg);

        public void failed(int msgResId);
    }

    @Override
    public void onActivityCreate() {
    }

    @Override
    public void onActivityDestrory() {
        if (handler != null) {
            // A null token removes every pending callback and message, and clearing the field
            // makes every later view post skip.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
