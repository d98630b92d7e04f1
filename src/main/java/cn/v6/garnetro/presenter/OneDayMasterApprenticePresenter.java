package cn.v6.garnetro.presenter;

import android.os.Looper;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.view.interfaces.OneDayMasterApprenticeInterface;

import java.util.List;

/**
 * Presenter for the one-day match request. The reply is handled by a handler on the main looper,
 * which reports to the view.
 */
public class OneDayMasterApprenticePresenter implements OneDayMasterApprenticeInterface.IOneDayMasterApprenticePresenter {
    OneDayMasterApprenticeInterface.IOneDayMasterApprenticeView view;

    public OneDayMasterApprenticePresenter(OneDayMasterApprenticeInterface.IOneDayMasterApprenticeView view) {
        this.view = view;
    }

    @Override
    public void loadOneDayMeetData() {
        String host = UrlStrs.URL_RADIO_BASE_INDEX;

        String padapi = "teacher-match-autoMatch.php";
        // The endpoint goes in the padapi query parameter on the base index URL, not in the
        // parameter list.
        String url = host + "?padapi=" + padapi;
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        // encpass is added after the shared base parameters.
        list.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        NetworkServiceSingleton.createInstance()
                .sendAsyncRequest(new OneDayMasterApprenticePresenter$1(this, Looper.getMainLooper()), url, list);
    }
}
