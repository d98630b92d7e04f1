/*
 * Fetches the voice card list and random lyrics, delivering each on the main thread to the
 * observer stored by its setter. Set the matching callback before calling a get method, since each
 * call subscribes whatever the field holds at that moment. Replacing a callback later affects only
 * later calls.
 */
package cn.v6.garnetro.request;

import java.util.HashMap;

import cn.v6.garnetro.bean.VoiceCardListBean;
import cn.v6.garnetro.bean.VoiceLyricsBean;
import cn.v6.garnetro.request.api.VoiceCardListApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

/**
 * Voice cards: the card list to swipe (pair-cardList.php) and a random lyric to read or sing
 * (pair-randLyrics.php, type "1" sing / "2" read). Results go to the callbacks set before.
 */
public class VoiceCardListRequest {

    /**
     * Null until setGetVoiceListCallback runs.
     */
    private ObserverCancelableImpl<VoiceCardListBean> voiceListCallback;
    private ObserverCancelableImpl<VoiceLyricsBean> randomLyricsCallback;

    public void setGetVoiceListCallback(ObserverCancelableImpl<VoiceCardListBean> callback) {
        this.voiceListCallback = callback;
    }

    public void setGetRandomLyricsCallback(ObserverCancelableImpl<VoiceLyricsBean> callback) {
        this.randomLyricsCallback = callback;
    }

    /**
     * Unlike the other requests here, the base address is URL_RADIO_BASE with no "/dt/" suffix; a
     * fresh retrofit is built on each call.
     */
    private static VoiceCardListApi api() {
        return RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(VoiceCardListApi.class);
    }

    /**
     * padapi travels in its own map, apart from the credential fields built by fields().
     */
    private static HashMap<String, String> query(String padapi) {
        HashMap<String, String> query = new HashMap<>();
        query.put("padapi", padapi);
        return query;
    }

    private static HashMap<String, String> fields() {
        HashMap<String, String> fields = HttpParamUtils.getBaseParamMap();
        fields.put("encpass", Provider.readEncpass());
        fields.put("logiuid", Provider.readId());
        return fields;
    }

    public void getVoiceCardList() {
        api().getVoiceList(query("pair-cardList.php"), fields())
                .compose(RxSchedulersUtil.<HttpContentBean<VoiceCardListBean>>rxSchedulerToMain())
                .subscribe(voiceListCallback);
    }

    public void getRandomLyrics(String type) {
        HashMap<String, String> fields = fields();
        // type is added as given, so the caller picks which kind of lyric comes back.
        fields.put("type", type);
        api().getRandomLyrics(query("pair-randLyrics.php"), fields)
                .compose(RxSchedulersUtil.<HttpContentBean<VoiceLyricsBean>>rxSchedulerToMain())
                .subscribe(randomLyricsCallback);
    }
}
