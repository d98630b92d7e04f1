package cn.v6.garnetro.presenter;

import android.os.Looper;

import cn.v6.garnetro.interfaces.OpenGameInterface;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.List;

/**
 * @Description 一起开黑
 */
public class OpenGamePresenter implements OpenGameInterface.IOpenGamePresenter {
    // 首页一起开黑车队信息列表
    private String gangupListApi = "v2-party-gangupList.php";

    OpenGameInterface.IOpenGameView view;

    public OpenGamePresenter(OpenGameInterface.IOpenGameView view) {
        this.view = view;
    }

    @Override
    public void loadData(int page) {
        String host = UrlStrs.URL_RADIO_BASE_INDEX;
        // The list URL comes from UrlUtils.getPadapiUrl. createCarTeam joins "?padapi=" by hand
        // instead.
        String url = UrlUtils.getPadapiUrl(host, gangupListApi);
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        list.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // page is sent as a decimal string. For example, 3 becomes "3".
        list.add(new BasicNameValuePair("page", String.valueOf(page)));

        NetworkServiceSingleton.createInstance()
                .sendAsyncRequest(new OpenGamePresenter$1(this, Looper.getMainLooper()), url, list);
    }

    /**
     * 创建车队
     *
     * @param title 房间标题
     * @param topic 房间的话题
     * @param game  游戏
     * @param intro 介绍
     * @param act   房间的类型
     * @param area  地区
     */
    @Override
    public void createCarTeam(String title, String topic, String game, String intro, String act, String area) {

        // All six fields are added even when null or empty. OrderOperationPresenter, by contrast,
        // skips its empty optional fields.
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        list.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        list.add(new BasicNameValuePair("title", title));
        list.add(new BasicNameValuePair("topic", topic));
        list.add(new BasicNameValuePair("game", game));
        list.add(new BasicNameValuePair("intro", intro));
        list.add(new BasicNameValuePair("act", act));
        list.add(new BasicNameValuePair("area", area));
        // source is a fixed "1001" for every team created here.
        list.add(new BasicNameValuePair("source", "1001"));

        String host = UrlStrs.URL_RADIO_BASE_INDEX;
        String padapi = "v2-party-addParty.php";
        String url = host + "?padapi=" + padapi;

        // Success gives the view the new room's rid and uid. Failure replies are shown as a toast.
        NetworkServiceSingleton.createInstance()
                .sendAsyncRequest(new OpenGamePresenter$2(this, Looper.getMainLooper()), url, list);
    }

}
