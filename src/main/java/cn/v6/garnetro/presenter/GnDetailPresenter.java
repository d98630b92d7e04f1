/*
 * Loads group notices from the radio API one page at a time and approves a single join request,
 * then passes each result to a view. pageIndex and pageTotal are shared state: they change only
 * when a notice response succeeds, and each load asks for pageIndex + 1. Repeated loads therefore
 * move forward until isNextPage returns false, and resetPage sends the next load back to page 1.
 * Both requests are asynchronous and deliver their results on the main thread. Flag "001" counts
 * as success, any other flag goes to handleErrorInfo, and exceptions go to error.
 */
package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.bean.GnDetailBean;
import cn.v6.garnetro.interfaces.GnDetailInterface;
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
 * 类描述：群公告详情 presenter
 */
public class GnDetailPresenter implements GnDetailInterface.IPresenter {
    //当前页数
    int pageIndex = 0;
    //总页数
    int pageTotal = 0;
    /**
     * The view may be null, so each callback checks it before use.
     */
    GnDetailInterface.IView view;

    public GnDetailPresenter(GnDetailInterface.IView view) {
        this.view = view;
    }

    @Override
    public void loadGnDetailInfo() {
        HashMap<String, String> urlMap = new HashMap<String, String>();
        urlMap.put("padapi", "group-notice.php");
        HashMap<String, String> map = HttpParamUtils.getBaseParamMap();
        map.put("encpass", Provider.readEncpass());
        //每次请求时页数需要加 1
        map.put("page", String.valueOf(pageIndex + 1));
        // Builds a GSON-converting Retrofit client on the radio base URL. urlMap names the padapi
        // endpoint, and map carries the base params plus encpass and the page number.
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class).loadGnDetailInfo(urlMap, map).compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onNext(Object o) {
                        // The cast is unchecked because generic types are erased, so GnDetailBean
                        // is only checked when getContent is used inside handleDetailResponse.
                        HttpContentBean<GnDetailBean> response = (HttpContentBean<GnDetailBean>) o;
                        handleDetailResponse(response);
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

                    private void handleDetailResponse(HttpContentBean<GnDetailBean> response) {
                        try {
                            String flag = response.getFlag();
                            if ("001".equals(flag)) {
                                // The server's page number replaces pageIndex, which drives the
                                // next request. Asking for page 3 and getting "3" back makes the
                                // next load ask for 4. A failed load leaves pageIndex unchanged,
                                // so a retry asks for the same page again.
                                pageIndex = SafeNumberSwitchUtils.switchIntValue(response.getContent().getPage());
                                pageTotal = SafeNumberSwitchUtils.switchIntValue(response.getContent().getPageTotal());
                                if (null != view) {
                                    view.getGnDetailInfo(response.getContent().getList());
                                }
                            } else {
                                if (null != view) {
                                    // For a non-"001" flag, the message is response.toString(),
                                    // not a content field.
                                    view.handleErrorInfo(flag, response.toString());
                                }
                            }
                        } catch (Exception e) {
                            // Any exception lands here, including a null content on a "001" reply.
                            // If only getPageTotal fails, pageIndex has already been updated.
                            e.printStackTrace();
                            if (null != view) {
                                view.error(e);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean isNextPage() {
        // True while pageIndex is below pageTotal. Page 2 of 5 gives true, 5 of 5 and 1 of 0 give
        // false. After resetPage both are 0, so it reports false.
        return pageIndex < pageTotal;
    }

    @Override
    public boolean isFirstPage() {
        // This is true only after page 1's response has been stored. Before any load, pageIndex is
        // 0, so it returns false.
        return pageIndex == 1;
    }

    @Override
    public int getTotalNum() {
        return pageTotal;
    }

    @Override
    public void resetPage() {
        // After this, the next loadGnDetailInfo requests page 1, and isNextPage returns false
        // until a response arrives.
        pageIndex = 0;
        pageTotal = 0;

    }

    /**
     * Sends group-audit with audit fixed to "1" for the given request. position is not sent to the
     * server; it comes back unchanged in applyEntryGroupSucess so the view can update that row.
     */
    @Override
    public void applyEntryGroup(final int position, String requestId) {

        HashMap<String, String> urlMap = new HashMap<String, String>();
        urlMap.put("padapi", "group-audit.php");
        HashMap<String, String> map = HttpParamUtils.getBaseParamMap();
        map.put("encpass", Provider.readEncpass());
        // A null or empty requestId is sent as "", so the param map never holds a null value.
        Object requetsId = TextUtils.isEmpty(requestId) ? "" : requestId;

        map.put("requestId", (String) requetsId);
        map.put("audit", "1");
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class).loadCommonStr(urlMap, map).compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        HttpContentBean<String> response = (HttpContentBean<String>) o;
                        handleApplyResponse(response);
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

                    /**
                     * 申请入群的返回值
                     * @param response
                     */
                    private void handleApplyResponse(HttpContentBean<String> response) {

                        try {
                            String flag = response.getFlag();
                            if ("001".equals(flag)) {
                                if (null != view) {
                                    // The success reply's content string is handed to the view
                                    // along with the original position.
                                    view.applyEntryGroupSucess(position, response.getContent());
                                }

                            } else {
                                if (null != view) {
                                    view.handleErrorInfo(flag, response.toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (null != view) {
                                view.error(e);
                            }
                        }
                    }
                });

    }
}
