/*
 * Loads pages of the apprentice task list for a task type and tracks paging for the view.
 * requestTaskInfo builds a map naming the teacher-list.php endpoint and a parameter map with
 * encpass, the next page number and the task type. It then sends both through the RadioApi
 * service. handleTaskInfo accepts only flag "001": it stores the server's page and page_count,
 * which isNextPage compares, then passes the content to the view. Other flags, server errors and
 * exceptions go to the view's error methods, each guarded by a null check on the view.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.CardApprenticeTaskBean;
import cn.v6.garnetro.interfaces.ApprenticeTaskInterface;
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

public class ApprenticeTaskPresenter implements ApprenticeTaskInterface.IPresenter {

    ApprenticeTaskInterface.IView view;

    public ApprenticeTaskPresenter(ApprenticeTaskInterface.IView view) {
        this.view = view;
    }

    /**
     * Both start at zero, so isNextPage is false until a successful reply; after page 2 of 5 it is
     * true, and after page 5 of 5 it is false.
     */
    int page = 0;
    int pageCount = 0;

    @Override
    public boolean isNextPage() {
        return (page < pageCount);
    }

    @Override
    public void requestTaskInfo(String task_type) {
        final HashMap<String, String> urlMap = new HashMap<>();
        urlMap.put("padapi", "teacher-list.php");
        // The base parameters are extended here and passed as the second argument of
        // getApprenticeTaskList.
        HashMap<String, String> heads = HttpParamUtils.getBaseParamMap();
        heads.put("encpass", Provider.readEncpass());
        // The next page is requested, so the first call asks for page 1. Only a successful reply
        // replaces page with the server's own value.
        heads.put("page", String.valueOf(page + 1));
        heads.put("task_type", task_type);

        RadioApi httpServer = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(RadioApi.class);
        // The reply is composed with rxSchedulerToMain before subscribing, and the observer's
        // callbacks call into the view.
        httpServer.getApprenticeTaskList(urlMap, heads).compose(RxSchedulersUtil.<HttpContentBean<CardApprenticeTaskBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<CardApprenticeTaskBean>>() {
                    @Override
                    public void onNext(HttpContentBean<CardApprenticeTaskBean> beanHttpContentBean) {
                        handleTaskInfo(beanHttpContentBean);
                    }

                    @Override
                    public void onServerError(String result, String msg) {
                        if (view != null) {
                            view.handleErrorInfo(result, msg);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if (view != null) {
                            view.error(e);
                        }
                    }
                });
    }

    private void handleTaskInfo(HttpContentBean<CardApprenticeTaskBean> body) {
        // Any exception thrown while reading the reply, such as a null content, is caught and
        // reported through view.error.
        try {
            String flag = body.getFlag();
            if ("001".equals(flag)) {
                // Paging changes only here, so a failed or rejected reply keeps the previous
                // values and a retry asks for the same page again.
                page = SafeNumberSwitchUtils.switchIntValue(body.getContent().getPage());
                pageCount = SafeNumberSwitchUtils.switchIntValue(body.getContent().getPage_count());

                if (view != null) {
                    view.loadTaskInfo(body.getContent());
                }
            } else {
                if (view != null) {
                    // The flag becomes the error code and the whole body's text becomes the
                    // message.
                    view.handleErrorInfo(flag, body.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                view.error(e);
            }
        }
    }

    @Override
    public void requestTaskResult() {

    }

}
