/*
 * Keeps the paged list of hall radio entries for a view. Each page that arrives through the
 * HallRadioRequest callback is wrapped as type-0 WrapRadioBean entries and appended, then page
 * advances and the view is told to update. A page with fewer than 10 items tells the view the end
 * has been reached. onRefresh sets refreshing, so the next page response clears the list, resets
 * paging and sends a banner request with "u8". A non-empty banner result triggers another view
 * update.
 */
package cn.v6.garnetro.presenter;

import android.app.Activity;

import cn.v6.garnetro.bean.HallRadioBean;
import cn.v6.garnetro.bean.RadioBean;
import cn.v6.garnetro.bean.WrapRadioBean;
import cn.v6.garnetro.request.BannerRequest;
import cn.v6.garnetro.request.HallRadioRequest;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class HallRadioPresenter {
    private Activity activity;
    HallRadioViewable viewable;
    private HallRadioRequest radioRequest;
    /**
     * This is the next page number to request. It starts at 1 and goes up by one after each
     * appended page.
     */
    int page = 1;
    /**
     * This blocks a second refresh while one is pending and marks the next page response as a
     * replacement for the list.
     */
    boolean refreshing = false;
    List<WrapRadioBean> radioList = new ArrayList<>();
    BannerRequest bannerRequest;
    RetrofitCallBack<List<EventBean>> bannerCallback = new RetrofitCallBack<List<EventBean>>() {

        public void handleBannerEvents(List<EventBean> eventBeams) {

            if (eventBeams != null && eventBeams.size() > 0) {
                // Banner events only trigger a view update; this callback does not store them.
                viewable.updateRadio();
            }
        }

        @Override
        public void onSucceed(List<EventBean> eventBeams) {
            handleBannerEvents(eventBeams);
        }

        // Banner errors and error flags are ignored.
        @Override
        public void error(Throwable throwable) {

        }

        @Override
        public void handleErrorInfo(String flag, String msg) {

        }
    };

    public HallRadioPresenter(Activity activity, HallRadioViewable viewable) {
        this.viewable = viewable;
        this.activity = activity;
        initRadioRequest(new RetrofitCallBack<HallRadioBean>() {


            public void handleRadioList(HallRadioBean hallRadioBean) {

                // On a refresh response, page is reset to 1 and then raised to 2 below. A refresh
                // returning 10 items leaves the list with those 10 and page set to 2.
                if (refreshing) {
                    refreshing = false;
                    page = 1;
                    radioList.clear();
                    bannerRequest.sendRequest("u8");
                }

                // A null list from the bean is wrapped as an empty list.
                radioList.addAll(wrapRadioList(hallRadioBean.getList()));
                page++;
                viewable.updateRadio();
                //返回条数不足一页时显示footer
                if (hallRadioBean.getList().size() < 10) {
                    viewable.setViewAtLast();
                }
            }

            @Override
            public void onSucceed(HallRadioBean hallRadioBean) {
                handleRadioList(hallRadioBean);
            }

            @Override
            public void error(Throwable throwable) {
                // Any failure clears refreshing so a later onRefresh can run again. The list and
                // page stay as they were.
                if (refreshing) {
                    refreshing = false;
                }
                viewable.failed(0);
            }

            @Override
            public void handleErrorInfo(String flag, String msg) {
                if (refreshing) {
                    refreshing = false;
                }
                viewable.handlerResultInfo(flag, msg);
            }
        });
        // bannerCallback is a field initializer, so it already exists when the constructor body
        // runs.
        bannerRequest = new BannerRequest(bannerCallback);
    }

    private List<WrapRadioBean> wrapRadioList(List<RadioBean> radios) {
        List<WrapRadioBean> wrapRadios = new ArrayList<>();
        if (radios != null) {
            WrapRadioBean wrapBean;
            for (RadioBean radioBean : radios) {
                wrapBean = new WrapRadioBean();
                // Every radio entry gets wrapper type 0.
                wrapBean.setType(0);
                wrapBean.setRadioBean(radioBean);
                wrapRadios.add(wrapBean);
            }
        }
        return wrapRadios;
    }

    private void initRadioRequest(RetrofitCallBack<HallRadioBean> retrofitCallBack) {
        // The request is created only once. The constructor is the only caller here, so it always
        // creates it.
        if (radioRequest == null) {
            radioRequest = new HallRadioRequest(retrofitCallBack);
        }
    }


    /**
     * This returns the live list, so the view sees every clear and append.
     */
    public List<WrapRadioBean> getRadioList() {
        return radioList;
    }

    /**
     * This is true only before any page has loaded, since a successful load always leaves page at
     * 2 or more.
     */
    public boolean isFirstPage() {
        return page == 1;
    }

    public void onRefresh() {

        // A second onRefresh while one is pending is ignored.
        if (!refreshing) {
            refreshing = true;
            viewable.setViewOnRefresh();
            requestRadioPage(activity, 1);
        }

    }

    public void onLoadMore() {
        // page already holds the next page to fetch, e.g. 3 after two loaded pages.
        requestRadioPage(activity, page);
    }

    private void requestRadioPage(Activity activity, final int pageNumber) {
        // When offline, refreshing is cleared and the view receives failure code 1017.
        if (!NetWorkUtil.isNetworkConnected()) {
            refreshing = false;
            viewable.failed(1017);
        }
    }

    public interface HallRadioViewable {

        void updateRadio();

        void setViewAtLast();

        void failed(int reasonType);

        void setViewOnRefresh();

        void handlerResultInfo(String flag, String message);
    }

}
