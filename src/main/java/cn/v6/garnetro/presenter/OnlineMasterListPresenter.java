package cn.v6.garnetro.presenter;

import android.os.Looper;
import android.text.TextUtils;

import cn.v6.garnetro.bean.MasterIdentifyResultBean;
import cn.v6.garnetro.bean.OnlineMasterListBean;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;
import java.util.List;

/**
 * Tutor list and room settle-in actions. Every result is delivered to callBack. When callBack is
 * null, results are dropped.
 */
public class OnlineMasterListPresenter {
    CallBack callBack;//回调接口

    public OnlineMasterListPresenter(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 获取当前房间的导师列表
     *
     * @param page 分页
     * @param crid 房间id
     */
    public void getData(int page, String crid) {

        // The Retrofit calls keep padapi in its own map, separate from the form parameters.
        HashMap<String, String> mapUrl = new HashMap<String, String>();
        mapUrl.put("padapi", "channel-settleInVerifyMaster.php");

        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        // page is sent as a decimal string. For example, 2 becomes "2".
        params.put("page", String.valueOf(page));

        String crids = "";//直播间id默认为空

        // TextUtils.isEmpty also covers null, so a null crid is sent as "" rather than omitted.
        if (!TextUtils.isEmpty(crid)) {
            crids = crid;
        }

        params.put("crid", crids);

        //网络请求处理
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .getOnlineMasterList(mapUrl, params)
                .compose(RxSchedulersUtil.<HttpContentBean<OnlineMasterListBean>>rxSchedulerToMain())
                .subscribe(new OnlineMasterListPresenter$1(this));
    }

    /**
     * 进入房间拜师
     *
     * @param tuid 导师id
     */
    public void baiShi(String tuid) {
        // Here padapi travels inside the parameter list, and the request goes to the bare base
        // index URL.
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        list.add(new BasicNameValuePair("padapi", "teacher-apply.php"));
        list.add(new BasicNameValuePair("act", "initiative"));
        list.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        list.add(new BasicNameValuePair("tuid", tuid));
        String url = UrlStrs.URL_RADIO_BASE_INDEX;
        // The reply is only shown as a toast. callBack is never notified for this request.
        NetworkServiceSingleton.createInstance()
                .sendAsyncRequest(new OnlineMasterListPresenter$2(this, Looper.getMainLooper()), url, list);
    }

    /**
     * 房间认证状态
     *
     * @param crid 房间id
     */
    public void getMasterIdentifycationResult(String crid) {
        HashMap<String, String> mapUrl = new HashMap<String, String>();
        mapUrl.put("padapi", "channel-settleInResult.php");
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        // Unlike getData, crid is put as given, with no empty-string default.
        params.put("crid", crid);

        //网络请求处理
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .getMasterIdentifycationResult(mapUrl, params)
                .compose(RxSchedulersUtil.<HttpContentBean<MasterIdentifyResultBean>>rxSchedulerToMain())
                .subscribe(new OnlineMasterListPresenter$3(this));
    }

    /**
     * 退出房间
     *
     * @param crid 房间id
     */
    public void masterQuitChannel(String crid) {
        // Quit and remove both use commonStringApi and differ only in padapi and tuid. Each has
        // its own observer so the matching success callback fires.
        HashMap<String, String> mapUrl = new HashMap<String, String>();
        mapUrl.put("padapi", "channel-settleInQuit.php");
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        params.put("crid", crid);

        //网络请求处理
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .commonStringApi(mapUrl, params)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(new OnlineMasterListPresenter$4(this));
    }

    /**
     * 从房间移除导师
     *
     * @param tuid 导师id
     * @param crid 房间id
     */
    public void masterDeteleChannel(String tuid, String crid) {
        HashMap<String, String> mapUrl = new HashMap<String, String>();
        mapUrl.put("padapi", "channel-settleInRemove.php");
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        params.put("crid", crid);
        // tuid names the tutor to remove. crid names the room.
        params.put("tuid", tuid);

        //网络请求处理
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .commonStringApi(mapUrl, params)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(new OnlineMasterListPresenter$5(this));
    }

    /* 回调接口解耦 */
    public interface CallBack {
        /**
         * The four Retrofit requests report here. onGetDataError is shared by all of them, so it
         * cannot tell which request failed.
         */
        void onGetDataOk(OnlineMasterListBean onlineMasterListBean);

        void onGetDataError(String error);

        void onQuitChannelOk(String data);

        void onDetaleChannelOk(String data);

        void onGetMasterIdentifyResultBean(MasterIdentifyResultBean masterIdentifyResultBean);

    }
}
