/*
 * Pages through the user's sound cards and refreshes single cards over Retrofit, sending each
 * result to the view. page and pageCount hold the last values the server returned. isNextPage and
 * isFirstPage read them, and reset clears them before a fresh load. Both replies count as
 * successful only when the flag is "001". Any other flag goes to handleErrorInfo with the whole
 * bean's text, and exceptions while reading a reply go to view.error.
 */
package cn.v6.garnetro.presenter.card;

import cn.v6.garnetro.bean.card.MySoundCardBean;
import cn.v6.garnetro.interfaces.card.MySoundCardInterface;
import cn.v6.garnetro.request.api.CardApi;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

import java.util.HashMap;
import java.util.Map;

public class MySoundCardPresenter implements MySoundCardInterface.IPresenter{

    int page = 0;
    int pageCount = 0;
    MySoundCardInterface.IView view;

    public MySoundCardPresenter(MySoundCardInterface.IView view) {
        this.view = view;
    }

    @Override
    public void loadSoundCardData() {
        Map<String, String> urlMap = new HashMap<>();
        // The padapi entry names the server script, here the card-list one.
        urlMap.put("padapi", "pair-myCardList.php");

        Map<String, String> paramsMap = HttpParamUtils.getBaseParamMap();
        // The stored encpass is added to the base parameters.
        paramsMap.put("encpass", Provider.readEncpass());
        // The next page is requested, so the first call after reset asks for page 1. Only a
        // successful reply replaces page with the server's page value.
        paramsMap.put("page", String.valueOf(page + 1));

        RetrofitUtils.getAsyncRetrofit(
                RetrofitUtils.RetrofitConverter.GSON,
                UrlStrs.URL_RADIO_BASE)
                .create(CardApi.class)
                .getSoundCardData(urlMap, paramsMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSystemError(Throwable e) {
                        if (view != null)
                            view.error(e);

                    }

                    @Override
                    public void onServerError(String flag, String msg) {
                        if (view != null)
                            view.handleErrorInfo(flag, msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The reply is cast to a card-list bean and handled outside the observer.
                        handleSoundCardResult((HttpContentBean<MySoundCardBean>)o);
                    }
                });

    }

    @Override
    public void loadRefresh(String c_id) {
        Map<String, String> urlMap = new HashMap<>();
        // Same request shape as the list call but with the refresh script and a c_id parameter.
        urlMap.put("padapi", "pair-refresh.php");

        Map<String, String> paramsMap = HttpParamUtils.getBaseParamMap();
        paramsMap.put("encpass", Provider.readEncpass());
        paramsMap.put("c_id", c_id);

        RetrofitUtils.getAsyncRetrofit(
                RetrofitUtils.RetrofitConverter.GSON,
                UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .loadCommonStr(urlMap, paramsMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSystemError(Throwable e) {
                        if (view != null)
                            view.error(e);
                    }

                    @Override
                    public void onServerError(String flag, String msg) {
                        if (view != null)
                            view.handleErrorInfo(flag, msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRefreshResult((HttpContentBean<String>) o);
                    }
                });

    }

    @Override
    public boolean isNextPage() {
        // For example, page 2 of pageCount 3 gives true. After reset, 0 < 0 gives false until a
        // load succeeds.
        return page < pageCount;
    }

    @Override
    public boolean isFirstPage() {
        // Page 0 (nothing loaded) and page 1 both count as first.
        return page < 2;
    }

    @Override
    public void reset() {
        page = 0;
        pageCount = 0;
    }

    public void handleRefreshResult(HttpContentBean<String> httpContentBean){
        try {
            String flag = httpContentBean.getFlag();
            if ("001".equals(flag)) {
                if (view != null)
                    view.refreshSuccess(httpContentBean.getContent());
            } else {
                if (view != null)
                    view.handleErrorInfo(flag, httpContentBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null)
                view.error(e);
        }

    }

    public void handleSoundCardResult(HttpContentBean<MySoundCardBean> httpContentBean){
        try {
            String flag = httpContentBean.getFlag();
            if ("001".equals(flag)) {
                 // page and pageCount are updated before the view is called, so the view can
                 // already query isNextPage.
                 page = SafeNumberSwitchUtils.switchIntValue(httpContentBean.getContent().getPage());
                 pageCount = SafeNumberSwitchUtils.switchIntValue(httpContentBean.getContent().getPageCount());
                 if (view != null)
                     view.getSoundCardData(httpContentBean.getContent().getList());

            } else {
                if (view != null)
                    view.handleErrorInfo(flag, httpContentBean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null)
                view.error(e);
        }
    }
}
