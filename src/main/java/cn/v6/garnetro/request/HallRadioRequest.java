/*
 * Loads one page of voice rooms for a type and reports the outcome to the RetrofitCallBack given
 * at construction. sendRequest posts page, typeId and encpass, then runs processRecords on each
 * response in doOnNext, so the list items are tagged before the observer sees them. The observer
 * treats flag "001" as success and routes any other flag, a server error or a system error to the
 * matching callBack method. processRecords also stores the page name and recid in the
 * StatisticValue singleton.
 */
package cn.v6.garnetro.request;

import android.text.TextUtils;

import cn.v6.garnetro.bean.HallRadioBean;
import cn.v6.garnetro.bean.RadioBean;
import cn.v6.garnetro.request.api.HallRadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatisticValue;

import java.util.HashMap;
import java.util.List;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 *
 * 功能：大厅电台
 */
public class HallRadioRequest {

    /**
     * Called without a null check in every observer method, so it must not be null.
     */
    RetrofitCallBack<HallRadioBean> callBack;

    public HallRadioRequest(RetrofitCallBack<HallRadioBean> callBack) {
        this.callBack = callBack;
    }

    public void sendRequest(final int page, String typeId){
        HallRadioApi api= RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON,UrlStrs.URL_RADIO_BASE).create(HallRadioApi.class);
        HashMap<String, String> params=HttpParamUtils.getBaseParamMap();
        params.put("padapi", "index-getVoiceRoomList.php");
        // page is sent as text, so 2 becomes "2"; the same number is later used as the statistics
        // page key.
        params.put("p",String.valueOf(page));
        params.put("typeId",typeId);
        params.put("encpass", Provider.readEncpass());
        // doOnNext sits before compose, so processRecords runs before the scheduler switch and
        // whatever the flag is.
        api.getHallRadio(params)
                .doOnNext(new Consumer<HttpContentBean<HallRadioBean>>() {
                    @Override
                    public void accept(@NonNull HttpContentBean<HallRadioBean> hallRadioBeanHttpContentBean) throws Exception {
                        processRecords(hallRadioBeanHttpContentBean.getContent(), page);
                    }
                })
                .compose(RxSchedulersUtil.<HttpContentBean<HallRadioBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<HallRadioBean>>() {

                    @Override
                    public void onNext(HttpContentBean<HallRadioBean> hallRadioBeanHttpContentBean) {
                        HallRadioBean bean=hallRadioBeanHttpContentBean.getContent();
                        if ("001".equals(hallRadioBeanHttpContentBean.getFlag())){
                            callBack.onSucceed(bean);
                        }else {
                            // The content's string value is sent as the error message; content may
                            // be null here.
                            callBack.handleErrorInfo(hallRadioBeanHttpContentBean.getFlag(),String.valueOf(bean));
                        }
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        callBack.handleErrorInfo(code,msg);
                    }

                    @Override
                    public void onSystemError(Throwable throwable) {
                        callBack.error(throwable);
                    }
                });
    }

    /**
     * 处理recid和module
     * @param bean
     * @param page
     */
    final void processRecords(HallRadioBean bean, int page){
        // A null content skips both the tagging and the statistics.
        if (null == bean){
            return ;
        }
        //规则是content的recid赋值给每一个子条目的recid，module写死fm
        String recid = bean.getRecid();
        List<RadioBean> lists = bean.getList();
        RadioBean sub;
        // Example: recid "r9" with three items sets each item's recid to "r9" and module to "fm".
        // A null or empty list skips the loop, but the statistics below still update.
        if (null != lists && lists.size()>0) {
            for (int i = 0, size = lists.size(); i < size; i++) {
                sub = lists.get(i);
                sub.setRecid(recid);
                sub.setModule("fm");
            }
        }

        // TextUtils.isEmpty also covers null, so the page name is stored only when one is present.
        if (!TextUtils.isEmpty(bean.getPagename())){
            StatisticValue.getInstance().setHomeTypePage(bean.getPagename());
        }

        // Runs whenever content is non-null, even when recid is null. For page 2 it records ("fm",
        // "2", recid).
        StatisticValue.getInstance().setLiveTypeRecid("fm", String.valueOf(page), recid);
    }
}
