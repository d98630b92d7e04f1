package cn.v6.garnetro.presenter.radio;

import android.text.TextUtils;

import cn.v6.garnetro.bean.radio.ChannelActiveBean;
import cn.v6.garnetro.interfaces.ChannelActiveInterface;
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

/**
 * Loads channel activity statistics page by page. page holds the page last confirmed by the
 * server, and pageTotal holds the server's page count.
 */
public class ChannelActivePresenter implements ChannelActiveInterface.IPresenter {
    ChannelActiveInterface.IView view;
    int page = 0;
    int pageTotal = 0;

    public ChannelActivePresenter(ChannelActiveInterface.IView view) {
        this.view = view;
    }

    @Override
    public void requestChannelActiveData(String crId) {
        HashMap<String, String> urlMap = new HashMap<>();
        urlMap.put("padapi", "channel-channelActiveStatistics.php");
        HashMap<String, String> commonParamsMap = HttpParamUtils.getBaseParamMap();
        commonParamsMap.put("encpass", Provider.readEncpass());
        commonParamsMap.put("crid", TextUtils.isEmpty(crId) ? "" : crId);
        // The next page is requested, so the first call asks for page 1. Only parseChannelActive
        // moves page on, to the server's value, so a retry after a failure asks for the same page.
        commonParamsMap.put("page", String.valueOf(page + 1));
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .loadChannelActive(urlMap, commonParamsMap)
                .compose(RxSchedulersUtil.<HttpContentBean<ChannelActiveBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<ChannelActiveBean>>() {
                    @Override
                    public void onNext(HttpContentBean<ChannelActiveBean> t) {
                        parseChannelActive(t);
                    }

                    @Override
                    public void onServerError(String code, String alert) {
                        if (view != null)
                            view.handleErrorInfo(code, alert);
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if (view != null)
                            view.error(e);
                    }
                });
    }

    public void parseChannelActive(HttpContentBean<ChannelActiveBean> beanHttpContentBean) {
        try {
            String flag = beanHttpContentBean.getFlag();
            if ("001".equals(flag)) {
                page = SafeNumberSwitchUtils.switchIntValue(beanHttpContentBean.getContent().getPage());
                pageTotal = SafeNumberSwitchUtils.switchIntValue(beanHttpContentBean.getContent().getPage_total());
                if (view != null)
                    view.getChannelActiveData(beanHttpContentBean.getContent());
            } else {
                if (view != null)
                    view.handleErrorInfo(flag, beanHttpContentBean.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The view gets the exception itself.
            if (view != null)
                view.error(e);
        }

    }

    @Override
    public boolean isNextPage() {
        // At the initial 0/0 it reports no next page until a response arrives. A server page at or
        // past page_total, such as page 1 of 0, reports false.
        return page < pageTotal;
    }


    @Override
    public int getPage() {
        return page;
    }
}
