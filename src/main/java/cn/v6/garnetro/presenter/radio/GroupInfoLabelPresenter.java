/*
 * Fetches the list of group labels from the radio server and delivers it to an attached view.
 * loadGroupLabel sends group-labelList.php with the base parameters plus encpass. A parsed
 * response goes through handleLabelResult, which unwraps the label list, while server and system
 * errors go straight to the view.
 */
package cn.v6.garnetro.presenter.radio;

import cn.v6.garnetro.bean.radio.GroupLabelBean;
import cn.v6.garnetro.interfaces.GroupInfoLabelInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;

import retrofit2.Retrofit;

public class GroupInfoLabelPresenter implements GroupInfoLabelInterface.IPresenter {

    /**
     * May be null; every callback checks it before calling it.
     */
    GroupInfoLabelInterface.IView view;

    public GroupInfoLabelPresenter(GroupInfoLabelInterface.IView view) {
        this.view = view;

    }

    @Override
    public void loadGroupLabel() {
        HashMap<String, String> urlParamsMap = new HashMap<>();
        urlParamsMap.put("padapi", "group-labelList.php");
        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("encpass", Provider.readEncpass());

        Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE);
        retrofit.create(RadioApi.class)
                .loadGroupLabel(urlParamsMap, baseParamMap)
                .compose(RxSchedulersUtil.<HttpContentBean<GroupLabelBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<GroupLabelBean>>() {
                    @Override
                    public void onNext(HttpContentBean<GroupLabelBean> response) {
                        handleLabelResult(response);
                    }

                    // Errors reported by the server bypass handleLabelResult and reach the view
                    // with their own code and message.
                    @Override
                    public void onServerError(String code, String message) {
                        if (view != null) {
                            view.handleErrorInfo(code, message);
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
     * Only flag "001" counts as success, and then the view gets the bean's list rather than the
     * bean itself. On any other flag the message is the content's string form, or an empty string
     * when the content is null. For example, flag "002" with no content gives
     * handleErrorInfo("002", "").
     */
    private void handleLabelResult(HttpContentBean<GroupLabelBean> response) {
        GroupLabelBean groupLabelBean = response.getContent();
        if ("001".equals(response.getFlag())) {
            if (view != null) {
                view.getGroupLabel(groupLabelBean.getList());
            }
        } else {
            if (view != null) {
                view.handleErrorInfo(response.getFlag(), groupLabelBean != null ? groupLabelBean.toString() : "");
            }
        }
    }
}
