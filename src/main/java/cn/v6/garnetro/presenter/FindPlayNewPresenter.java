/*
 * Presenter that requests a recommended-play list and banner events and passes the results to a
 * Viewable view. List requests go through FindPlayNewEngine, which reports back to this object
 * through loadDataSucess and handErorInfo. Banner requests go through BannerRequest, which reports
 * to the bannerCallback field. The view is set once in the constructor, and most callback paths
 * check it for null before using it. channelId is stored but not used by the methods shown.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.sing.RecommendHomePlayBean;
import cn.v6.garnetro.engine.FindPlayNewEngine;
import cn.v6.garnetro.request.BannerRequest;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.utils.NetWorkUtil;

import java.util.List;

public class FindPlayNewPresenter implements FindPlayNewEngine.RMainPlayCallback {

    Viewable viewable;
    private FindPlayNewEngine engine;
    private BannerRequest bannerRequest;
    private String channelId;


    public FindPlayNewPresenter(Viewable viewable, String channelId) {
        this.viewable = viewable;
        this.channelId = channelId;
        // bannerCallback is declared further down, but field initializers run before the
        // constructor body, so it is already set when passed here.
        bannerRequest = new BannerRequest(bannerCallback);

        // The engine gets this presenter as its RMainPlayCallback, so list results come back
        // through the two overridden methods below.
        engine = new FindPlayNewEngine(this);
    }

    /**
     * The int flag is sent as its decimal string. With no network connection no request is made,
     * and the view gets onFailed with the fixed code 1017.
     */
    public void getData(int flag) {
        if (NetWorkUtil.isNetworkConnected()) {
            engine.getDataFromNet(String.valueOf(flag));
        } else {
            viewable.onFailed(1017);
        }
    }

    /**
     * The flag is passed on unchanged; the result arrives on bannerCallback.
     */
    public void getBannerData(String flag) {
        bannerRequest.sendRequest(flag);
    }

    @Override
    public void loadDataSucess(RecommendHomePlayBean list) {
        if (viewable != null) {
            viewable.onGetListData(list);
        }

    }

    @Override
    public void handErorInfo(String code, String msg) {
        if (viewable != null) {
            viewable.handErorInfo(code, msg);
        }
    }

    /**
     * A successful response with a null list is dropped without telling the view. Both failure
     * paths call the same onGetBannerDataError, so the view cannot tell a thrown error from a
     * server error code.
     */
    RetrofitCallBack<List<EventBean>> bannerCallback = new RetrofitCallBack<List<EventBean>>() {
        @Override
        public void onSucceed(List<EventBean> eventList) {
            handleBanners(eventList);
        }

        public void handleBanners(List<EventBean> eventList) {
            if (eventList != null) {
                viewable.getBannerDataSucess(eventList);
            }
        }

        @Override
        public void error(Throwable throwable) {
            if (viewable != null) {
                viewable.onGetBannerDataError();
            }
        }

        @Override
        public void handleErrorInfo(String code, String msg) {
            if (viewable != null) {
                viewable.onGetBannerDataError();
            }
        }
    };

    /**
     * Implemented by the screen that shows the list and banners; each method matches one outcome
     * of the two requests.
     */
    public interface Viewable {
        void onGetListData(RecommendHomePlayBean recommendHomePlayBean);

        void handErorInfo(String code, String msg);

        void onFailed(int errorcode);

        void getBannerDataSucess(List<EventBean> eventList);

        void onGetBannerDataError();
    }
}
