/*
 * Wraps the earnings exchange endpoints on the radio base: two pre-exchange queries (xxff-z2cPre
 * and xxff-y2cPre) that return RMyEarningsBean, and two submissions (xxff-z2c and xxff-y2c) that
 * post an amount and return ConversionBean. All four share the same routing: server errors
 * reported by the observer go to handleErrorInfo and system errors to error. A decoded body with
 * flag "001" goes to onSucceed for queries or conversionOk for submissions, and any other flag
 * goes to handleErrorInfo with the content rendered through String.valueOf. Every use of the
 * listener is guarded, so a null listener simply discards results.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.ConversionBean;
import cn.v6.garnetro.bean.RMyEarningsBean;
import cn.v6.garnetro.request.api.RMyEarningsApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;

/**
 * @Description: 我的收益
 */
public class RMyEarningsRequest {
    /**
     * Receives the results of all four calls; may be null, in which case responses are dropped.
     */
    MyEarningInterface earningsCallback;

    public RMyEarningsRequest(MyEarningInterface earningsCallback) {
        this.earningsCallback = earningsCallback;
    }

    /**
     * 获取 z 兑换 c 的预兑换信息
     */
    public void exchangeZtoC() {
        // Uses the same pipeline as exchangeYtoC except for padapi; encpass travels in the query
        // parameter map.
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RMyEarningsApi.class)
                .getEarningsData(getRMyEarningParams("xxff-z2cPre.php"))
                .compose(RxSchedulersUtil.<HttpContentBean<RMyEarningsBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleEarningsResponse((HttpContentBean<RMyEarningsBean>) o);
                    }

                    @Override
                    public void onServerError(String flag, String info) {
                        if (earningsCallback != null) {
                            earningsCallback.handleErrorInfo(flag, info);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if (earningsCallback != null) {
                            earningsCallback.error(e);
                        }
                    }

                    public void handleEarningsResponse(HttpContentBean<RMyEarningsBean> bean) {
                        if (earningsCallback != null) {
                            RMyEarningsBean content = bean.getContent();
                            String flag = bean.getFlag();
                            // Even after the body decoded, the flag is checked; for a non-"001"
                            // flag the info is String.valueOf(content), which gives "null" when
                            // content is absent.
                            if ("001".equals(flag)) {
                                earningsCallback.onSucceed(content);
                            } else {
                                earningsCallback.handleErrorInfo(flag, String.valueOf(content));
                            }
                        }
                    }
                });
    }

    /**
     * 获取 y 兑换 c 的预兑换信息
     */
    public void exchangeYtoC() {
        // Mirrors exchangeZtoC with xxff-y2cPre.php as padapi.
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RMyEarningsApi.class)
                .getEarningsData(getRMyEarningParams("xxff-y2cPre.php"))
                .compose(RxSchedulersUtil.<HttpContentBean<RMyEarningsBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleEarningsResponse((HttpContentBean<RMyEarningsBean>) o);
                    }

                    @Override
                    public void onServerError(String flag, String info) {
                        if (earningsCallback != null) {
                            earningsCallback.handleErrorInfo(flag, info);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if (earningsCallback != null) {
                            earningsCallback.error(e);
                        }
                    }

                    public void handleEarningsResponse(HttpContentBean<RMyEarningsBean> bean) {
                        if (earningsCallback != null) {
                            RMyEarningsBean content = bean.getContent();
                            String flag = bean.getFlag();
                            if ("001".equals(flag)) {
                                earningsCallback.onSucceed(content);
                            } else {
                                earningsCallback.handleErrorInfo(flag, String.valueOf(content));
                            }
                        }
                    }
                });
    }


    /**
     * 组装公共参数
     */
    private HashMap<String, String> getRMyEarningParams(String padapi) {
        // Query map for the pre-exchange calls: base parameters, padapi and encpass together.
        HashMap<String, String> paramsMap = HttpParamUtils.getBaseParamMap();
        paramsMap.put("padapi", padapi);
        paramsMap.put("encpass", Provider.readEncpass());
        return paramsMap;
    }

    /**
     * 提交 z 兑换 c 的数量
     */
    public void conversionFromZ(String countNum) {
        // countNum is passed on unchanged as the "d" field; no parsing or range check happens
        // here.
        requestConversion("xxff-z2c.php", countNum);
    }

    /**
     * 提交 y 兑换 c 的数量
     */
    public void conversionFromY(String countNum) {
        requestConversion("xxff-y2c.php", countNum);
    }

    private void requestConversion(String padapi, String countNum) {
        // Unlike the pre-exchange calls, the query map here carries only padapi, and encpass moves
        // into the separate post map together with the amount.
        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("padapi", padapi);
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RMyEarningsApi.class)
                .conversion(baseParamMap, getConversionPostParams(countNum))
                .compose(RxSchedulersUtil.<HttpContentBean<ConversionBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleConversionResponse((HttpContentBean<ConversionBean>) o);
                    }

                    @Override
                    public void onServerError(String flag, String info) {
                        if (earningsCallback != null) {
                            earningsCallback.handleErrorInfo(flag, info);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if (earningsCallback != null) {
                            earningsCallback.error(e);
                        }
                    }

                    public void handleConversionResponse(HttpContentBean<ConversionBean> bean) {
                        if (earningsCallback != null) {
                            ConversionBean content = bean.getContent();
                            String flag = bean.getFlag();
                            // A successful submission is reported through conversionOk rather than
                            // onSucceed, so the listener can tell a submission result from a
                            // pre-exchange query.
                            if ("001".equals(flag)) {
                                earningsCallback.conversionOk(content);
                            } else {
                                earningsCallback.handleErrorInfo(flag, String.valueOf(content));
                            }
                        }
                    }
                });

    }

    private HashMap<String, String> getConversionPostParams(String countNum) {
        // A new map rather than the base parameters, so the post body holds only encpass and the
        // amount under "d".
        HashMap<String, String> map = new HashMap<>();
        map.put("encpass", Provider.readEncpass());
        map.put("d", countNum);
        return map;
    }

    /**
     * onSucceed answers the pre-exchange queries, conversionOk the submissions, handleErrorInfo
     * any non-success flag, and error thrown failures.
     */
    public interface MyEarningInterface {
        void onSucceed(RMyEarningsBean bean);

        void handleErrorInfo(String flag, String info);

        void error(Throwable e);

        void conversionOk(ConversionBean bean);
    }
}
