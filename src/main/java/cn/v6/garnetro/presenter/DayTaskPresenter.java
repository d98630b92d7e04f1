/*
 * Loads the daily task list and claims the daily award for a DayTaskInterface view through
 * Retrofit calls to the radio base URL. Each request puts its padapi name in a query map, and the
 * base params, encpass and its own fields in a form map. The result is composed with
 * rxSchedulerToMain before it is subscribed. Flag "001" passes the content to the view. Other
 * flags and server failures go to handleErrorInfo, and system failures go to error. Every callback
 * checks view for null first.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.DayTaskBean;
import cn.v6.garnetro.interfaces.DayTaskInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;

public class DayTaskPresenter implements DayTaskInterface.IPresenter{

    DayTaskInterface.IView view;
    /**
     * Sent as the "page" form field of requestTaskInfo. It starts at 1, and no method in this
     * class changes it.
     */
    private int page = 1;

    public DayTaskPresenter(DayTaskInterface.IView view){
        this.view = view;
    }
    @Override
    public void requestTaskResult() {
        HashMap<String, String> query = new HashMap<>();
        query.put("padapi", "tasks-getAward.php");

        HashMap<String ,String> field = HttpParamUtils.getBaseParamMap();
        field.put("encpass", Provider.readEncpass());
        field.put("act","everydayAward");

        RetrofitUtils
                .getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .loadWithdrawResult(query,field)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<String>>() {
                    @Override
                    public void onNext(HttpContentBean<String> httpContentBean) {
                        handleResult(httpContentBean);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        if (view != null){
                            view.handleErrorInfo(code,msg);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if (view != null){
                            view.error(e);
                        }
                    }

                    public void handleResult(HttpContentBean<String> result) {
                        String flag = result.getFlag();
                        if ("001".equals(flag)){
                            if (view != null){
                                view.loadTaskResult(result.getContent());
                            }
                        }else{
                            if (view != null){
                                // For a flag other than "001", the message is result.toString()
                                // rather than a content field, so its text depends on
                                // HttpContentBean's toString.
                                view.handleErrorInfo(flag,result.toString());
                            }
                        }
                    }
                });

    }

    @Override
    public void requestTaskInfo() {

        HashMap<String, String> query = new HashMap<>();
        query.put("padapi", "tasks-everyday.php");

        HashMap<String ,String> field = HttpParamUtils.getBaseParamMap();
        field.put("encpass", Provider.readEncpass());
        field.put("page",String.valueOf(page));
        RetrofitUtils
                .getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .loadDayTaskInfo(query,field)
                .compose(RxSchedulersUtil.<HttpContentBean<DayTaskBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<DayTaskBean>>() {
                    @Override
                    public void onNext(HttpContentBean<DayTaskBean> dayTaskBeanHttpContentBean) {
                        handleResult(dayTaskBeanHttpContentBean);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        if (view != null){
                            view.handleErrorInfo(code, msg);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if (view != null){
                            view.error(e);
                        }
                    }

                    /**解析数据报文*/
                    public void handleResult(HttpContentBean<DayTaskBean> dayTaskBeanHttpContentBean) {
                        // An exception thrown inside the view's loadTaskInfo or handleErrorInfo is
                        // also caught here and passed on to view.error.
                        try {
                            String flag = dayTaskBeanHttpContentBean.getFlag();
                            if ("001".equals(flag)){
                                if (view != null){
                                    view.loadTaskInfo(dayTaskBeanHttpContentBean.getContent());
                                }
                            }else{
                                if (view != null){
                                    view.handleErrorInfo(flag,dayTaskBeanHttpContentBean.toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (view != null){
                                // The exception itself is passed, so the view always receives it.
                                view.error(e);
                            }
                        }

                    }
                });
    }
}
