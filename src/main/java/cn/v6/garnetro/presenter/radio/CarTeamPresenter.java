/*
 * Talks to the radio server for the car team feature (options, create, start, status, drive,
 * board, park, cancel, leave, channel key, follow status and game list) and reports each outcome
 * to a single IView. Option loading goes through Retrofit and Rx. Every other call builds a
 * name/value list and sends it through NetworkServiceSingleton with a Handler bound to the main
 * looper, so every view callback runs on the UI thread. Each reply first calls hideLoading on the
 * view. A flag of "001" then leads to the matching success callback, and other flags go to
 * handleErrorInfo. The only shared mutable state is the view reference and the offCarAllowed flag,
 * which lets one getOffCarTeam request be in flight at a time.
 */
package cn.v6.garnetro.presenter.radio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.v6.garnetro.bean.CarTeamAttentionStatusBean;
import cn.v6.garnetro.bean.CarTeamGameBean;
import cn.v6.garnetro.bean.CarTeamOptionBean;
import cn.v6.garnetro.bean.CarTeamStatusBean;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class CarTeamPresenter {
    /**
     * Receiver of every result. Each callback checks it for null before use, so a reply that
     * arrives while it is null is dropped without touching the UI.
     */
    IView view;
    /**
     * Starts true. getOffCarTeam sets it to false when it sends, and that request's handler sets
     * it back to true. A second tap in between returns at once, with no request and no callback.
     */
    boolean offCarAllowed = true;

    /**
     * Keeps the given view. No request is sent until one of the public methods is called.
     */
    public CarTeamPresenter(IView view) {
        this.view = view;
    }

    /********************************** 车队选项 **************************************/

    /**
     * 获取车队选项卡
     */
    public void getCarTeamOption() {
        // Holds the endpoint selector only. The shared base parameters travel in a separate map,
        // the second argument of getCarTeamOption.
        HashMap<String, String> paramsMap = new HashMap<>();

        // The padapi value names the server script. Here it rides in the first map, not in the
        // URL.
        paramsMap.put("padapi", "v2-party-partyOption.php");


        // Builds a Gson-backed async Retrofit for the radio base URL. The rxSchedulerToMain
        // transformer makes the observer callbacks run on the main thread, just like the
        // Handler-based calls below.
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .getCarTeamOption(paramsMap, HttpParamUtils.getBaseParamMap())
                .compose(RxSchedulersUtil.<HttpContentBean<CarTeamOptionBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<CarTeamOptionBean>>() {
                    @Override
                    public void onNext(HttpContentBean<CarTeamOptionBean> optionBeanHttpContentBean) {
                        // Any decoded reply, success or not, goes through handleOptionResult,
                        // which checks the flag itself.
                        handleOptionResult(optionBeanHttpContentBean);
                    }

                    // The server reported an error through BaseObserver, so type and message go to
                    // the view unchanged, with no hideLoading call on this path.
                    @Override
                    public void onServerError(String type, String message) {
                        if (view != null) {
                            view.handleErrorInfo(type, message);
                        }
                    }

                    // Network or parsing failures arrive as a Throwable. This is the only place in
                    // the class that calls view.error, because the Handler-based requests swallow
                    // their exceptions.
                    @Override
                    public void onSystemError(Throwable e) {
                        if (view != null) {
                            view.error(e);
                        }
                    }

                    // Ends the loading state before checking the flag, so the spinner stops on
                    // both outcomes. The content bean is read once and reused for the success call
                    // or the error text.
                    public void handleOptionResult(HttpContentBean<CarTeamOptionBean> optionBeanHttpContentBean) {
                        if (view != null) {
                            view.hideLoading();
                        }

                        CarTeamOptionBean carTeamOptionBean = optionBeanHttpContentBean.getContent();

                        String flag = optionBeanHttpContentBean.getFlag();
                        // "001" is the success flag that every request in this class checks.
                        if ("001".equals(flag)) {
                            if (view != null) {
                                view.onGetCarTeamOption(carTeamOptionBean);
                            }
                        } else {
                            if (view != null) {
                                // On any other flag, the error text is the content bean's
                                // toString, or an empty string when the content is null. For
                                // example, flag "002" with no content gives handleErrorInfo("002",
                                // "").
                                view.handleErrorInfo(optionBeanHttpContentBean.getFlag(), carTeamOptionBean == null ? "" : carTeamOptionBean.toString());
                            }
                        }
                    }
                });


    }









/********************************** 创建车队 **************************************/
    /**
     * @param title 车队的标题
     * @param topic 车队的标签
     * @param game 车队的游戏
     * @param intro 签名
     * */
    public void createCarTeam(String title, String topic, String game, String intro, String act, String area) {
        // Each call starts from a fresh base parameter list and appends its own fields. Requests
        // don't share this list.
        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();
        // The stored credential is read at call time, so each request carries whatever Provider
        // holds at that moment.
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairs.add(new BasicNameValuePair("title", title));
        nameValuePairs.add(new BasicNameValuePair("topic", topic));
        nameValuePairs.add(new BasicNameValuePair("game", game));
        nameValuePairs.add(new BasicNameValuePair("intro", intro));
        nameValuePairs.add(new BasicNameValuePair("act", act));
        nameValuePairs.add(new BasicNameValuePair("area", area));
        // The constant source value "1001" is sent by most requests in this class.
        // getCarTeamGameList and onLeaveRoom leave it out.
        nameValuePairs.add(new BasicNameValuePair("source", "1001"));

        // Unlike the driving-index calls, the padapi selector here is put in the URL query string,
        // not in the parameter list.
        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=v2-party-addParty.php";

        // The Handler is bound to the main looper, so handleMessage runs on the UI thread
        // whichever thread called createCarTeam.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                // The reply body arrives under the "result" key. The literal "fail" marks a
                // transport failure.
                String result = bundle.getString("result");

                // Loading is hidden before the "fail" check, so a failed transport still clears
                // the spinner even though no callback follows.
                if (view != null) {
                    view.hideLoading();
                }

                // On "fail" nothing else happens: the view gets neither success nor
                // handleErrorInfo.
                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {
                            if (view != null) {
                                // getJSONObject and getString throw when "content", "rid" or "uid"
                                // is missing. The catch below absorbs this, so the view then gets
                                // no success or error callback.
                                JSONObject content = jsonObject.getJSONObject("content");
                                String rid = content.getString("rid");
                                String uid = content.getString("uid");

                                // The content's uid is passed as the second argument, the one
                                // IView names recommendId.
                                view.onCreateCarTeamOk(rid, uid);
                            }


                        } else {
                            if (view != null) {
                                view.handleErrorInfo(flag, jsonObject.optString("content"));
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed. Loading has already been hidden, but
                        // no error reaches the view.
                        e.printStackTrace();
                    }
                }
            }
        }, url, nameValuePairs);
    }













