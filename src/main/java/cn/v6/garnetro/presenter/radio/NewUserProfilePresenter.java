/*
 * Presenter that loads a user's profile, changes the avatar and runs the loadApprenticeSign
 * request, reporting each outcome to the attached view. The profile and sign requests go through
 * Retrofit with a padapi header, the base params and the stored encpass, and their replies are
 * delivered through rxSchedulerToMain. Changing the avatar is a chain: uploadUserPic turns the
 * image file into bytes, sendBytePic posts them as a multipart form, and on success
 * saveUploadUserPic saves the returned "big" path. Every callback checks view for null before
 * using it.
 */
package cn.v6.garnetro.presenter.radio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.bean.radio.NewUserProfileBean;
import cn.v6.garnetro.interfaces.NewUserProfileInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.request.api.UpdateUserInfoApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.bitmap.FileHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewUserProfilePresenter implements NewUserProfileInterface.IPresenter {

    /**
     * Receives every result. It is set once in the constructor and checked for null in each
     * callback, because replies arrive asynchronously.
     */
    NewUserProfileInterface.IView            view;

    /**
     * 6 * 1024 * 1024 = 6,291,456 bytes, passed with the two 1024 bounds to FileHelper.pathToByte
     * in sendPic.
     */
    private double maxFileSize = 1024 * 1024 * 6D;//上传修改头像图片限制最大为6M

    private double maxHeight = 1024D; //上传修改头像图片的高为宽相同
    private double maxWidth = 1024D;
    public NewUserProfilePresenter(NewUserProfileInterface.IView view){
        this.view = view;
    }

    @Override
    public void loadUserProfile(String tuid) {
        // The user-getProfile.php padapi goes in a header. The params carry encpass and the target
        // tuid, and the GSON converter parses the reply into HttpContentBean<NewUserProfileBean>.
        Map<String, String> header = new HashMap<>();
        header.put("padapi","user-getProfile.php");
        Map<String, String> map = HttpParamUtils.getBaseParamMap();
        map.put("encpass", Provider.readEncpass());
        map.put("tuid",tuid);
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON,UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .getUserProfile(header,map)
                .compose(RxSchedulersUtil.<HttpContentBean<NewUserProfileBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<NewUserProfileBean>>() {
                    @Override
                    public void onNext(HttpContentBean<NewUserProfileBean> value) {
                        handleProfileResult(value);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        // Server-side failures pass code and msg to the view unchanged.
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

                    // Only flag "001" reaches setUserProfile. Any other flag goes to
                    // handleErrorInfo, with the content bean's toString as the message.
                    public void handleProfileResult(HttpContentBean<NewUserProfileBean> catchBean) {
                        NewUserProfileBean contentBean = catchBean.getContent();
                        if ("001".equals(catchBean.getFlag())) {
                            if (view != null){
                                view.setUserProfile(contentBean);
                            }
                        }else {
                            if (view != null){
                                view.handleErrorInfo(catchBean.getFlag(), contentBean.toString());
                            }
                        }
                    }
                });

    }

    @Override
    public void uploadUserPic(String path) {
        // The upload result is carried on inside sendBytePic, which calls saveUploadUserPic on
        // success.
        sendPic(path);
    }

    @Override
    public void saveUploadUserPic(String savePicPath) {
        // Saves the uploaded path as the photo param through user-saveAlbum.php. The STRING
        // converter leaves the reply raw, so handleSaveResult parses flag and content itself.
        Map<String, String> map = HttpParamUtils.getBaseParamMap();
        map.put("encpass", Provider.readEncpass());
        map.put("photo", savePicPath);
        Map<String, String> header = new HashMap<>();
        header.put("padapi", "user-saveAlbum.php");
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_RADIO_BASE).create(UpdateUserInfoApi.class)
                .updateUserSpic(header,map)
                .compose(RxSchedulersUtil.<String>rxSchedulerToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        handleSaveResult(result);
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

                    public void handleSaveResult(String result) {
                        LogUtils.i("更新头像","返回数据result:"+result);
                        try {
                            // A reply missing flag or content throws JSONException, which reaches
                            // view.error. A flag other than "001" is routed through onServerError,
                            // so it is reported the same way as a server error.
                            JSONObject object = new JSONObject(result);
                            String flag = object.getString("flag");
                            String content = object.getString("content");
                            if ("001".equals(flag)) {
                                if (view != null) {
                                    // savePicPath is the method argument captured by the observer,
                                    // handed back together with the server's content text.
                                    view.saveSuccess(savePicPath,content);
                                }
                            }else {
                                onServerError(flag,content);
                            }
                        } catch (JSONException e) {
                            if (view != null){
                                view.error(e);
                            }
                            e.printStackTrace();
                        }
                    }

                });
    }

    public void sendPic(String path) {
        // A null result from pathToByte is reported by sendBytePic as error 1023 and sends
        // nothing.
        byte[] data = FileHelper.pathToByte(path,maxWidth,maxHeight,maxFileSize);
        sendBytePic(data);
    }

    public void sendBytePic(final byte[] data) {
        // Without bytes no request is made, and the view gets error code 1023.
        if (data == null) {
            if (view != null){
                view.error(1023);
            }
            return;
        }
        // Here padapi travels in the query string, unlike the header used by the Retrofit calls.
        final String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=system-uploadPic.php";
        // A multipart form with fixed act, av and type fields, the session encpass, DT_VER, and
        // the JPEG bytes under the file name tempHeadPortrait.jpg.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("act", "crop")
                .addFormDataPart("av", "1.3")
                .addFormDataPart("encpass", Provider.readEncpass())
                .addFormDataPart("type", "file")
                .addFormDataPart("dtver", HttpParamUtils.DT_VER)
                .addFormDataPart("file", "tempHeadPortrait.jpg", RequestBody.create(MediaType.parse("image/jpeg"), data))
                .build();
        // The no-argument Handler binds to the Looper of the thread that calls sendBytePic and
        // reads the reply from the "result" key of the message Bundle.
        NetworkServiceSingleton.createInstance().uploadFileOrPic(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle result = msg.getData();
                String strResult = result.getString("result");
                // The literal string "fail" is reported as error 1006 without any parsing.
                if ("fail".equals(strResult)) {
                    if (view != null){
                        view.error(1006);
                    }
                } else {
                    try {
                        LogUtils.i("上传图片", "上传图片result："+strResult);
                        JSONObject jsonObject = new JSONObject(strResult);
                        String flag = jsonObject.getString("flag");
                        if ("001".equals(flag)) {
                            // On success the path is read from content.big and passed to
                            // saveUploadUserPic. That step is skipped when the view is already
                            // null, which ends the chain.
                            JSONObject content = jsonObject.getJSONObject("content");
                            String savePicPath = content.getString("big");
                            if (view != null) {
                                saveUploadUserPic(savePicPath);
                            }

                        } else {
                            if (view != null){
                                view.handleErrorInfo(flag, jsonObject.getString("content"));
                            }
                        }
                    } catch (Exception e) {
                        if (view != null){
                            view.error(1007);
                        }
                    }
                }
            }

        }, url, requestBody);
    }

    @Override
    public void loadApprenticeSign() {
        // Follows the pattern of loadUserProfile, but uses teacher-signv2.php with no tuid, and
        // the content is a plain string.
        Map<String, String> map = HttpParamUtils.getBaseParamMap();
        map.put("encpass", Provider.readEncpass());
        Map<String, String> header = new HashMap<>();
        header.put("padapi", "teacher-signv2.php");

        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON,UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .loadApprenticeSign(header,map)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<String>>() {
                    @Override
                    public void onNext(HttpContentBean<String> value) {
                        handleSignResult(value);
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

                    public void handleSignResult(HttpContentBean<String> bean) {
                        String content = bean.getContent();
                        // On "001" the content string goes to signSuccess. Otherwise flag and
                        // content go to handleErrorInfo.
                        if ("001".equals(bean.getFlag())) {
                            if (view != null){
                                view.signSuccess(bean.getContent());
                            }
                        } else {
                            if (view != null){
                                view.handleErrorInfo(bean.getFlag(), content);
                            }
                        }
                    }
                });
    }
}
