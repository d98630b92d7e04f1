/*
 * Loads paged room lists for either favourites or visit history through one shared loader, so both
 * lists use the same page counters, and switching lists needs resetPage to start again from page
 * 1. Each load requests the page after currentPage. A 001 reply replaces currentPage, pageTotal
 * and totalNum with the server's values and passes the list to the view. A transport or server
 * error steps currentPage back, so the same page is asked for next time.
 */
package cn.v6.garnetro.presenter.radio;

import cn.v6.garnetro.bean.radio.AccessRoomBean;
import cn.v6.garnetro.interfaces.FavoriteInterface;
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

public class FavoritePresenter implements FavoriteInterface.IPresenter {
    FavoriteInterface.IView view;
    /**
     * Starting at pageTotal 1 and currentPage 0 makes isNextPage true before any load, so the
     * first page can be requested; resetPage restores exactly these values.
     */
    int pageTotal = 1;
    int currentPage = 0;
    private List<AccessRoomBean.ListBean> list = new ArrayList<>();
    int totalNum = 0;

    public FavoritePresenter(FavoriteInterface.IView view) {
        this.view = view;
    }

    @Override
    public void loadFavoriteData() {
        loadData("collection-collectionList.php");
    }

    @Override
    public void loadAccessData() {
        loadData("visit-visitList.php");
    }

    @Override
    public boolean isNextPage() {
        // Example: after a reply with page 2 and a page total of 3 this is true; after page 3 it
        // is false.
        return pageTotal > currentPage;
    }

    @Override
    public int getTotalNum() {
        return totalNum;
    }

    @Override
    public void resetPage() {
        currentPage = 0;
        pageTotal = 1;
    }

    @Override
    public boolean isFirstPage() {
        // Because loadData pre-increments, this is already true while the first request is in
        // flight; after a reply it reflects the server's page.
        return currentPage == 1;
    }

    private void loadData(String path) {
        HashMap<String, String> urlMap = new HashMap<>();
        urlMap.put("padapi", path);

        HashMap<String, String> commonParamsMap = HttpParamUtils.getBaseParamMap();
        commonParamsMap.put("encpass", Provider.readEncpass());
        // Pre-increment, so the first request sends p=1. The server's page replaces this value on
        // success. On failure it is stepped back.
        commonParamsMap.put("p", String.valueOf(++currentPage));

        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .getFavoriteData(urlMap, commonParamsMap)
                .compose(RxSchedulersUtil.<HttpContentBean<AccessRoomBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<AccessRoomBean>>() {
                    @Override
                    public void onNext(HttpContentBean<AccessRoomBean> t) {
                        parseFavorite(t);
                    }

                    @Override
                    public void onServerError(String code, String alert) {
                        currentPage--;
                        if (view != null)
                            view.handleErrorInfo(code, alert);
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        currentPage--;
                        if (view != null)
                            view.error(e);
                    }
                });
    }

    public void parseFavorite(HttpContentBean<AccessRoomBean> beanHttpContentBean) {
        AccessRoomBean content = beanHttpContentBean.getContent();
        String flag = beanHttpContentBean.getFlag();
        if ("001".equals(flag)) {
            // switchIntValue turns the server's page fields into ints before they are stored.
            pageTotal = SafeNumberSwitchUtils.switchIntValue(content.getPageTotal());
            currentPage = SafeNumberSwitchUtils.switchIntValue(content.getPage());
            totalNum = SafeNumberSwitchUtils.switchIntValue(content.getTotalNum());
            if (view != null)
                view.getFavoriteData(content.getList());
        } else {
            // On a non-001 flag the counters are left untouched, so currentPage keeps the value
            // loadData incremented it to.
            if (view != null)
                view.handleErrorInfo(flag, content.toString());
        }

    }
}
