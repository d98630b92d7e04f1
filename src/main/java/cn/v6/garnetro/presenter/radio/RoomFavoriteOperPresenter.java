/*
 * Adds or removes an id in the user's collection on the server and reports every outcome by
 * broadcasting a FavoriteEvent through the default EventManager, not through a view. Both
 * operations send a "padapi" header naming the server script and a body of the base parameters,
 * the stored encpass and the id as collection_id, using a RadioApi on the radio base URL. Each
 * event carries an oper type of "add" or "del", which is also passed as the notification key, and
 * a status that is true only for flag "001". The message is the server content for a parsed reply,
 * the server msg for a server error, or a fixed text for a system error.
 */
package cn.v6.garnetro.presenter.radio;

import cn.v6.garnetro.interfaces.RoomFavoriteOperInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.FavoriteEvent;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;

/**
 * Holds no fields, so each call is independent. Listeners must be registered with EventManager
 * under "add" or "del" to learn any result.
 */
public class RoomFavoriteOperPresenter implements RoomFavoriteOperInterface.Presenter {

    @Override
    public void addFavorite(String liveId) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("padapi", "collection-addUserCollection.php");

        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("encpass", Provider.readEncpass());
        // The id is sent unchanged; delFavorite uses the same key, so one id both adds and removes
        // an entry.
        baseParamMap.put("collection_id", liveId);
        RadioApi radioApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(RadioApi.class);
        // The observer is typed, so onNext receives HttpContentBean<String> without a cast.
        radioApi.addFavorite(headers, baseParamMap).compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(new BaseObserver<HttpContentBean<String>>() {
            @Override
            public void onNext(HttpContentBean<String> value) {
                handleAddResult(value);
            }

            @Override
            public void onServerError(String code, String msg) {
                FavoriteEvent favoriteEvent = new FavoriteEvent();
                favoriteEvent.setOperType("add");
                favoriteEvent.setOperStatus(false);
                favoriteEvent.setMsg(msg);
                // The key passed with the event always equals its oper type, so listeners can
                // filter on either.
                EventManager.getDefault().nodifyObservers(favoriteEvent, "add");
            }

            @Override
            public void onSystemError(Throwable e) {
                FavoriteEvent favoriteEvent = new FavoriteEvent();
                favoriteEvent.setOperType("add");
                favoriteEvent.setOperStatus(false);
                // No server text exists for a transport or parse failure, so a fixed message is
                // used instead.
                favoriteEvent.setMsg("收藏失败");
                EventManager.getDefault().nodifyObservers(favoriteEvent, "add");
            }

            // Both branches build the same event and differ only in status. The server content
            // becomes the message whether or not the flag is "001", so listeners show the server's
            // wording for success and refusal alike.
            public void handleAddResult(HttpContentBean<String> bean) {
                String content = bean.getContent();
                boolean addResult = "001".equals(bean.getFlag());
                FavoriteEvent favoriteEvent = new FavoriteEvent();
                if (addResult) {
                    favoriteEvent.setOperType("add");
                    favoriteEvent.setOperStatus(true);
                    favoriteEvent.setMsg(content);
                    EventManager.getDefault().nodifyObservers(favoriteEvent, "add");
                } else {
                    favoriteEvent.setOperType("add");
                    favoriteEvent.setOperStatus(false);
                    favoriteEvent.setMsg(content);
                    EventManager.getDefault().nodifyObservers(favoriteEvent, "add");
                }
            }
        });
    }

    @Override
    public void delFavorite(String liveId) {
        HashMap<String, String> headers = new HashMap<>();
        // Mirrors addFavorite step for step; only the script name and the "del" type and key
        // differ.
        headers.put("padapi", "collection-delUserCollection.php");

        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("encpass", Provider.readEncpass());
        baseParamMap.put("collection_id", liveId);
        RadioApi radioApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(RadioApi.class);
        radioApi.delFavorite(headers, baseParamMap).compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(new BaseObserver<HttpContentBean<String>>() {
            @Override
            public void onNext(HttpContentBean<String> value) {
                handleDelResult(value);
            }


            @Override
            public void onServerError(String code, String msg) {
                FavoriteEvent favoriteEvent = new FavoriteEvent();
                favoriteEvent.setOperType("del");
                favoriteEvent.setOperStatus(false);
                favoriteEvent.setMsg(msg);
                // Sent under "del", so listeners for "add" never see removal failures.
                EventManager.getDefault().nodifyObservers(favoriteEvent, "del");
            }

            @Override
            public void onSystemError(Throwable e) {
                FavoriteEvent favoriteEvent = new FavoriteEvent();
                favoriteEvent.setOperType("del");
                favoriteEvent.setOperStatus(false);
                // Fixed text for transport or parse failures of a removal.
                favoriteEvent.setMsg("取消收藏失败");
                EventManager.getDefault().nodifyObservers(favoriteEvent, "del");
            }

            public void handleDelResult(HttpContentBean<String> bean) {
                String content = bean.getContent();
                // Despite its name, this holds whether the removal succeeded, decided by the same
                // "001" flag.
                boolean addResult = "001".equals(bean.getFlag());
                FavoriteEvent favoriteEvent = new FavoriteEvent();
                if (addResult) {
                    favoriteEvent.setOperType("del");
                    favoriteEvent.setOperStatus(true);
                    favoriteEvent.setMsg(content);
                    EventManager.getDefault().nodifyObservers(favoriteEvent, "del");
                } else {
                    favoriteEvent.setOperType("del");
                    favoriteEvent.setOperStatus(false);
                    favoriteEvent.setMsg(content);
                    EventManager.getDefault().nodifyObservers(favoriteEvent, "del");
                }
            }
        });
    }
}
