/*
 * Loads the match-gate list page by page through Retrofit with Gson and RxJava, and keeps the
 * paging position between calls. The requested page is derived from currentPage. handleBean then
 * copies page and page_total from a "001" reply into the counters that isFirstPage and isNextPage
 * read. Server errors and system errors go straight to the view. Call resetPage before reloading
 * the list from the top.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.MatchGateBean;
import cn.v6.garnetro.interfaces.MatchGateInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title:MatchGatePresenter<／p>
 * <p>Description:关卡赛P层<／p>
 */
public class MatchGatePresenter implements MatchGateInterface.IPresenter {
    /**
     * Last page the server reported as loaded; 0 means nothing has loaded yet.
     */
    int currentPage = 0;
    /**
     * Starts at 0, so isNextPage is false until resetPage or a successful load sets it.
     */
    int totalPages  = 0;

    MatchGateInterface.IView                view;
    private List<MatchGateBean.MatchGateInfo> matchGates;

    /**
     * Setting totalPages to 1 makes isNextPage true, so the next load fetches page 1.
     */
    @Override
    public void resetPage() {
        currentPage = 0;
        totalPages  = 1;
    }

    /**
     * True only after page 1 has loaded, because currentPage holds the page number the server
     * returned.
     */
    @Override
    public boolean isFirstPage() {
        return currentPage == 1;
    }


    public MatchGatePresenter(MatchGateInterface.IView view) {
        matchGates = new ArrayList<>();
        this.view = view;
    }

    /**
     * padapi goes in its own map beside the base parameters. The page after the last one loaded
     * is sent, so the first call (and one after resetPage) asks for page 1.
     */
    @Override
    public void loadMatchGateList() {
        Map<String, String> param = new HashMap<>();
        param.put("padapi", "teacher-manyBrother.php");

        Map<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("encpass", Provider.readEncpass());
        baseParamMap.put("page", String.valueOf(currentPage + 1));
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .loadMatchGateList(param, baseParamMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object obj) {
                        // BaseObserver delivers an Object, so the reply is cast to the Gson-built
                        // wrapper before it is handled.
                        HttpContentBean<MatchGateBean> httpContentBean = (HttpContentBean<MatchGateBean>) obj;
                        handleBean(httpContentBean);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        if (null != view) {
                            view.handleErrorInfo(code, msg);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if (null != view) {
                            view.error(e);
                        }
                    }
                });
    }

    /**
     * Example: page_total 3 after loading page 1 gives 3 > 1, which is true; after page 3 it gives
     * 3 > 3, which is false.
     */
    @Override
    public boolean isNextPage() {
        return totalPages > currentPage;
    }

    public void handleBean(HttpContentBean<MatchGateBean> httpContentBean) {
        MatchGateBean content = httpContentBean.getContent();
        if ("001".equals(httpContentBean.getFlag())) {
            // Both counters come from the reply, not from the page that was requested.
            this.totalPages = SafeNumberSwitchUtils.switchIntValue(content.getPage_total());
            this.currentPage = SafeNumberSwitchUtils.switchIntValue(content.getPage());
            if (null != view) {
                view.getMatchGateList(content.getList());
            }
        } else {
            if (null != view) {
                // The content object is passed in its string form; a null content becomes "null".
                view.handleErrorInfo(httpContentBean.getFlag(), String.valueOf(content));
            }
        }
    }
}
