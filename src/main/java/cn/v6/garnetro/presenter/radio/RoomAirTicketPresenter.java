/*
 * Fetches the list of rooms for the current room and sends a ticket from the current room to a
 * target room, reporting results to one view. Both calls build a header map whose "padapi" entry
 * names the server script, plus a parameter map made of the base parameters and the stored
 * encpass, then create a RadioApi on the radio base URL and subscribe through the scheduler
 * transform. A flag of "001" counts as success. sendAirTicket saves both room ids in fields. When
 * the server answers "414", showEnterPwdDialog reads those fields to ask for the target room's
 * password and to resend the same request once it succeeds.
 */
package cn.v6.garnetro.presenter.radio;

import android.content.Context;
import android.text.TextUtils;

import cn.v6.garnetro.bean.radio.RoomAirTicketBean;
import cn.v6.garnetro.interfaces.RoomAirTicketInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.widgets.ChannelRoomPassWordHelp;

import java.util.HashMap;

public class RoomAirTicketPresenter implements RoomAirTicketInterface.IPresenter {

    /**
     * May be null; every callback below checks it before use, so results that arrive after it is
     * cleared are simply dropped.
     */
    RoomAirTicketInterface.IView view;
    /**
     * Written only by sendAirTicket and read by showEnterPwdDialog and its password callback, so a
     * second send overwrites the room the dialog will use.
     */
    String targetRoomId;
    private String currentRoomId;
    private Context context;

    public RoomAirTicketPresenter(RoomAirTicketInterface.IView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadRadioList(String currentRoomId) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("padapi", "party-carList.php");

        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("encpass", Provider.readEncpass());
        // The room id goes in exactly as passed, with no empty-string substitution as in
        // sendAirTicket.
        baseParamMap.put("rid", currentRoomId);
        RadioApi radioApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(RadioApi.class);
        radioApi.getAirTicketData(headers, baseParamMap).compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                // The observer is raw, so onNext receives Object and must cast; a body of another
                // type would throw ClassCastException here.
                HttpContentBean<RoomAirTicketBean> httpContentBean = (HttpContentBean<RoomAirTicketBean>) o;
                handleAirTicketList(httpContentBean);
            }

            @Override
            public void onServerError(String code, String msg) {
                if (view != null) {
                    view.handleErrorInfo(code, msg);
                }
            }

            @Override
            public void onSystemError(Throwable e) {
                if (view != null) {
                    view.error(e);
                }
            }

            // On "001" only the bean's list reaches the view. Any other flag is passed with
            // content.toString() as the message, so the view receives the flag rather than a fixed
            // code.
            public void handleAirTicketList(HttpContentBean<RoomAirTicketBean> bean) {
                RoomAirTicketBean content = bean.getContent();
                if ("001".equals(bean.getFlag())) {
                    if (view != null) {
                        view.getRoomAirTicketSendData(content.getList());
                    }
                } else {
                    if (view != null) {
                        view.handleErrorInfo(bean.getFlag(), content.toString());
                    }
                }
            }
        });
    }

    @Override
    public void sendAirTicket(String targetRoomId, String currentRoomId) {
        // Stored before the request so that a "414" answer can repeat the call with the same pair
        // without the caller supplying them again.
        this.targetRoomId = targetRoomId;
        this.currentRoomId = currentRoomId;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("padapi", "channel-sendTicket.php");

        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("encpass", Provider.readEncpass());
        // Null or empty ids are both sent as "", so the server always receives the crid and tcrid
        // keys.
        baseParamMap.put("crid", TextUtils.isEmpty(currentRoomId) ? "" : currentRoomId);
        baseParamMap.put("tcrid", TextUtils.isEmpty(targetRoomId) ? "" : targetRoomId);

        RadioApi radioApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(RadioApi.class);
        radioApi.sendAirTicket(headers, baseParamMap).compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                HttpContentBean<String> httpContentBean = (HttpContentBean<String>) o;
                handleSendResult(httpContentBean);
            }

            @Override
            public void onServerError(String code, String msg) {
                if (view != null) {
                    view.handleErrorInfo(code, msg);
                }
            }

            @Override
            public void onSystemError(Throwable e) {
                if (view != null) {
                    view.error(e);
                }
            }

            public void handleSendResult(HttpContentBean<String> bean) {
                // A successful send produces no view callback at all; only failures reach the
                // view.
                if (!"001".equals(bean.getFlag())) {
                    // 414: the target room needs a password
                    if ("414".equals(bean.getFlag())) {
                        showEnterPwdDialog();
                    } else {
                        if (view != null) {
                            view.handleErrorInfo(bean.getFlag(), bean.getContent());
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the context given to the constructor and the saved targetRoomId. Each "414" answer
     * opens a new dialog, and each successful password entry starts another full send, with no
     * limit on repeats.
     */
    final void showEnterPwdDialog() {
        ChannelRoomPassWordHelp channelRoomPassWordHelp = new ChannelRoomPassWordHelp(new ChannelRoomPassWordHelp.CallBack() {
            @Override
            public void onSuccess() {
                // The resend passes the saved current room, so crid and the
                // currentRoomId field keep their value.
                sendAirTicket(targetRoomId, currentRoomId);
            }
        });
        channelRoomPassWordHelp.showEnterPWDialog(context, targetRoomId);
    }
}
