package cn.v6.garnetro.request;

import java.util.List;

import org.json.JSONObject;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UrlUtils;

/**
 * The voice room's hat (sound fans) list request; its results go to the SoundFansCallBack.
 * The hat list itself reaches the room through the chat socket (GiftRankUpdateTask); the room
 * only shows the errors of this request.
 */
public class VoiceRoomSoundFansRequest {

    /** No code of this version names this gateway; the name follows the dt/index.php ones. */
    static final String PADAPI = "voice-getHatList.php";

    private final SoundFansCallBack callBack;

    public VoiceRoomSoundFansRequest(SoundFansCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Asks for the hat list of room rid. Flag "001" passes the content (a JSON value, or the
     * raw string) to onSuccess; any other flag passes flag and content to onError.
     */
    public void getHatList(String rid) {
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        list.add(new BasicNameValuePair("padapi", PADAPI));
        list.add(new BasicNameValuePair("rid", rid));
        list.add(new BasicNameValuePair("logiuid", Provider.readId()));
        list.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE + "/dt/index.php", list);
        RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                if (callBack == null) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    String flag = obj.optString("flag");
                    if ("001".equals(flag)) {
                        callBack.onSuccess(obj.opt("content"));
                    } else {
                        callBack.onError(flag, obj.optString("content"));
                    }
                } catch (Exception e) {
                    callBack.onError("1007", "数据解析错误");
                }
            }

            @Override
            public void error(Throwable e) {
                if (callBack != null) {
                    callBack.onError("1006", "网络连接失败");
                }
            }
        }, url, null);
    }

    public interface SoundFansCallBack {
        void onSuccess(Object data);

        void onError(String code, String msg);
    }
}
