package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.view.interfaces.IImproveUserInfoInterface;

import java.util.List;

/**
 * 更新用户标签
 */
public class UpdateUserLabelPresenter implements IImproveUserInfoInterface.IUpdateUserLabelPresenter {

    private String updateUserLabelPath = "user-updateUserLabel.php";
    private String updateUserLoveLabelPath = "user-updateUserLoveLabel.php";
    private String updateAllLabelPath = "user-updateAllLabel.php";
    IImproveUserInfoInterface.IUpdateUserLabelView view;

    public UpdateUserLabelPresenter(IImproveUserInfoInterface.IUpdateUserLabelView view) {
        this.view = view;
    }

    /**
     * The act value is sent unchanged as the "act" parameter; the label and game fields come from
     * the view at call time.
     */
    @Override
    public void updateUserLabel(String act) {
        List params = HttpParamUtils.getBaseParamList();
        // All fields go to the all-label endpoint in one request, so impressions, love labels and
        // game data are saved together.
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, updateAllLabelPath);
        params.add(new BasicNameValuePair("act", act));
        // A null or empty value from the view is sent as "", so every key is always present in the
        // request.
        params.add(new BasicNameValuePair("impression_ids", TextUtils.isEmpty(view.getUserLabs()) ? "" : view.getUserLabs()));
        params.add(new BasicNameValuePair("love_ids", TextUtils.isEmpty(view.getUserLoveLabels()) ? "" : view.getUserLoveLabels()));
        params.add(new BasicNameValuePair("game_id", TextUtils.isEmpty(view.getGameId()) ? "" : view.getGameId()));
        params.add(new BasicNameValuePair("game_alias", TextUtils.isEmpty(view.getGameAlias()) ? "" : view.getGameAlias()));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // The Handler is built on the calling thread, so the result is delivered to that thread's
        // looper.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new UpdateUserLabelPresenter$1(this), url, params);
    }
}
