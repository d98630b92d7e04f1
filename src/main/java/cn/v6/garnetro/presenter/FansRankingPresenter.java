/*
 * Loads three fan ranking lists for a user in one request and lets the view switch among them
 * without refetching. getSupperSortFansList shows loading and fires FanslistRequest; the reply
 * arrives in FansListCallBack, which replaces all three lists, resets the current tab to
 * sevenSortList and pushes it to the view. changeToFansList and getCurrentFans then read the
 * stored lists by currentTab. onDestroy drops the view and cancels the pending request, so later
 * replies no longer reach the UI.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.FanslistBean;
import cn.v6.garnetro.request.FanslistRequest;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;

import java.util.ArrayList;
import java.util.List;

public class FansRankingPresenter {

    /**
     * Tab indices for changeToFansList: 0 selects sevenSortList, 1 threeSortList and 2
     * supperSortList.
     */
    private final int SEVEN_SORT_TAB = 0;
    private final int THREE_SORT_TAB = 1;
    private final int SUPER_SORT_TAB = 2;

    private FansRankingViewable view;
    private FanslistRequest request;
    private SimpleCancleableImpl<FanslistBean> cancelable;

    private int currentTab = SEVEN_SORT_TAB;

    /**
     * Start empty so lookups and tab switches work before the first reply; after a reply they hold
     * whatever lists the bean returned, possibly null.
     */
    private List<FansBean> sevenSortList = new ArrayList<FansBean>();
    private List<FansBean> threeSortList = new ArrayList<FansBean>();
    private List<FansBean> supperSortList = new ArrayList<FansBean>();

    public FansRankingPresenter(FansRankingViewable view) {
        // initRequest runs before view is set, which is harmless because the callback checks view
        // for null.
        this.initRequest();
        this.view = view;
    }

    /**
     * 获取超级粉丝团排行榜
     */
    public void getSupperSortFansList(String uid) {
        if(view != null){
            view.showLoading();
        }
        request.getProfileSupperSortFansList(uid);
    }

    /**
     * 获取当前的列表中，当前位置对应的fans
     */
    public FansBean getCurrentFans(int position) {
        List<FansBean> currentList = null;
        // Any value other than the first two falls through to supperSortList, though
        // changeToFansList only stores the three constants.
        if (currentTab == SEVEN_SORT_TAB) {
            currentList = sevenSortList;
        } else if (currentTab == THREE_SORT_TAB) {
            currentList = threeSortList;
        } else {
            currentList = supperSortList;
        }
        return getFansAt(currentList, position);
    }

    private FansBean getFansAt(List<FansBean> currentList, int position) {
        // A null list or a position at or past the end gives null, e.g. position 5 on a 5-item
        // list; a negative position reaches get and throws.
        if (currentList != null && currentList.size() > position) {
            return currentList.get(position);
        }
        return null;
    }

    /**
     * 切换列表
     */
    public void changeToFansList(int tab) {

        List<FansBean> currentFansList = null;
        // An unknown tab keeps currentTab unchanged but still calls updateFansView with null.
        switch (tab) {
            case SEVEN_SORT_TAB:
                currentTab = SEVEN_SORT_TAB;
                currentFansList = sevenSortList;
                break;
            case THREE_SORT_TAB:
                currentTab = THREE_SORT_TAB;
                currentFansList = threeSortList;
                break;
            case SUPER_SORT_TAB:
                currentTab = SUPER_SORT_TAB;
                currentFansList = supperSortList;
                break;
        }

        if(view != null){
            view.updateFansView(currentFansList);
        }
    }

    private void initRequest() {
        if (request == null) {
            cancelable = new SimpleCancleableImpl<>(new FansListCallBack());
            request = new FanslistRequest(cancelable);
        }
    }

    public void onDestroy(){
        view = null;
        // initRequest in the constructor always creates cancelable, so it is not null here.
        cancelable.cancel();
    }

    private class FansListCallBack implements RetrofitCallBack<FanslistBean> {
        @Override
        public void onSucceed(FanslistBean fanslistBean) {
            handleFanslist(fanslistBean);
        }

        public void handleFanslist(final FanslistBean fanslistBean) {
            // Takes the bean's list references instead of copying into the existing lists, so the
            // view receives the bean's own lists.
            threeSortList = fanslistBean.getThreeSortList();
            sevenSortList = fanslistBean.getSevenSortList();
            supperSortList = fanslistBean.getSupperSortList();
            currentTab = SEVEN_SORT_TAB;
            if(view != null){
                //默认显示七日榜
                view.updateFansView(sevenSortList);
                view.hideLoading();
                view.setRanking(fanslistBean.getSetranking());
            }
        }

        @Override
        public void error(Throwable e) {
            if(view != null){
                view.hideLoading();
            }
        }

        @Override
        public void handleErrorInfo(String errorCode, String errorMsg) {
            if(view != null){
                view.hideLoading();
            }
        }
    }

    public interface FansRankingViewable {
        void updateFansView(List<FansBean> fansList);
        void setRanking(int rank);
        void showLoading();
        void hideLoading();
    }

}
