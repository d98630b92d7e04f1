package cn.v6.garnetro.presenter;

import android.os.Looper;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.view.interfaces.InitiationChannelInterface;

import java.util.List;

/**
 * Loads paged data from the join-channel endpoint for one room. Results are handled by
 * InitiationChannelPresenter$1.
 */
public class InitiationChannelPresenter implements InitiationChannelInterface.IInitiationChannelPresenter {

    /**
     * 加入频道
     */
    private String joinChannelPath = "channel-joinChannel.php";
    InitiationChannelInterface.InitiationChannelView view;

    public InitiationChannelPresenter(InitiationChannelInterface.InitiationChannelView view) {
        this.view = view;
    }

    /**
     * 加载入会频道数据
     */
    @Override
    public void loadData(int page, String roomId) {
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, joinChannelPath);
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        NameValuePair uid = new BasicNameValuePair("encpass",
                Provider.readEncpass());
        // roomId is sent as "tuid", and the page number is sent as the string "p", e.g. page 2
        // becomes "2".
        NameValuePair tuid = new BasicNameValuePair("tuid", roomId);
        NameValuePair p = new BasicNameValuePair("p", String.valueOf(page));
        params.add(uid);
        params.add(tuid);
        params.add(p);
        // The handler is bound to the main looper, so view callbacks run on the UI thread whatever
        // thread calls loadData.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new InitiationChannelPresenter$1(this, Looper.getMainLooper()), url, params);
    }
}
