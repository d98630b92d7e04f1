/*
 * Drives the edit-profile screen. It uploads avatar and photo-wall images through two
 * UploadHeadPortraitEngine instances, then posts the resulting URLs, the voice clip, album adds or
 * deletes, photo order and profile fetches to the radio server. Each request method starts from
 * HttpParamUtils base params plus encpass, names the server script under "padapi" in a separate
 * header map, and delivers results on the main thread via RxSchedulersUtil. String replies are
 * parsed as JSON, where flag "001" means success and any other flag goes to handleErrorInfo with
 * the content. Uploads chain: the avatar engine's URL callback calls updateSpic, and the photo
 * engine's calls saveUploadUserPic as an add.
 */
package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.bean.PhotoSortBean;
import cn.v6.garnetro.bean.radio.NewUserProfileBean;
import cn.v6.garnetro.engine.UploadHeadPortraitEngine;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.request.api.UpdateUserInfoApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.UpdateUserInfoInterface;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更新用户信息页面P
 */

public class UpdateUserInfoPresenter implements UpdateUserInfoInterface.IUpdateUserInfoPresenter {

    UpdateUserInfoInterface.IUpdateUserInfoView view;
    //头像上传引擎
    private UploadHeadPortraitEngine headPortraitEngine;
    private UploadHeadPortraitEngine photoEngine;

    /**
     * 持有V层引用
     *
     * @param view
     */
    public UpdateUserInfoPresenter(UpdateUserInfoInterface.IUpdateUserInfoView view) {
        this.view = view;

        //引擎为空新建代理
        if (headPortraitEngine == null) {
            // Avatar engine: the one-argument resultInfo only hides loading, while the two-URL
            // callback shows both URLs in the view and then submits them for the logged-in uid.
            headPortraitEngine = new UploadHeadPortraitEngine(new UploadHeadPortraitEngine.CallBack() {
                @Override
                public void resultInfo(String json) {
                    //隐藏等待上传框
                    view.controlLoadingView(false);
                }

                @Override
                public void resultInfo(String pickUrl, String heardIconUrl) {
                    //修改头像回调
                    view.updateSpic(pickUrl,heardIconUrl);
                    //提交信息到个人中心
                    updateSpic(UserInfoUtils.getLoginUID(),pickUrl,heardIconUrl);
                }

                @Override
                public void error(int type) {
                    view.updateUserInfoError(type);
                }

                @Override
                public void errorString(String code, String msg) {
                    view.handleErrorInfo(code,msg);
                }


            });
        }

        //图片上传
        if (photoEngine == null) {
            // Second engine for photo-wall pictures, kept separate so its URL callback saves into
            // the album rather than replacing the avatar.
            photoEngine = new UploadHeadPortraitEngine(new UploadHeadPortraitEngine.CallBack() {
                @Override
                public void resultInfo(String json) {
                    //隐藏等待上传框
                    view.controlLoadingView(false);
                }

                // Only heardIconUrl is saved, as an album add with an empty id.
                @Override
                public void resultInfo(String pickUrl, String heardIconUrl) {
                    // 保存照片到个人中心
                    saveUploadUserPic(true, heardIconUrl, "");
                }

                @Override
                public void error(int type) {
                    view.updateUserInfoError(type);
                }

                @Override
                public void errorString(String code, String msg) {
                    view.handleErrorInfo(code,msg);
                }
            });

        }
    }

