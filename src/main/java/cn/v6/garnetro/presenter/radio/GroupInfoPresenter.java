/*
 * Runs the group detail screen's server actions: loading details, editing a field, quitting,
 * dismissing, applying to join and muting messages. Each action builds a padapi map naming the
 * server script and the shared base parameters plus encpass and its own fields. It then subscribes
 * through a GSON Retrofit on the radio base URL with an anonymous BaseObserver. A response flag of
 * "001" calls a matching view method, while other flags and both error callbacks go to
 * view.handleErrorInfo or view.error. Several result handlers are declared inside their observer
 * so they can read the calling method's parameters, such as the edited bean or the mute value.
 */
package cn.v6.garnetro.presenter.radio;

import android.text.TextUtils;

import cn.v6.garnetro.bean.radio.ApplyEntryGroupSucessBean;
import cn.v6.garnetro.bean.radio.GroupInfoBean;
import cn.v6.garnetro.bean.radio.GroupInfoUpdateBean;
import cn.v6.garnetro.interfaces.GroupInfoInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.HashMap;

import retrofit2.Retrofit;

public class GroupInfoPresenter implements GroupInfoInterface.IPresenter {

    /**
     * Receives every result and is null-checked in each callback, so a result that arrives while
     * it is null is dropped.
     */
    GroupInfoInterface.IView view;

    public GroupInfoPresenter(GroupInfoInterface.IView view) {
        this.view = view;
    }

    @Override
    public void shareGroup(String gid) {

    }

    @Override
    public void loadGroupInfo(String gid) {
        HashMap<String, String> urlParamsMap = new HashMap<>();
        urlParamsMap.put("padapi", "group-detail.php");
        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("encpass", Provider.readEncpass());
        // gid is put as given, without the empty-string substitution that applyEntryGroup applies.
        baseParamMap.put("gid", gid);
        Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE);
        retrofit.create(RadioApi.class)
                .loadGroupInfo(urlParamsMap, baseParamMap)
                .compose(RxSchedulersUtil.<HttpContentBean<GroupInfoBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<GroupInfoBean>>() {
                    @Override
                    public void onNext(HttpContentBean<GroupInfoBean> response) {
                        handleInfoResult(response);
                    }

                    // Server-side failures bypass handleInfoResult and reach the view with the
                    // server's code and message.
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


    @Override
    public void updateGroupInfo(GroupInfoUpdateBean bean) {
        // Edits one group field. gid and act come from the bean's fields, and one more parameter
        // is named by bean.getKey() with bean.getValue() as its value.
        HashMap<String, String> urlParamsMap = new HashMap<>();
        urlParamsMap.put("padapi", "group-modify.php");
        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("encpass", Provider.readEncpass());
        baseParamMap.put("gid", bean.gid);
        baseParamMap.put("act", bean.act);
        // This put comes last, so a key equal to a name already in the map replaces that entry.
        // For example, a key of "act" would override bean.act, and "encpass" would override the
        // stored value.
        baseParamMap.put(bean.getKey(),bean.getValue());
        Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE);
        retrofit.create(RadioApi.class)
                .updateGroupInfo(urlParamsMap, baseParamMap)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<String>>() {
                    @Override
                    public void onNext(HttpContentBean<String> response) {
                        handleUpdateResult(response);
                    }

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

                    // Declared inside the observer so it can pass the same bean that was sent back
                    // to the view, together with the server's string content. On a non-"001" flag
                    // that content string becomes the error message, with the flag as the code.
                    public void handleUpdateResult(HttpContentBean<String> response) {
                        String groupInfo = response.getContent();
                        if ("001".equals(response.getFlag())) {
                            if (view != null) {
                                view.getUpdateGroupInfo(bean, groupInfo);
                            }
                        } else {
                            if (view != null) {
                                view.handleErrorInfo(response.getFlag(), groupInfo);
                            }
                        }
                    }
                });
    }

