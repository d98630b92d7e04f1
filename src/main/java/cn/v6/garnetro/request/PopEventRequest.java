/*
 * Fetches the hall pop-up event from the mobile endpoint and decides whether a float and a bottom
 * circular float should be shown. The response content is split into a float bean and a bottom
 * bean, and each is saved through FileUtil. The fresh float is compared with the saved copy to
 * decide whether the "openEvent" clicked flag must be reset. The float's showtype then chooses
 * between showing on every call, only on the first call of a day, or until the event has been
 * opened. Results reach the caller through postFloatToUi (null means hide) and showBottomFloat; on
 * failure the float is hidden and the last saved bottom bean is replayed.
 */
package cn.v6.garnetro.request;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.v6.garnetro.bean.BottomInfoBean;
import cn.v6.garnetro.bean.FloatInfoBean;
import cn.v6.garnetro.bean.HallFloatInfoBean;
import cn.v6.garnetro.request.api.PopEventApi;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class PopEventRequest {
    private static final String apiVersion = "3.1";
    /**
     * Set in onSubscribe so that both the success path and the error path can dispose the
     * subscription once the single response has been handled.
     */
    Disposable disposable;

    /**
     * onSucceed receives the float bean, where null means no float is shown, while the bottom
     * float comes separately through showBottomFloat.
     */
    public interface PopEventCallback extends CallBack<FloatInfoBean> {
        void showBottomFloat(BottomInfoBean bean);
    }

    PopEventCallback callback;

    public PopEventRequest(PopEventCallback callback) {
        this.callback = callback;
    }

    /**
     * The base parameters get encpass, the logged-in uid and the fixed api version "3.1" before
     * coop-mobile-getPopEvent.php is requested; the activity is only handed to CustomObserver.
     */
    public void getPopEvent(Activity activity) {
        Map<String, String> param = HttpParamUtils.getBaseParamMap();
        param.put("encpass", Provider.readEncpass());
        param.put("logiuid", Provider.readId(ContextHolder.getContext()));
        param.put("av", apiVersion);

        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(PopEventApi.class)
                .getPopEvent("coop-mobile-getPopEvent.php", param)
                .compose(RxSchedulersUtil.<HttpContentBean<HallFloatInfoBean>>rxSchedulerToMain())
                .subscribe(new CustomObserver(activity) {
                    @Override
                    public void onNext(Object o) {
                        handleHallContent((HttpContentBean) o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On error the float is hidden first, then the bottom float falls back to
                        // whatever handleBottomInfo last saved, so the UI keeps its previous
                        // bottom state rather than losing it.
                        if (disposable != null && !disposable.isDisposed()){
                            disposable.dispose();
                        }
                        postFloatToUi(null);
                        if (callback != null) {
                            BottomInfoBean bean = FileUtil.getBeanFromFile(BottomInfoBean.class);
                            // With nothing saved yet, a hidden bean is sent instead, so
                            // showBottomFloat always gets a non-null bean.
                            if (bean == null) {
                                bean = new BottomInfoBean();
                                bean.setHide();
                            }
                            callback.showBottomFloat(bean);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    public void handleHallContent(HttpContentBean<HallFloatInfoBean> bean) {
                        if (disposable != null && !disposable.isDisposed()){
                            disposable.dispose();
                        }
                        HallFloatInfoBean content = bean.getContent();
                        // A null content yields null for both beans, which the two handlers treat
                        // as nothing to show and answer by saving a hidden or empty bean.
                        FloatInfoBean floatInfoTemp = content == null ? null : content.getFloatBean();
                        handleFloatInfo(floatInfoTemp);
                        BottomInfoBean bottomInfoTemp = content == null ? null : content.getBottomBean();
                        handleBottomInfo(bottomInfoTemp);
                    }
                });
    }

    private void handleBottomInfo(BottomInfoBean infoTemp) {
        // An empty id counts the same as a missing bean; the hidden replacement is what gets
        // saved, so a later onError replays the hidden state.
        if (infoTemp == null || TextUtils.isEmpty(infoTemp.getId())) { //无圆形浮层
            infoTemp = new BottomInfoBean();
            infoTemp.setHide();
        }
        FileUtil.saveBeanToFile(infoTemp);
        if (callback != null) {
            callback.showBottomFloat(infoTemp);
        }
    }

    private void handleFloatInfo(FloatInfoBean floatInfoTemp) {
        if (floatInfoTemp != null && !TextUtils.isEmpty(floatInfoTemp.getId())) {

            //存本地 以及 判断是否需要更新弹窗
            FloatInfoBean floatInfoFile = null;
            String idTemp = floatInfoTemp.getId();
            int showtypeTemp = floatInfoTemp.getShowtype();
            String eventpicTemp = floatInfoTemp.getEventpic();
            String urlTemp = floatInfoTemp.getUrl();

            floatInfoFile = FileUtil.getBeanFromFile(FloatInfoBean.class);
            // The float counts as changed when nothing is saved, the saved id is empty, or any of
            // id, showtype, eventpic or url differs; for example the same id with a new url is
            // saved again and the clicked flag cleared, so a showtype 3 event shows once more.
            if (floatInfoFile == null || TextUtils.isEmpty(floatInfoFile.getId())
                    || !floatInfoFile.getId().equals(idTemp) || floatInfoFile.getShowtype() != showtypeTemp
                    || !TextUtils.equals(floatInfoFile.getEventpic(), eventpicTemp) || !TextUtils.equals(floatInfoFile.getUrl(), urlTemp)) {
                FileUtil.saveBeanToFile(floatInfoTemp);
                //如果更新则需要清除标识
                SharedPreferencesUtils.put(0, "openEvent", false);
            } else {
                //如果没更新用本地存储的
                floatInfoTemp = floatInfoFile;
            }

            // The switch uses the fresh showtype; any value other than 1, 2 or 3 posts nothing, so
            // onSucceed is not called for that response.
            switch (showtypeTemp) {
                case 1://每次都显示
                    postFloatToUi(floatInfoTemp);
                    break;
                case 2://每天第一次登录显示
                    // isFirstLoginToday stores today's date as a side effect, so only the first
                    // showtype 2 response of a day shows the float and a second call that day
                    // posts null.
                    if (isFirstLoginToday()) {
                        postFloatToUi(floatInfoTemp);
                    } else {
                        postFloatToUi(null);
                    }
                    break;
                case 3://点击过活动后不再显示
                    if (!isEventOpen()) {
                        postFloatToUi(floatInfoTemp);
                    } else {
                        postFloatToUi(null);
                    }
                    break;
                default:
                    break;
            }
        } else {//无浮层 不显示
            // An empty bean overwrites the saved float, so the next float with any id counts as
            // changed and resets the flag again.
            FileUtil.saveBeanToFile(new FloatInfoBean());
            SharedPreferencesUtils.put(0, "openEvent", false);
            postFloatToUi(null);
        }
    }


    /**
     * 点击过活动
     */

    private boolean isEventOpen() {
        // Returns false when the key has never been written.
        return (boolean) SharedPreferencesUtils.get(0, "openEvent", false);
    }

    /**
     * 显示浮层
     */
    final void postFloatToUi(final FloatInfoBean bean) {
        // Moves the callback onto the UI thread; bean may be null, which every caller here uses to
        // mean hide.
        RxSchedulersUtil.doOnUiThread(new RxSchedulersUtil.UITask<Bitmap>() {
            @Override
            public void doOnUIThread() {
                if (callback != null) {
                    callback.onSucceed(bean);
                }
            }
        });
    }


    /**
     * 是否是每天第一次登录
     */
    private boolean isFirstLoginToday() {
        // The date has day granularity in the device's default time zone, so any two calls on the
        // same calendar day compare equal.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormat.format(new Date());


        // The default empty string never equals a formatted date, so the very first call returns
        // true and stores today.
        String lastLoginTime = (String) SharedPreferencesUtils.get(0, "LoginTime", "");
        if (lastLoginTime.equals(today)) {
            return false;
        } else {
            SharedPreferencesUtils.put(0, "LoginTime", today);
            return true;
        }
    }
}
