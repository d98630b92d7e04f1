/*
 * Searches groups by a filter through the radio API one page at a time, and separately asks
 * whether the user is in a given group. loadGroupData sends the filter as "gid" along with the
 * page after the stored one. handleSearchResult takes the reply: on flag "001" it stores the
 * server's page, pageCount and totalNum and hands the list to the view, and otherwise it passes
 * the flag to the view. isNextPage, isFirstPage and getTotalNum read only that stored state, and
 * resetPage restores its starting values, so a new filter needs resetPage first or its first
 * request asks for a later page. loadInGroup follows the same request-and-reply pattern through
 * handleInGroupResult.
 */
package cn.v6.garnetro.presenter.radio;

import cn.v6.garnetro.bean.radio.GroupInnerBean;
import cn.v6.garnetro.bean.radio.GroupSearchBean;
import cn.v6.garnetro.interfaces.GroupSearchInterface;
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

/**
 * Pages through group search results. Each request asks for the page after the counter, which is
 * replaced by the server's values when a reply succeeds.
 */
public class GroupSearchPresenter implements GroupSearchInterface.IPresenter {
    /**
     * May be null; every callback and handler checks it before calling it, but page state is still
     * updated when it is null.
     */
    GroupSearchInterface.IView view;
    /**
     * Starts at 1 against page 0, so isNextPage is true before any reply has arrived.
     */
    int pageCount = 1;
    int page = 0;
    private List<GroupSearchBean.ListBean> groupList = new ArrayList<>();
    /**
     * Holds the total from the last successful reply, and stays 0 until one arrives.
     */
    int totalNum = 0;

    public GroupSearchPresenter(GroupSearchInterface.IView view) {
        this.view = view;
    }

    @Override
    public void loadGroupData(String filterContent) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("padapi", "group-search.php");
        HashMap<String, String> paramsMap = HttpParamUtils.getBaseParamMap();
        paramsMap.put("encpass", Provider.readEncpass());
        paramsMap.put("gid", filterContent);
        // The next page is requested. Only a successful reply replaces page with the server's
        // value, so after an error the same page is asked again.
        paramsMap.put("page", String.valueOf(page + 1));

        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .loadGroupListData(headerMap, paramsMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The reply is cast to HttpContentBean<GroupSearchBean>, which matches the
                        // GSON converter chosen for this request.
                        handleSearchResult((HttpContentBean<GroupSearchBean>) o);
                    }

                    @Override
                    public void onServerError(String flag, String content) {
                        // Server and system errors go straight to the view and leave page,
                        // pageCount and totalNum unchanged.
                        if (view != null) {
                            view.handleErrorInfo(flag, content);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable throwable) {
                        if (view != null) {
                            view.error(throwable);
                        }
                    }
                });
    }

    @Override
    public void loadInGroup(String Intgid, String IntroomId) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("padapi", "group-judgeInGroup.php");
        HashMap<String, String> paramsMap = HttpParamUtils.getBaseParamMap();
        paramsMap.put("encpass", Provider.readEncpass());
        // Only the group id is sent; IntroomId is not part of the request and comes back to the
        // view unchanged beside the answer.
        paramsMap.put("gid", Intgid);
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .loadInGroup(headerMap, paramsMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleInGroupResult((HttpContentBean<GroupInnerBean>) o, Intgid, IntroomId);

                    }

                    @Override
                    public void onServerError(String flag, String content) {
                        if (view != null) {
                            view.handleErrorInfo(flag, content);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable throwable) {
                        if (view != null) {
                            view.error(throwable);
                        }
                    }
                });

    }

    public void handleInGroupResult(HttpContentBean<GroupInnerBean> groupInnerBean, String groupId, String roomId) {
        GroupInnerBean content = groupInnerBean.getContent();
        if ("001".equals(groupInnerBean.getFlag())) {
            if (view != null) {
                // In-group is true only for the exact string "1"; any other value, including null,
                // gives false.
                view.getInGroup(groupId, roomId, "1".equals(content.getInGroup()));
            }
        } else {
            if (view != null) {
                view.handleErrorInfo(groupInnerBean.getFlag(), content.toString());
            }
        }
    }

    public void handleSearchResult(HttpContentBean<GroupSearchBean> groupSearchBean) {
        GroupSearchBean body = groupSearchBean.getContent();
        if ("001".equals(groupSearchBean.getFlag())) {
            // All three counters are overwritten from the reply. For example, page "2" of
            // pageCount "5" makes the next request ask for page 3, and isNextPage returns true.
            pageCount = SafeNumberSwitchUtils.switchIntValue(body.getPageCount());
            page = SafeNumberSwitchUtils.switchIntValue(body.getPage());
            totalNum = SafeNumberSwitchUtils.switchIntValue(body.getTotalNum());
            if (view != null) {
                view.getRoupData(body.getList());
            }
        } else {
            if (view != null) {
                // Failure flags reach the view through the same handleErrorInfo as onServerError,
                // with the content's text.
                view.handleErrorInfo(groupSearchBean.getFlag(), body.toString());
            }
        }

    }

    @Override
    public boolean isNextPage() {
        // For example, right after resetPage, page 0 < pageCount 1 gives true; a reply with page 5
        // of 5 gives false until resetPage is called.
        return pageCount > page ? true : false;
    }

    @Override
    public int getTotalNum() {
        return totalNum;
    }

    @Override
    public void resetPage() {
        // Restores the state a new instance starts with, so the next loadGroupData asks for page
        // 1.
        page = 0;
        pageCount = 1;
    }

    @Override
    public boolean isFirstPage() {
        // True only after a reply whose page was 1.
        return (page == 1);
    }
}
