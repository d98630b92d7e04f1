/*
 * Loads the list of love labels and submits the user's chosen label ids, reporting each result to
 * a LoveLabelInterface view. Both requests go through a Retrofit RadioApi at the radio base URL.
 * They name the endpoint under padapi in one map and send the base parameters plus encpass in
 * another. Failures that BaseObserver reports go to handleErrorInfo or error, and a received body
 * is passed to a handler method that treats only flag 001 as success.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.UserTagsBean;
import cn.v6.garnetro.interfaces.LoveLabelInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;

public class LoveLabelPresenter implements LoveLabelInterface.IPresenter {

    /**
     * Each callback checks this for null before use.
     */
    LoveLabelInterface.IView view;

    public LoveLabelPresenter(LoveLabelInterface.IView view) {
        this.view = view;
    }

    @Override
    public void loadLoveLabelData() {
        HashMap<String, String> methodParamMap = new HashMap<>();
        methodParamMap.put("padapi", "label-labelList.php");
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        // The stored encpass is read on each call, so the request carries whatever is stored at
        // that moment.
        paramMap.put("encpass", Provider.readEncpass());
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON,UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class).loadLoveLabelData(methodParamMap,paramMap)
                .compose(RxSchedulersUtil.<HttpContentBean<UserTagsBean.ContentBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<UserTagsBean.ContentBean>>(){
                    @Override
                    public void onNext(HttpContentBean<UserTagsBean.ContentBean> value) {
                        // The body arrives here whatever its flag; handleLabelData decides between
                        // success and error.
                        handleLabelData(value);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        if (view != null) {
                            view.handleErrorInfo(code, msg);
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

    /**
     * Only flag "001" counts as success. Any other flag goes to handleErrorInfo, with the whole
     * response's toString as the message. Any exception while reading the response, such as a null
     * content, goes to view.error with the exception itself.
     */
    private void handleLabelData(HttpContentBean<UserTagsBean.ContentBean> content){
        try {
            String flag = content.getFlag();
            if ("001".equals(flag)) {
                if (view != null) {
                    view.getLoveLabelData(content.getContent().getLoveLabelList());
                }
            } else {
                if (view != null) {
                    view.handleErrorInfo(flag, content.toString());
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
    public void submitLoveLabel(String loveLabelIds) {
        HashMap<String, String> methodParamMap = new HashMap<>();
        methodParamMap.put("padapi", "user-updateUserLoveLabel.php");
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("encpass", Provider.readEncpass());
        paramMap.put("love_label_ids", loveLabelIds);
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON,UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class).loadCommonStr(methodParamMap,paramMap)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<String>>(){
                    @Override
                    public void onNext(HttpContentBean<String> value) {
                        handleSubmitResult(value);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        if (view != null) {
                            view.handleErrorInfo(code, msg);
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

    /**
     * Same flag rules as handleLabelData: on 001 the content string goes to submitSuccess, other
     * flags go to handleErrorInfo with the whole response text, and exceptions go to view.error.
     */
    private void handleSubmitResult(HttpContentBean<String> content){
        try {
            String flag = content.getFlag();
            if ("001".equals(flag)) {
                if (view != null) {
                    view.submitSuccess(content.getContent());
                }
            } else {
                if (view != null) {
                    view.handleErrorInfo(flag, content.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                view.error(e);
            }
        }
    }
}