    @Override
    public void exitGroup(String gid) {
        HashMap<String, String> urlParamsMap = new HashMap<>();
        urlParamsMap.put("padapi", "group-quit.php");
        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("encpass", Provider.readEncpass());
        // gid is sent as given; a null or empty gid is not replaced as it is in applyEntryGroup.
        baseParamMap.put("gid", gid);

        Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE);
        retrofit.create(RadioApi.class)
                .exitGroup(urlParamsMap, baseParamMap)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<String>>() {
                    @Override
                    public void onNext(HttpContentBean<String> response) {
                        handleExitResult(response);
                    }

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

                    // On success the content string goes to exitGroupSuccess. Otherwise it becomes
                    // the handleErrorInfo message, with the flag as the code.
                    public void handleExitResult(HttpContentBean<String> response) {
                        String groupInfo = response.getContent();
                        if ("001".equals(response.getFlag())) {
                            if (view != null) {
                                view.exitGroupSuccess(groupInfo);
                            }
                        } else {
                            if (view != null) {
                                view.handleErrorInfo(response.getFlag(), groupInfo);
                            }
                        }
                    }
                });
    }

    @Override
    public void applyEntryGroup(String gid) {
        HashMap<String, String> urlParamsMap = new HashMap<>();
        urlParamsMap.put("padapi", "group-request.php");
        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("encpass", Provider.readEncpass());
        // A null or empty gid becomes an empty string, so the gid key is sent on each call.
        baseParamMap.put("gid", TextUtils.isEmpty(gid) ? "" : gid);
        Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE);
        retrofit.create(RadioApi.class)
                .applyEntryGroup(urlParamsMap, baseParamMap)
                .compose(RxSchedulersUtil.<HttpContentBean<ApplyEntryGroupSucessBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<ApplyEntryGroupSucessBean>>() {
                    @Override
                    public void onNext(HttpContentBean<ApplyEntryGroupSucessBean> response) {
                        handleApplyResult(response);
                    }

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

                    // Unlike the GroupCreatePresenter handler, the success call passes both the
                    // message and the status read from the content.
                    public void handleApplyResult(HttpContentBean<ApplyEntryGroupSucessBean> response) {
                        // An exception while reading the response, such as null content on a "001"
                        // flag, goes to view.error instead of escaping onNext.
                        try {
                            String flag = response.getFlag();
                            if ("001".equals(flag)) {
                                if (view != null) {
                                    LogUtils.e("张三", "进群申请：" + response.getContent().getMsg());
                                    view.applyEntryGroupSucess(response.getContent().getMsg(),response.getContent().getStatus());
                                }
                            } else {
                                if (view != null) {
                                    // Failure reports the string form of the whole response, not
                                    // just its content.
                                    view.handleErrorInfo(flag, response.toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (view != null) {
                                view.error(e);
                            }
                        }
                    }
                });
    }


    @Override
    public void muteMessage(String tid, String type, String mute) {
        HashMap<String, String> urlParamsMap = new HashMap<>();
        urlParamsMap.put("padapi", "im-setMessageMute.php");
        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("encpass", Provider.readEncpass());
        baseParamMap.put("tid", tid);
        baseParamMap.put("type", type);
        baseParamMap.put("mute", mute);
        Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE);
        // Uses the generic loadCommonStr call with String content; apart from the result handling,
        // this request differs from the others only in its padapi value and parameters.
        retrofit.create(RadioApi.class)
                .loadCommonStr(urlParamsMap, baseParamMap)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<String>>() {
                    @Override
                    public void onNext(HttpContentBean<String> response) {
                        handleMuteResult(response);
                    }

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

                    // Passes the requested mute value back with the response content, so the view
                    // learns which state this call asked for. An exception while reading the
                    // response goes to view.error instead of escaping onNext.
                    public void handleMuteResult(HttpContentBean<String> response) {
                        try {
                            String flag = response.getFlag();
                            if ("001".equals(flag)) {
                                if (view != null) {
                                    view.muteMessageSuccess(mute, response.getContent());
                                }
                            } else {
                                if (view != null) {
                                    view.handleErrorInfo(flag, response.toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (view != null) {
                                view.error(e);
                            }
                        }
                    }
                });
    }

    /**
     * Dismisses the group through group-dismiss.php but calls RadioApi.exitGroup. Only the padapi
     * value and the success callback separate it from exitGroup.
     */
    public void closeGroup(String gid) {
        HashMap<String, String> urlParamsMap = new HashMap<>();
        urlParamsMap.put("padapi", "group-dismiss.php");
        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("encpass", Provider.readEncpass());
        baseParamMap.put("gid", gid);
        Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE);
        retrofit.create(RadioApi.class)
                .exitGroup(urlParamsMap, baseParamMap)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<String>>() {
                    @Override
                    public void onNext(HttpContentBean<String> response) {
                        handleCloseResult(response);
                    }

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

                    // Success hands the content string to closeGroupSuccess. Any other flag
                    // reports the flag together with that same string.
                    public void handleCloseResult(HttpContentBean<String> response) {
                        String info = response.getContent();
                        if ("001".equals(response.getFlag())) {
                            if (view != null) {
                                view.closeGroupSuccess(info);
                            }
                        } else {
                            if (view != null) {
                                view.handleErrorInfo(response.getFlag(), info);
                            }
                        }
                    }
                });
    }


    /**
     * Only flag "001" passes the GroupInfoBean to getGroupInfo. Other flags report the flag as the
     * code and the bean's string form as the message.
     */
    private void handleInfoResult(HttpContentBean<GroupInfoBean> response) {
        GroupInfoBean groupInfo = response.getContent();
        if ("001".equals(response.getFlag())) {
            if (view != null) {
                view.getGroupInfo(groupInfo);
            }
        } else {
            if (view != null) {
                view.handleErrorInfo(response.getFlag(), groupInfo.toString());
            }
        }
    }
}
