/*
 * Handles the mentor list of a room and the actions around it: listing mentors, applying to a
 * mentor, checking the room's certification status, a mentor leaving, and removing a mentor. Four
 * calls go through Retrofit's RadioApi with padapi in a separate URL map and the reply switched to
 * the main thread by rxSchedulerToMain. baiShi instead uses NetworkServiceSingleton with a
 * main-looper Handler. Each response type has its own static observer or handler holding the
 * presenter. These read the shared callBack field at delivery time and pass results or error text
 * to it.
 */
package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.MasterIdentifyResultBean;
import cn.v6.garnetro.bean.OnlineMasterListBean;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineMasterListPresenter {
    /**
     * The single sink for every request issued by this presenter. Replies are dropped silently
     * while it is null.
     */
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

        // The padapi value goes in this separate map, which RadioApi receives as its first
        // argument, while params carries the form fields.
        HashMap<String, String> mapUrl = new HashMap<String, String>();
        mapUrl.put("padapi", "channel-settleInVerifyMaster.php");

        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        params.put("page", String.valueOf(page));

        // A null or empty crid is sent as an empty "crid" field rather than left out. For example,
        // getData(2, null) sends page "2" and crid "".
        String crids = "";//直播间id默认为空

        if (!TextUtils.isEmpty(crid)) {
            crids = crid;
        }

        params.put("crid", crids);

        //网络请求处理
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .getOnlineMasterList(mapUrl, params)
                .compose(RxSchedulersUtil.<HttpContentBean<OnlineMasterListBean>>rxSchedulerToMain())
                .subscribe(new OnlineMasterListObserver(this));
    }

    /**
     * 进入房间拜师
     *
     * @param tuid 导师id
     */
    public void baiShi(String tuid) {
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        // Unlike the Retrofit calls, padapi here is a form parameter and the URL is the bare index
        // address.
        list.add(new BasicNameValuePair("padapi", "teacher-apply.php"));
        list.add(new BasicNameValuePair("act", "initiative"));
        list.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        list.add(new BasicNameValuePair("tuid", tuid));
        String url = UrlStrs.URL_RADIO_BASE_INDEX;
        // The reply is only shown as a toast; nothing reaches callBack, so the caller gets no
        // success or failure signal.
        NetworkServiceSingleton.createInstance()
                .sendAsyncRequest(new BaiShiHandler(this, Looper.getMainLooper()), url, list);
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
        // crid is put as given, with no empty check as in getData.
        params.put("crid", crid);

        //网络请求处理
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .getMasterIdentifycationResult(mapUrl, params)
                .compose(RxSchedulersUtil.<HttpContentBean<MasterIdentifyResultBean>>rxSchedulerToMain())
                .subscribe(new MasterIdentifyResultObserver(this));
    }

    /**
     * 退出房间
     *
     * @param crid 房间id
     */
    public void masterQuitChannel(String crid) {
        HashMap<String, String> mapUrl = new HashMap<String, String>();
        mapUrl.put("padapi", "channel-settleInQuit.php");
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        // Leaving and removing both go through commonStringApi, whose content is a plain string.
        // They are told apart only by the padapi value and the observer that receives the reply.
        params.put("crid", crid);

        //网络请求处理
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .commonStringApi(mapUrl, params)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(new QuitChannelObserver(this));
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
        // tuid picks the mentor to remove from the room given by crid.
        params.put("tuid", tuid);

        //网络请求处理
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .commonStringApi(mapUrl, params)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(new DeleteChannelObserver(this));
    }

    /* 回调接口解耦 */
    public interface CallBack {
        void onGetDataOk(OnlineMasterListBean onlineMasterListBean);

        /**
         * Shared by all four Retrofit requests, so the receiver cannot tell which request failed
         * from this call alone.
         */
        void onGetDataError(String error);

        void onQuitChannelOk(String data);

        void onDetaleChannelOk(String data);

        void onGetMasterIdentifyResultBean(MasterIdentifyResultBean masterIdentifyResultBean);

    }

    /**
     * Receives the mentor list reply. onNext hands the wrapped bean to handleOnlineMasterList,
     * while server and stream errors go to onGetDataError.
     */
    static class OnlineMasterListObserver extends BaseObserver<HttpContentBean<OnlineMasterListBean>> {
        final OnlineMasterListPresenter presenter;

        OnlineMasterListObserver(OnlineMasterListPresenter presenter) {
            this.presenter = presenter;
        }

        public void onNext(HttpContentBean<OnlineMasterListBean> bean) {
            this.handleOnlineMasterList(bean);
        }

        /**
         * Passes only msg on; the server code is dropped.
         */
        public void onServerError(String code, String msg) {
            if(this.presenter.callBack != null) {
                this.presenter.callBack.onGetDataError(msg);
            }

        }

        /**
         * 处理返回数据
         */
        public void handleOnlineMasterList(HttpContentBean<OnlineMasterListBean> contentBeanHttpContentBean) {
            // Only flag "001" delivers the content. Any other flag sends the whole bean's
            // toString() as the error text, not just its content.
            if ("001".equals(contentBeanHttpContentBean.getFlag())) {
                if (this.presenter.callBack != null) {
                    this.presenter.callBack.onGetDataOk(contentBeanHttpContentBean.getContent());
                }
            } else {
                if (this.presenter.callBack != null) {
                    this.presenter.callBack.onGetDataError(contentBeanHttpContentBean.toString());
                }
            }
        }

        /**
         * Stream errors are forwarded to callBack as the app's error text for them.
         */
        public void onSystemError(Throwable e) {
            // The Throwable is turned into display text by HandleErrorUtils before it reaches the
            // callback.
            if (this.presenter.callBack != null) {
                this.presenter.callBack.onGetDataError(HandleErrorUtils.getSystemErrorMsgByRetrofit(e));
            }
        }
    }

    /**
     * A main-looper Handler for the apply reply, with the same static-class pattern as the
     * observers.
     */
    static class BaiShiHandler extends Handler {
        final OnlineMasterListPresenter presenter;

        BaiShiHandler(OnlineMasterListPresenter presenter, Looper looper) {
            super(looper);
            this.presenter = presenter;
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String result = data.getString("result");
            // A "fail" result and text that is not valid JSON both end without any toast or
            // callback.
            if(!"fail".equals(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The content is toasted whatever the flag is, so success and server errors
                    // look the same to the user; a missing content gives an empty toast.
                    String content = jsonObject.optString("content");
                    ToastUtils.showToast(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Receives the certification status reply; a success calls onGetMasterIdentifyResultBean with
     * the content.
     */
    static class MasterIdentifyResultObserver extends BaseObserver<HttpContentBean<MasterIdentifyResultBean>> {
        final OnlineMasterListPresenter presenter;

        MasterIdentifyResultObserver(OnlineMasterListPresenter presenter) {
            this.presenter = presenter;
        }

        public void onNext(HttpContentBean<MasterIdentifyResultBean> bean) {
            this.handleMasterIdentifyResult(bean);
        }

        public void onServerError(String code, String msg) {
            if(this.presenter.callBack != null) {
                this.presenter.callBack.onGetDataError(msg);
            }

        }

        /**
         * 处理返回的认证的状态
         */
        public void handleMasterIdentifyResult(HttpContentBean<MasterIdentifyResultBean> masterIdentifyResultBeanHttpContentBean) {
            // The same "001" rule applies as for the list: success passes the content bean,
            // otherwise the bean's toString() goes to onGetDataError.
            if ("001".equals(masterIdentifyResultBeanHttpContentBean.getFlag())) {
                if (this.presenter.callBack != null) {
                    this.presenter.callBack.onGetMasterIdentifyResultBean(masterIdentifyResultBeanHttpContentBean.getContent());
                }
            } else {
                if (this.presenter.callBack != null) {
                    this.presenter.callBack.onGetDataError(masterIdentifyResultBeanHttpContentBean.toString());
                }
            }
        }

        public void onSystemError(Throwable e) {
        }
    }

    /**
     * Receives the reply to masterQuitChannel; success calls onQuitChannelOk with the string
     * content.
     */
    static class QuitChannelObserver extends BaseObserver<HttpContentBean<String>> {
        final OnlineMasterListPresenter presenter;

        QuitChannelObserver(OnlineMasterListPresenter presenter) {
            this.presenter = presenter;
        }

        public void onNext(HttpContentBean<String> bean) {
            this.handleQuitChannelResult(bean);
        }

        public void onServerError(String code, String msg) {
            if(this.presenter.callBack != null) {
                this.presenter.callBack.onGetDataError(msg);
            }

        }

        /**
         * 导师退出处理返回的信息
         */
        public void handleQuitChannelResult(HttpContentBean<String> stringHttpContentBean) {
            // For example, flag "001" with content "ok" calls onQuitChannelOk("ok"); any other
            // flag reports the bean's toString() as an error.
            if ("001".equals(stringHttpContentBean.getFlag())) {
                if (this.presenter.callBack != null) {
                    this.presenter.callBack.onQuitChannelOk(stringHttpContentBean.getContent());
                }
            } else {
                if (this.presenter.callBack != null) {
                    this.presenter.callBack.onGetDataError(stringHttpContentBean.toString());
                }
            }
        }

        /**
         * Stream errors are forwarded to callBack as the app's error text for them.
         */
        public void onSystemError(Throwable e) {
            if (this.presenter.callBack != null) {
                this.presenter.callBack.onGetDataError(HandleErrorUtils.getSystemErrorMsgByRetrofit(e));
            }
        }
    }

    /**
     * Receives the reply to masterDeteleChannel; success calls onDetaleChannelOk.
     */
    static class DeleteChannelObserver extends BaseObserver<HttpContentBean<String>> {
        final OnlineMasterListPresenter presenter;

        DeleteChannelObserver(OnlineMasterListPresenter presenter) {
            this.presenter = presenter;
        }

        public void onNext(HttpContentBean<String> bean) {
            this.handleDeleteChannelResult(bean);
        }

        public void onServerError(String code, String msg) {
            if(this.presenter.callBack != null) {
                this.presenter.callBack.onGetDataError(msg);
            }

        }

        /**
         * 处理删除返回的信息
         */
        public void handleDeleteChannelResult(HttpContentBean<String> stringHttpContentBean) {
            // Mirrors the leave observer, with the only difference being the success callback.
            if ("001".equals(stringHttpContentBean.getFlag())) {
                if (this.presenter.callBack != null) {
                    this.presenter.callBack.onDetaleChannelOk(stringHttpContentBean.getContent());
                }
            } else {
                if (this.presenter.callBack != null) {
                    this.presenter.callBack.onGetDataError(stringHttpContentBean.toString());
                }
            }
        }

        /**
         * Stream errors are forwarded to callBack as the app's error text for them.
         */
        public void onSystemError(Throwable e) {
            if (this.presenter.callBack != null) {
                this.presenter.callBack.onGetDataError(HandleErrorUtils.getSystemErrorMsgByRetrofit(e));
            }
        }
    }
}