    /**
     * 更新头像
     * @param logiuid 用户uid
     * @param pic 服务器的地址
     * @param bpic  服务器的地址
     */
    @Override
    public void updateSpic(String logiuid,final String pic, final String bpic) {
        Map<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("logiuid", logiuid);
        params.put("encpass", Provider.readEncpass());
        // A fixed "av" value of "2.8" is sent with every avatar update.
        params.put("av",  "2.8");
        params.put("pic", pic);
        params.put("bpic", bpic);
        // The header map carries only the script name. Every string endpoint in this class reuses
        // updateUserSpic and differs only in padapi and body params.
        Map<String, String> paramsHead = new HashMap<>();
        paramsHead.put("padapi", "user-updatePic.php");
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_RADIO_BASE).create(UpdateUserInfoApi.class).updateUserSpic(paramsHead, params)
                .compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object response) {//相应后的行为
                // The STRING converter yields the raw reply body, hence the cast to String.
                String result = (String)response;
                parseResult(result);
            }

            @Override
            public void onServerError(String flag, String content) {//服务器端的返回错误
                if (view != null) {
                    view.handleErrorInfo(flag, content);
                }
            }

            @Override
            public void onSystemError(Throwable e) {//本地错误

                //弹出client error
                view.updateUserInfoError(1006);

            }
            // Example: {"flag":"001","content":"ok"} gives updateUserInfoOk("ok"), while
            // {"flag":"105","content":"x"} gives handleErrorInfo("105","x"). A reply that is not
            // JSON, or lacks flag or content, throws JSONException and becomes code 1007. With
            // flag "001" but a null view, control falls to onServerError, whose own null check
            // drops it.
            public void parseResult(String result){
                LogUtils.i("更新头像", "返回数据result:" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String flag = object.getString("flag");
                    if ("001".equals(flag) && view!=null) {
                        view.updateUserInfoOk(object.getString("content"));
                    } else {
                        onServerError(flag,object.getString("content"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.updateUserInfoError(1007);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     *  * 更新用户声音
     * @param voice_url
     * @param duration
     */
    @Override
    public void updateUserVoice(String voice_url, int duration) {
        Map<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        params.put("voice_url", voice_url);
        // Divided by 1000 with integer division, so 4500 is sent as "4" and anything under 1000 as
        // "0".
        params.put("duration", String.valueOf(duration/1000));
        Map<String, String> paramsHead = new HashMap<>();
        paramsHead.put("padapi", "user-updateVoice.php");
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_RADIO_BASE).create(UpdateUserInfoApi.class).updateUserSpic(paramsHead, params)
                .compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object response) {//相应后的行为
                String result = (String)response;
                parseResult(result);
            }

            @Override
            public void onServerError(String flag, String content) {//服务器端的返回错误
                if (view != null) {
                    view.handleErrorInfo(flag, content);
                }
            }

            @Override
            public void onSystemError(Throwable e) {//本地错误

                //弹出client error
                view.updateUserInfoError(1006);

            }
            // Same flag rule as the avatar update, but success calls updateUserVoiceSucess, and
            // bad JSON gives code 1007.
            public void parseResult(String result){
                LogUtils.i("更新语音", "返回数据result:" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String flag = object.getString("flag");
                    if ("001".equals(flag) && view!=null) {
                        view.updateUserVoiceSucess(object.getString("content"));
                    } else {
                        onServerError(flag,object.getString("content"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.updateUserInfoError(1007);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传头像 参数 文件路径
     */
    @Override
    public void uploadHeadPortrait(String filePath, String type) {
        // The type argument is only logged. Both upload methods send "1" as the last engine
        // argument whatever type is passed.
        LogUtils.e("张三","01上传类型 type："+type);
        view.controlLoadingView(true);
        // The loading view shown here is hidden by the engine's one-argument resultInfo callback,
        // not by this method.
        headPortraitEngine.sendPic(filePath, Provider.readEncpass(), UserInfoUtils.getLoginUID(), "1");
    }

    @Override
    public void uploadPhotos(String filePath, String type) {
        view.controlLoadingView(true);
        // Same call as the avatar upload, but through photoEngine, so the result goes to the album
        // instead of updateSpic.
        photoEngine.sendPic(filePath, Provider.readEncpass(), UserInfoUtils.getLoginUID(), "1");
    }

    @Override
    public void saveUploadUserPic(final boolean isAdd, final String urlPic, final String id) {
        if (view != null) {
            view.controlLoadingView(true);
        }
        Map<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        params.put("photo", urlPic);
        // A null or empty id is sent as "". The "act" value is "add" or "delete", chosen by isAdd.
        params.put("id", TextUtils.isEmpty(id) ? "" : id);
        params.put("act", isAdd ? "add" : "delete");
        Map<String, String> paramsHead = new HashMap<>();
        paramsHead.put("padapi", "user-saveAlbum.php");
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_RADIO_BASE).create(UpdateUserInfoApi.class).updateUserSpic(paramsHead, params)
                .compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object response) {//相应后的行为
                String result = (String)response;
                parseResult(result);
            }

            @Override
            public void onServerError(String flag, String content) {//服务器端的返回错误
                if (view != null) {
                    view.handleErrorInfo(flag, content);
                }
            }

            @Override
            public void onSystemError(Throwable e) {//本地错误
                if (view != null) {
                    // Here, unlike the avatar and voice updates, local failures pass the Throwable
                    // itself to view.error rather than a numeric code.
                    view.error(e);
                }
            }
            public void parseResult(String result){
                LogUtils.i("更新头像", "返回数据result:" + result);
                // Loading is hidden as soon as a reply arrives, before parsing, so success and
                // server-flag paths both clear it.
                if (view != null) {
                    view.controlLoadingView(false);
                }
                try {
                    JSONObject object = new JSONObject(result);
                    String flag = object.getString("flag");
                    if ("001".equals(flag) && view!=null) {
                        // On success, content must be a JSON object holding "id" and "msg". If
                        // either key is missing, getString throws, and the exception goes to
                        // view.error.
                        final JSONObject content = object.getJSONObject("content");
                        final String id = content.getString("id");
                        content.getString("msg");
                        // The id from the reply is passed back together with the original isAdd
                        // and urlPic so the view can update the matching entry.
                        view.saveSuccess(isAdd,urlPic,id);
                    } else {
                        onServerError(flag,object.getString("content"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.error(e);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存照片顺序
     *
     * @param covers 照片列表
     */
    @Override
    public void savePhotoSort(List<NewUserProfileBean.Covers> covers) {
        List<PhotoSortBean> list = new ArrayList<>();
        list.clear();
        if (null != covers) {
            // Each cover gets its 1-based position as its sort value. For covers [A, B, C] the
            // entries are (A, "1"), (B, "2"), (C, "3"). A null list produces an empty array.
            for (int i = 0; i < covers.size(); i++) {
                final PhotoSortBean photoSortBean = new PhotoSortBean();
                photoSortBean.setId(covers.get(i).getId());
                photoSortBean.setSort(String.valueOf(i + 1));
                list.add(photoSortBean);
            }
        }

        final Gson gson = new Gson();
        // The whole list is serialized by Gson into one JSON array string and sent as the single
        // sortArr parameter.
        final String sortArr = gson.toJson(list);
        LogUtils.e("张三", "图片排序：" + sortArr);

        if (view != null) {
            view.controlLoadingView(true);
        }
        Map<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        params.put("sortArr", sortArr);
        Map<String, String> paramsHead = new HashMap<>();
        paramsHead.put("padapi", "user-updateUserPhotoWallSort.php");
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.STRING, UrlStrs.URL_RADIO_BASE).create(UpdateUserInfoApi.class).updateUserSpic(paramsHead, params)
                .compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object response) {//相应后的行为
                String result = (String)response;
                parseResult(result);
            }

            @Override
            public void onServerError(String flag, String content) {//服务器端的返回错误
                if (view != null) {
                    view.handleErrorInfo(flag, content);
                }
            }

            @Override
            public void onSystemError(Throwable e) {//本地错误
                if (view != null) {
                    view.error(e);
                }
            }
            // Loading is hidden before parsing. A "001" reply passes the content string to
            // savePhotoSortSucess, other flags go to handleErrorInfo, and bad JSON goes to
            // view.error.
            public void parseResult(String result){
                LogUtils.i("更新头像", "返回数据result:" + result);
                if (view != null) {
                    view.controlLoadingView(false);
                }
                try {
                    JSONObject object = new JSONObject(result);
                    String flag = object.getString("flag");
                    if ("001".equals(flag) && view!=null) {
                        final String content = object.getString("content");
                        view.savePhotoSortSucess(content);
                    } else {
                        onServerError(flag,object.getString("content"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.error(e);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadUserProfileFromNet(String uId) {
        Map<String, String> paramsHead = new HashMap<>();
        paramsHead.put("padapi", "user-getProfile.php");
        Map<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("encpass", Provider.readEncpass());
        // A null or empty uId is sent as an empty tuid.
        params.put("tuid", TextUtils.isEmpty(uId) ? "" : uId);

        // The GSON converter and RadioApi are used here, so onNext receives an already-parsed
        // HttpContentBean rather than a string, and no JSON parsing happens in this class.
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(RadioApi.class).getUserProfile(paramsHead, params)
                .compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object response) {
                HttpContentBean<NewUserProfileBean> httpContentBean = (HttpContentBean<NewUserProfileBean>)response;
                handleProfile(httpContentBean);
            }

            @Override
            public void onServerError(String flag, String content) {//服务器端的返回错误
                if (view != null) {
                    view.handleErrorInfo(flag, content);
                }
            }

            @Override
            public void onSystemError(Throwable e) {//本地错误
                if (view != null) {
                    view.error(e);
                }
            }

            private  void handleProfile(HttpContentBean<NewUserProfileBean> httpContentBean) {
                NewUserProfileBean newUserProfileBean = httpContentBean.getContent();
                String flag = httpContentBean.getFlag();
                // Flag "001" hands the parsed bean to the view. Any other flag reports the bean's
                // toString as the message.
                if ("001".equals(flag)) {
                    if (view != null) {
                        view.setUserProfile(newUserProfileBean);
                    }
                } else {
                    if (view != null) {
                        view.handleErrorInfo(flag, newUserProfileBean.toString());
                    }
                }
            }
        });
    }
}
