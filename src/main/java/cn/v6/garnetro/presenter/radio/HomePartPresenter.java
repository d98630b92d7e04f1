/*
 * Fetches the sub-category tab list from the radio API as a raw string. When its flag is "001",
 * the whole string goes to the view and is stored under "sub_tab_list" in shared preferences.
 * getSubTabList sends the request and handleSubTabList does the parsing. Errors of either kind are
 * only logged, so the view is not told about failures.
 */
package cn.v6.garnetro.presenter.radio;

import cn.v6.garnetro.interfaces.HomePartInterface;
import cn.v6.garnetro.request.api.MainTabListApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

import org.json.JSONObject;

import java.util.HashMap;

public class HomePartPresenter implements HomePartInterface.IHomePartPresenter {
    static final String TAG = "HomePartPresenter";
    HomePartInterface.IHomePartView view;

    public HomePartPresenter(HomePartInterface.IHomePartView v) {
        this.view = v;
    }

    @Override
    public void getSubTabList() {
        // onNext casts the reply to String, matching the STRING converter chosen here, and that
        // string is what gets parsed with JSONObject below.
        MainTabListApi mainTabListApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_RADIO_BASE)
                .create(MainTabListApi.class);
        HashMap<String, String> paramsMap = HttpParamUtils.getBaseParamMap();
        // Here "padapi" goes in with the query parameters rather than in a header map.
        paramsMap.put("padapi", "index-subType.php");
        mainTabListApi.getMainTabList(paramsMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        String result = (String) o;
                        handleSubTabList(result);
                    }

                    @Override
                    public void onServerError(String flag, String content) {
                        LogUtils.e(TAG, "onServerError  flag:" + flag + "|content:" + content);
                    }

                    @Override
                    public void onSystemError(Throwable throwable) {
                        LogUtils.e(TAG, "onSystemError  throwable:" + throwable.getMessage());
                    }
                });
    }

    /**
     * 解析子分类标签数据
     *
     * @param result
     */
    public void handleSubTabList(String result) {
        LogUtils.d(TAG, "子分类标签result ：" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String flag = jsonObject.getString("flag");
            // Only the flag is read. The view gets the unparsed string, and it is saved after the
            // view is told; any other flag is ignored without notice.
            if ("001".equals(flag)) {
                view.onGetSubTabList(result, true);
                SharedPreferencesUtils.put("sub_tab_list", result);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
