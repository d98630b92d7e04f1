/*
 * Uploads a multipart form with a verification result and an optional picture to the mobile
 * endpoint, then reports the server's verdict through a CallBack. The form carries padapi, biz_no,
 * a status derived from certSuccess, and the stored credentials. The response is checked for flag
 * 001 to choose between onSucceed and handleErrorInfo. Transport errors are left to
 * CustomObserver.
 */
package cn.v6.garnetro.request;

import android.app.Activity;

import cn.v6.garnetro.bean.ZhiMaCertResult;
import cn.v6.garnetro.request.api.ZhiMaUploadImgApi;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import io.reactivex.annotations.NonNull;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * desc: 实名和实人上传照片
 */

public class ZhiMaUploadImg {
    /**
     * Used without a null check in handleCertResult, so it must be non-null when a response
     * arrives.
     */
    CallBack<ZhiMaCertResult> callBack;

    public ZhiMaUploadImg(CallBack<ZhiMaCertResult> callBack) {
        this.callBack = callBack;
    }


    /**
     * The activity is passed only to CustomObserver; tempByte may be null.
     */
    public void uploadImg(Activity activity, String bizNo, boolean certSuccess, byte[] tempByte) {
        ZhiMaUploadImgApi zhiMaUploadImg = RetrofitUtils.getRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(ZhiMaUploadImgApi.class);
        // certSuccess true is sent as status "1", false as "2".
        String statue = certSuccess ? "1" : "2";

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("padapi", "user-zhimaUploadImg.php");
        builder.addFormDataPart("biz_no", bizNo);
        builder.addFormDataPart("status", statue);
        builder.addFormDataPart("encpass", Provider.readEncpass());
        builder.addFormDataPart("logiuid", Provider.readId(ContextHolder.getContext()));
        // With null tempByte the form is sent without a pic part; otherwise the bytes go as file
        // head.jpg with multipart/form-data as the part's media type.
        if (null != tempByte) {
            builder.addPart(MultipartBody.Part.createFormData("pic", "head.jpg",
                    RequestBody.create(MultipartBody.FORM, tempByte)));
        }

        zhiMaUploadImg.uploadImage(builder.build())
                .compose(RxSchedulersUtil.rxSchedulerHelperIoToMian())
                .subscribe(new CustomObserver(activity) {
                    @Override
                    public void onNext(@NonNull Object value) {
                        handleCertResult((HttpContentBean<ZhiMaCertResult>) value);
                    }

                    // Delegates entirely to CustomObserver, so callBack receives nothing on a
                    // transport or conversion failure.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    public void handleCertResult(@NonNull HttpContentBean<ZhiMaCertResult> bean) {
                        // Flag 001 hands the content to onSucceed; any other flag becomes the
                        // error code, with the content's toString as the message.
                        if ("001".equals(bean.getFlag())) {
                            callBack.onSucceed(bean.getContent());
                        } else {
                            callBack.handleErrorInfo(bean.getFlag(), bean.getContent().toString());
                        }
                    }

                });
    }
}