/********************************** 开启车队 **************************************/
    public void startCarTeam(String rid, String title) {
        // Same send-and-dispatch pattern as createCarTeam, but against the driving-index script
        // with logic "startCar".
        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();

        // Most car actions share this script, and the "logic" parameter picks the action on the
        // server.
        nameValuePairs.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
        nameValuePairs.add(new BasicNameValuePair("logic", "startCar"));
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairs.add(new BasicNameValuePair("source", "1001"));
        nameValuePairs.add(new BasicNameValuePair("rid", rid));
        nameValuePairs.add(new BasicNameValuePair("title", title));

        String url = UrlStrs.URL_RADIO_BASE_INDEX;

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");

                if (view != null) {
                    view.hideLoading();
                }

                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {
                            if (view != null) {
                                // The raw "content" string is handed over as-is. optString yields
                                // an empty string when it is absent.
                                view.onStartCarTeamOk(jsonObject.optString("content"));
                            }


                        } else {
                            if (view != null) {
                                view.handleErrorInfo(flag, jsonObject.optString("content"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, nameValuePairs);
    }






    /********************************** 车队状态信息 **************************************/

    /**
     * 车队状态信息
     *
     * @param rid
     */
    public void getCarTeamStatus(String rid) {
        // Asks for the current state of the car team in room rid. The reply's content is decoded
        // into a CarTeamStatusBean.
        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();

        nameValuePairs.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
        nameValuePairs.add(new BasicNameValuePair("logic", "carStatus"));
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairs.add(new BasicNameValuePair("rid", rid));
        nameValuePairs.add(new BasicNameValuePair("source", "1001"));

        String url = UrlStrs.URL_RADIO_BASE_INDEX;

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                // Logs the full raw reply at error level on every response, including "fail".
                Log.e("我的消息", "getCarTeamStatus -- " + result);

                if (view != null) {
                    view.hideLoading();
                }

                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {
                            // Only the "content" member is decoded. If json2Obj returns null, the
                            // view gets neither onGetCarTeamStatus nor an error.
                            CarTeamStatusBean carTeamStatusBean = JsonParseUtils.json2Obj(jsonObject.optString("content"), CarTeamStatusBean.class);
                            if (view != null && carTeamStatusBean != null) {
                                view.onGetCarTeamStatus(carTeamStatusBean);
                            }


                        } else {
                            if (view != null) {
                                view.handleErrorInfo(flag, jsonObject.optString("content"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, nameValuePairs);
    }

    /********************************** 司机接单 直接开车 **************************************/
    public void driveCarTeam(String rid, final boolean autoDrive) {
        // autoDrive is not sent to the server. It is captured by the handler and passed back with
        // the success callback, so the view can tell which trigger started the drive.
        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();

        nameValuePairs.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
        nameValuePairs.add(new BasicNameValuePair("logic", "drivingCar"));
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairs.add(new BasicNameValuePair("rid", rid));
        nameValuePairs.add(new BasicNameValuePair("source", "1001"));

        // from_module and from_page come from the global StatisticValue at send time, so they
        // reflect whatever page state is current when the call is made.
        nameValuePairs.add(new BasicNameValuePair("from_module", StatisticValue.getInstance().getRadioFromMoudle()));
        // watchid repeats the room id, and becomes an empty string when rid is null or empty so
        // the pair never carries null.
        nameValuePairs.add(new BasicNameValuePair("watchid", TextUtils.isEmpty(rid) ? "" : rid));
        nameValuePairs.add(new BasicNameValuePair("from_page", StatisticValue.getInstance().getRadioFromPage()));

        String url = UrlStrs.URL_RADIO_BASE_INDEX;

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");

                if (view != null) {
                    view.hideLoading();
                }

                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {
                            if (view != null) {
                                // The content string and the caller's autoDrive flag come back
                                // together.
                                view.onDriveCarTeamOk(jsonObject.optString("content"), autoDrive);
                            }


                        } else {
                            if (view != null) {
                                view.handleErrorInfo(flag, jsonObject.optString("content"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, nameValuePairs);
    }






    /********************************** 上车 **************************************/
    public void getOnCarTeam(String rid, String drivingCar) {
        // Boards car drivingCar in room rid. The second argument is sent as "did".
        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();

        nameValuePairs.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
        nameValuePairs.add(new BasicNameValuePair("logic", "byCar"));
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairs.add(new BasicNameValuePair("rid", rid));
        // did identifies the car within the room, the same key that cancel, get-off, channel key
        // and follow status send.
        nameValuePairs.add(new BasicNameValuePair("did", drivingCar));
        nameValuePairs.add(new BasicNameValuePair("source", "1001"));

        nameValuePairs.add(new BasicNameValuePair("from_module", StatisticValue.getInstance().getRadioFromMoudle()));
        nameValuePairs.add(new BasicNameValuePair("watchid", TextUtils.isEmpty(rid) ? "" : rid));
        nameValuePairs.add(new BasicNameValuePair("from_page", StatisticValue.getInstance().getRadioFromPage()));

        String url = UrlStrs.URL_RADIO_BASE_INDEX;

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");

                if (view != null) {
                    view.hideLoading();
                }

                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {
                            if (view != null) {
                                view.onGetOnCarTeamOk(jsonObject.optString("content"));
                            }
                            // The "up_car" click statistic is recorded only on success, and even
                            // when the view is null, because it sits outside the view check.
                            StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                                    StatisticValue.getInstance().getCurrentPage(),
                                    "up_car",
                                    StatisticValue.getInstance().getRoomPageId());
                        } else if ("105".equals(flag)){
                            //上车需要钱买
                            if (view != null) {
                                // Flag "105" is handled apart from other errors: needRecharge is
                                // called instead of handleErrorInfo, and no statistic is sent.
                                view.needRecharge();
                            }
                        }else {
                            if (view != null) {
                                view.handleErrorInfo(flag, jsonObject.optString("content"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, nameValuePairs);
    }





    /********************************** 停车 **************************************/
    public void parkCarTeam(String rid) {
        // Parks the car team of room rid. The logic value is sent exactly as "perkingCar".
        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();

        nameValuePairs.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
        nameValuePairs.add(new BasicNameValuePair("logic", "perkingCar"));
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairs.add(new BasicNameValuePair("source", "1001"));
        nameValuePairs.add(new BasicNameValuePair("rid", rid));

        String url = UrlStrs.URL_RADIO_BASE_INDEX;

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");

                if (view != null) {
                    view.hideLoading();
                }

                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {
                            if (view != null) {
                                // On success the raw content string is forwarded, empty if absent.
                                view.onParkCarTeamOk(jsonObject.optString("content"));
                            }
                        } else {
                            if (view != null) {
                                view.handleErrorInfo(flag, jsonObject.optString("content"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, nameValuePairs);
    }








    /********************************** 取消车队 **************************************/
    public void cancleCarTeam(String rid, String drivingCar) {
        // Cancels car drivingCar in room rid. Its request and dispatch match getOnCarTeam, without
        // the statistics fields.
        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();

        nameValuePairs.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
        nameValuePairs.add(new BasicNameValuePair("logic", "cancelCar"));
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairs.add(new BasicNameValuePair("rid", rid));
        nameValuePairs.add(new BasicNameValuePair("did", drivingCar));
        nameValuePairs.add(new BasicNameValuePair("source", "1001"));

        String url = UrlStrs.URL_RADIO_BASE_INDEX;

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");

                if (view != null) {
                    view.hideLoading();
                }

                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {
                            if (view != null) {
                                // As elsewhere, a non-"001" flag goes to handleErrorInfo with the
                                // content text.
                                view.onCancleCarTeamOk(jsonObject.optString("content"));
                            }
                        } else {
                            if (view != null) {
                                view.handleErrorInfo(flag, jsonObject.optString("content"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, nameValuePairs);
    }







    /********************************** 下车 **************************************/
    public void getOffCarTeam(String rid, final String carId) {
        // Drops the call while an earlier get-off request has not yet been answered.
        if (offCarAllowed == false) {
            return;
        }
        // The flag is cleared before the request is built, so a repeat call during sending is also
        // ignored.
        offCarAllowed = false;

        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();

        nameValuePairs.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
        nameValuePairs.add(new BasicNameValuePair("logic", "getOffCar"));
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairs.add(new BasicNameValuePair("rid", rid));
        nameValuePairs.add(new BasicNameValuePair("did", carId));
        nameValuePairs.add(new BasicNameValuePair("source", "1001"));

        String url = UrlStrs.URL_RADIO_BASE_INDEX;

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The flag is re-enabled first thing when any reply arrives, including "fail" and
                // unparsable bodies, so later taps work again. It is reset only when a message
                // reaches this handler.
                offCarAllowed = true;
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");

                if (view != null) {
                    view.hideLoading();
                }

                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {
                            if (view != null) {
                                // carId is captured from the call and echoed back, so the view
                                // knows which car was left.
                                view.onGetOffCarTeamOk(jsonObject.optString("content"), carId);
                            }

                            // The "down_car" statistic is sent only on success, whether or not a
                            // view is attached.
                            StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                                    StatisticValue.getInstance().getCurrentPage(),
                                    "down_car",
                                    StatisticValue.getInstance().getRoomPageId());
                        } else {
                            if (view != null) {
                                view.handleErrorInfo(flag, jsonObject.optString("content"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, nameValuePairs);
    }










    /********************************** 获取频道key **************************************/
    public void getChannelKey(String did, final boolean refresh, final String extra) {

        // refresh and extra are not sent. They are captured and passed back with the key, so the
        // caller can match the key to its purpose.
        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();

        nameValuePairs.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
        nameValuePairs.add(new BasicNameValuePair("logic", "getChannelKey"));
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairs.add(new BasicNameValuePair("did", did));
        nameValuePairs.add(new BasicNameValuePair("source", "1001"));

        String url = UrlStrs.URL_RADIO_BASE_INDEX;

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");

                if (view != null) {
                    view.hideLoading();
                }

                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {
                            if (view != null) {
                                // Reads content.channelKey. A missing object or field throws into
                                // the catch, and then the view gets nothing beyond hideLoading.
                                JSONObject content = jsonObject.getJSONObject("content");
                                String channelKey = content.getString("channelKey");
                                // refresh and extra are returned exactly as the caller passed
                                // them.
                                view.onGetChannelKey(channelKey, refresh, extra);
                            }


                        } else {
                            if (view != null) {
                                view.handleErrorInfo(flag, jsonObject.optString("content"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, nameValuePairs);
    }






    /********************************** 离开房间 **************************************/
    public void onLeaveRoom(String rid,
                            String recommend_id, long enterRoom) {
        // The global room id is cleared right away, before the request is sent and whatever its
        // outcome.
        GlobalVariableManager.getInstance().setRoomId("");

        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();

        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // Null or empty ids are sent as empty strings, never as null values.
        nameValuePairs.add(new BasicNameValuePair("rid", TextUtils.isEmpty(rid) ? "" : rid));
        nameValuePairs.add(new BasicNameValuePair("recommend_id", TextUtils.isEmpty(recommend_id) ? "" : recommend_id));

        // enter_tm is enterRoom divided by 1000 with integer truncation. For example, 1500 becomes
        // "1" and 999 becomes "0".
        nameValuePairs.add(new BasicNameValuePair("enter_tm", TextUtils.isEmpty(String.valueOf(enterRoom / 1000)) ? "0" : String.valueOf(enterRoom / 1000)));

        // Room-leave script, picked through the query string like createCarTeam.
        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=room-leave.php";

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            // The reply is ignored. This call never calls hideLoading and never notifies the view.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        }, url, nameValuePairs);
    }

    public String getExitTime() {
        // Reads the stored "room_exit_time" preference and falls back to the given default when it
        // is absent. The cast assumes the stored value is a String.
        return (String) SharedPreferencesUtils.get("room_exit_time", "19700101");
    }






    /********************************** 获取当前车队的关注状态 **************************************/
    public void getCarTeamAttentionStatus(String did, final boolean follow) {
        // Gets follow status for users in car did. The follow flag is not sent, only handed back
        // to the view with the result.
        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();

        nameValuePairs.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
        nameValuePairs.add(new BasicNameValuePair("logic", "getInCarUserFollows"));
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairs.add(new BasicNameValuePair("did", did));
        nameValuePairs.add(new BasicNameValuePair("source", "1001"));

        String url = UrlStrs.URL_RADIO_BASE_INDEX;

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");

                if (view != null) {
                    view.hideLoading();
                }

                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        // The whole reply, not just "content", is decoded into the bean, before
                        // the flag is checked. The decoded bean is used only when the flag is
                        // "001".
                        CarTeamAttentionStatusBean carTeamAttentionStatusBean = JsonParseUtils.json2Obj(result, CarTeamAttentionStatusBean.class);

                        if ("001".equals(flag)) {
                            // A null bean on success means no callback at all, neither
                            // onGetAttentionStatus nor an error.
                            if (view != null && carTeamAttentionStatusBean != null) {
                                view.onGetAttentionStatus(carTeamAttentionStatusBean, follow);
                            }

                        } else {
                            if (view != null) {
                                view.handleErrorInfo(flag, jsonObject.optString("content"));
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, nameValuePairs);
    }






    /********************************** 获取车队游戏列表 **************************************/
    public void getCarTeamGameList(final String optionType) {
        // Loads the game list from the team-option script. optionType is never sent. It travels
        // only to the callback so the view knows which option asked.
        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();

        nameValuePairs.add(new BasicNameValuePair("padapi", "v2-team-option.php"));
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));

        String url = UrlStrs.URL_RADIO_BASE_INDEX;

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");


                if (view != null) {
                    view.hideLoading();
                }


                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        // As with follow status, the entire reply is decoded into CarTeamGameBean,
                        // and a null result on success skips the callback without reporting an
                        // error.
                        CarTeamGameBean carTeamGameBean = JsonParseUtils.json2Obj(result, CarTeamGameBean.class);
                        if ("001".equals(flag)) {
                            if (view != null && carTeamGameBean != null) {
                                view.onGetCarTeamGameList(carTeamGameBean, optionType);
                            }
                        } else {
                            if (view != null) {
                                view.handleErrorInfo(flag, jsonObject.optString("content"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, nameValuePairs);
    }






    /********************************** IView **************************************/
    public interface IView {
        /**
         * 获取选项卡服务成功
         *
         * @param carTeamOptionBean
         */
        void onGetCarTeamOption(CarTeamOptionBean carTeamOptionBean);

        /**
         * 开启车队成功
         *
         * @param content
         */
        void onStartCarTeamOk(String content);

        /**
         * 创建开启车队成功
         *
         * @param rid
         */
        void onCreateCarTeamOk(String rid, String recommendId);

        /**
         * 获取车队状态信息
         *
         * @param carTeamStatusBean
         */
        void onGetCarTeamStatus(CarTeamStatusBean carTeamStatusBean);


        /**
         * Takes a string count. No method in this class calls it, so some other caller has to
         * provide it.
         */
        void onGetFreeTicketNum(String s);

        /**
         * 开车车队成功
         */
        void onDriveCarTeamOk(String content, boolean isDrive);

        /**
         * 吸车队成功
         *
         * @param content
         */
        void onGetOnCarTeamOk(String content);

        /**
         * 上车需要充值
         */
        void needRecharge();

        /**
         * 停车成功
         *
         * @param content
         */
        void onParkCarTeamOk(String content);

        /**
         * 取消车队成功
         *
         * @param content
         */
        void onCancleCarTeamOk(String content);

        /**
         * 下车成功
         *
         * @param content
         */
        void onGetOffCarTeamOk(String content, String drivingCar);

        /**
         * 获取游戏列表成功
         *
         * @param carTeamGameBean
         */
        void onGetCarTeamGameList(CarTeamGameBean carTeamGameBean, String optionType);

        /**
         * 获取channelKey成功
         *
         * @param channelKey
         */
        void onGetChannelKey(String channelKey, boolean refresh, String extra);

        /**
         * 获取关注状态
         */
        void onGetAttentionStatus(CarTeamAttentionStatusBean carTeamAttentionStatusBean, boolean follow);

        /**
         * 加载数据完毕
         */
        void hideLoading();

        /**
         * 错误处理
         *
         * @param errorCode
         * @param errorInfo
         */
        void handleErrorInfo(String errorCode, String errorInfo);

        /**
         * Receives exceptions only from the Retrofit option request. Exceptions in the
         * Handler-based requests are printed and never reach the view.
         */
        void error(Throwable e);

    }

}
