/*
 * Drives the safe box: fetching and verifying an auth code, reading the account, moving coin6 in
 * and out, listing rids, and moving a rid in or out. Every request method returns at once when no
 * user is logged in. Otherwise it builds a parameter map with logiuid and encpass, creates the
 * SafeBoxApi service for URL_MOBILE, moves delivery with rxSchedulerToMain, and subscribes the one
 * observer field that matches it. Each observer is set through its own setter and must be set
 * before its request, since RxJava does not accept a null observer.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.SafeBoxAccountBean;
import cn.v6.garnetro.bean.SafeBoxAuthCodeBean;
import cn.v6.garnetro.bean.SafeBoxRidListBean;
import cn.v6.garnetro.bean.SafeBoxRidOperationResultBean;
import cn.v6.garnetro.request.api.SafeBoxApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class SafeBoxRequest {

    /**
     * Eight observer fields, one per request method; when a method returns early because no user
     * is logged in, its observer receives nothing.
     */
    private ObserverCancelableImpl<String> getAuthCodeCallBack;
    private ObserverCancelableImpl<SafeBoxAuthCodeBean> verifyAuthCodeCallBack;
    private ObserverCancelableImpl<SafeBoxAccountBean> accountCallBack;
    private ObserverCancelableImpl<SafeBoxRidOperationResultBean> saveCoin6CallBack;
    private ObserverCancelableImpl<SafeBoxRidOperationResultBean> getCoin6CallBack;
    private ObserverCancelableImpl<SafeBoxRidListBean> ridListCallBack;
    private ObserverCancelableImpl<SafeBoxRidOperationResultBean> saveRidCallBack;
    private ObserverCancelableImpl<SafeBoxRidOperationResultBean> getRidCallBack;

    public void getAuthCode(){
        if(!UserInfoUtils.isLogin()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("padapi", "auth-getAuthCode.php");
        map.put("act", "coin6Coffer");
        map.put("logiuid", UserInfoUtils.getLoginUID());
        map.put("app", "112");
        // Unlike every other method here, encpass is not in the map but is passed to
        // SafeBoxApi.getAuthCode as a separate argument, so it travels however that API method
        // declares it.
        RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE)
                .create(SafeBoxApi.class)
                .getAuthCode(Provider.readEncpass(),map)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(getAuthCodeCallBack);
    }

    public void verifyAuthCode(String authCode){
        if(!UserInfoUtils.isLogin()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("padapi", "auth-coin6CofferVerify.php");
        // authCode is passed through exactly as the caller gives it; the verify result arrives at
        // verifyAuthCodeCallBack as a SafeBoxAuthCodeBean.
        map.put("code", authCode);
        map.put("logiuid", UserInfoUtils.getLoginUID());
        map.put("encpass", Provider.readEncpass());
        RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE)
                .create(SafeBoxApi.class)
                .verifyAuthCode(map)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(verifyAuthCodeCallBack);
    }

    public void getAccount(String userCoffer,String p){
        if(!UserInfoUtils.isLogin()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        // getAccount, saveCoin6 and getCoin6 all call user-securenew-myAccount.php; getAccount
        // sends no act, saveCoin6 sends act ac and getCoin6 sends act gt.
        map.put("padapi", "user-securenew-myAccount.php");
        map.put("user_coffer", userCoffer);
        // user_coffer and p are forwarded as given, with no validation or default here, so a null
        // argument goes into the HashMap as a null value.
        map.put("p", p);
        map.put("logiuid", UserInfoUtils.getLoginUID());
        map.put("encpass", Provider.readEncpass());
        RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE)
                .create(SafeBoxApi.class)
                .getAccount(map)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(accountCallBack);
    }

    public void saveCoin6(String userCoffer,String coin6){
        if(!UserInfoUtils.isLogin()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("padapi", "user-securenew-myAccount.php");
        map.put("user_coffer", userCoffer);
        map.put("act", "ac");
        // coin6 is a String, so the amount is forwarded in whatever form the caller formatted it,
        // with no numeric check.
        map.put("coin6", coin6);
        map.put("logiuid", UserInfoUtils.getLoginUID());
        map.put("encpass", Provider.readEncpass());
        RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE)
                .create(SafeBoxApi.class)
                .saveCoin6(map)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(saveCoin6CallBack);
    }

    public void getCoin6(String userCoffer,String coin6){
        if(!UserInfoUtils.isLogin()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("padapi", "user-securenew-myAccount.php");
        map.put("user_coffer", userCoffer);
        // Differs from saveCoin6 only in act and in the observer it subscribes, getCoin6CallBack.
        map.put("act", "gt");
        map.put("coin6", coin6);
        map.put("logiuid", UserInfoUtils.getLoginUID());
        map.put("encpass", Provider.readEncpass());
        RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE)
                .create(SafeBoxApi.class)
                .getCoin6(map)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(getCoin6CallBack);
    }

    public void getRidList(){
        if(!UserInfoUtils.isLogin()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Same endpoint as GoodNumberRequest but without isAll, and the reply is typed as
        // SafeBoxRidListBean rather than parsed by hand.
        map.put("padapi", "user-listrid.php");
        map.put("logiuid", UserInfoUtils.getLoginUID());
        map.put("encpass", Provider.readEncpass());
        RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE)
                .create(SafeBoxApi.class)
                .getRidList(map)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(ridListCallBack);
    }

    public void saveRid(String userCoffer,String rid){
        if(!UserInfoUtils.isLogin()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Moving a rid in and out uses two endpoints, addRidToCoffer here and getRidFromCoffer in
        // getRid, and each takes user_coffer and rid.
        map.put("padapi", "user-securenew-addRidToCoffer.php");
        map.put("user_coffer", userCoffer);
        map.put("rid", rid);
        map.put("logiuid", UserInfoUtils.getLoginUID());
        map.put("encpass", Provider.readEncpass());
        RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE)
                .create(SafeBoxApi.class)
                .saveRid(map)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(saveRidCallBack);
    }

    public void getRid(String userCoffer,String rid,String type){
        if(!UserInfoUtils.isLogin()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("padapi", "user-securenew-getRidFromCoffer.php");
        map.put("user_coffer", userCoffer);
        map.put("rid", rid);
        // type is passed straight through, and only getRid sends it.
        map.put("type", type);
        map.put("logiuid", UserInfoUtils.getLoginUID());
        map.put("encpass", Provider.readEncpass());
        RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE)
                .create(SafeBoxApi.class)
                .getRid(map)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(getRidCallBack);
    }

    /**
     * Setters only store the observer; they neither cancel a previous one nor start a request.
     */
    public void setGetAuthCodeCallBack(ObserverCancelableImpl<String> callBack) {
        getAuthCodeCallBack = callBack;
    }

    public void setVerifyAuthCodeCallBack(ObserverCancelableImpl<SafeBoxAuthCodeBean> callBack) {
        verifyAuthCodeCallBack = callBack;
    }

    public void setAccountCallBack(ObserverCancelableImpl<SafeBoxAccountBean> accountCallBack) {
        this.accountCallBack = accountCallBack;
    }

    public void setSaveCoin6CallBack(ObserverCancelableImpl<SafeBoxRidOperationResultBean> saveCoin6CallBack) {
        this.saveCoin6CallBack = saveCoin6CallBack;
    }

    public void setGetCoin6CallBack(ObserverCancelableImpl<SafeBoxRidOperationResultBean> getCoin6CallBack) {
        this.getCoin6CallBack = getCoin6CallBack;
    }

    public void setRidListCallBack(ObserverCancelableImpl<SafeBoxRidListBean> ridListCallBack) {
        this.ridListCallBack = ridListCallBack;
    }

    public void setSaveRidCallBack(ObserverCancelableImpl<SafeBoxRidOperationResultBean> saveRidCallBack) {
        this.saveRidCallBack = saveRidCallBack;
    }

    public void setGetRidCallBack(ObserverCancelableImpl<SafeBoxRidOperationResultBean> getRidCallBack) {
        this.getRidCallBack = getRidCallBack;
    }
}
