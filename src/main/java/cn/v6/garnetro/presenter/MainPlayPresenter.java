/*
 * Fetches one page of anchor skill entries for a given sid and reports it to a Viewable. getData
 * checks connectivity and stores sid. getDataFromNet then sends the request through
 * NetworkServiceSingleton with a Handler on the main looper, so parsing and every view callback
 * run on the main thread. A successful page also sends a page statistic carrying the response's
 * recid.
 */
package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.v6.garnetro.bean.VoiceListBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.NetWorkUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MainPlayPresenter{

    Viewable view ;
    /**
     * Set by getData and read by getDataFromNet, so calling getDataFromNet directly reuses the
     * last sid, or null if getData was never called.
     */
    private  String sid;

    public MainPlayPresenter(Viewable view) {
        this.view = view;
    }

    public void getData(int page, String sid){
        Log.e("我的消息", "getData: ----------- "+sid);
        this.sid = sid;
        // Without a connection no request is sent, and onFailed gets 1017.
        if(NetWorkUtil.isNetworkConnected()){
            getDataFromNet(String.valueOf(page));
        }else{
            view.onFailed(1017);
        }
    }

    public void getDataFromNet(final String page) {
        List<BasicNameValuePair> netList = HttpParamUtils.getBaseParamList();
        netList.add(new BasicNameValuePair("padapi", "skill-anchorSkillList.php"));
        netList.add(new BasicNameValuePair("p", page));
        netList.add(new BasicNameValuePair("sid", sid));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                String result = data.getString("result");
                // A "fail" result goes to onGetVoiceSkillDataError.
                if ("fail".equals(result)) {
                	//请求失败
                    if (view != null) {
                        view.onGetVoiceSkillDataError();
                    }
                } else {
                    try {
                        // Flag 001 means success, while any other flag or malformed JSON calls
                        // onGetVoiceSkillDataError. If json2Obj returns null on success, neither
                        // callback is called.
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {

                            VoiceListBean voiceListBean = JsonParseUtils.json2Obj(result, VoiceListBean.class);
                            //发送统计
                            if (voiceListBean != null) {
                                // The statistic carries the page number as text and the recid from
                                // the response content.
                                StatisticManager.getInstance().pageStatistic(StatisticValue.getInstance().getFromPageModule(),StatisticValue.getInstance().getRadioHomePage(),"",
                                		StatisticValue.getInstance().getRadioHomeMoudle(),String.valueOf(page),"",StatisticValue.HOME_FROM_RECID,voiceListBean.getContent().getRecid());
                            }
                            if (voiceListBean != null  && view != null) {
                                view.onGetVoiceSkillListData(voiceListBean);
                            }
                        } else if (view != null) {
                            view.onGetVoiceSkillDataError();//通知界面出现了错误
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (view != null) {
                            view.onGetVoiceSkillDataError();//通知界面出现了错误
                        }
                    }
                }
            }

        }, UrlStrs.URL_RADIO_BASE_INDEX, netList);
    }


    /**
     * Callbacks run on the main thread: success with the parsed page, an error after a failed
     * request or bad response, or onFailed with a code when offline.
     */
    public interface Viewable{
    	//返回数据查询成功
        void onGetVoiceSkillListData(VoiceListBean voiceListBean);
        //数据搜索拉取失败
        void onGetVoiceSkillDataError();
        //网络请求错误
        void onFailed(int error);
    }


}
