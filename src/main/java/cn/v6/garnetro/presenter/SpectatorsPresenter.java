/*
 * Keeps one shared audience snapshot for the room and passes its counts to every registered view.
 * getWrapUserInfo fetches the list and hands a good reply to updateSpectator, the same entry point
 * the room uses to push a list in. Failures reach the views as updateError codes instead. While a
 * fetch runs, the loading flag is true, and callers read it through getAllRoomList. onDestroy
 * empties the state and drops the shared instance.
 */
package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.WrapUserInfo;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.view.interfaces.UpdateSpectatorsNumable;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Room-wide holder of the audience list (WrapUserInfo: count, guard list, users). The list is
 * loaded when the chat socket announces a new list time, or pushed in by the room; every
 * registered view gets the audience and guard counts.
 */
public class SpectatorsPresenter {

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a half-built
     * object.
     */
    private static volatile SpectatorsPresenter instance;

    /**
     * Copy-on-write so the notify loops can run while a view registers or unregisters; each loop
     * walks the snapshot taken when it began.
     */
    private final List<UpdateSpectatorsNumable> views = new CopyOnWriteArrayList<>();
    private WrapUserInfo wrapUserInfo;
    /**
     * Set before each request and cleared first thing in its reply handler, whatever the outcome.
     */
    private boolean loading;

    private SpectatorsPresenter() {
    }

    public static SpectatorsPresenter getInstance() {
        if (instance == null) {
            synchronized (SpectatorsPresenter.class) {
                if (instance == null) {
                    instance = new SpectatorsPresenter();
                }
            }
        }
        return instance;
    }

    public void register(UpdateSpectatorsNumable view) {
        // Skips a view that is already listed, so a view registered twice is still notified once
        // per update.
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    public void unregister(UpdateSpectatorsNumable view) {
        views.remove(view);
    }

    /**
     * @return true while a list request is running (a new request is not needed then)
     */
    public boolean getAllRoomList() {
        return loading;
    }

    /**
     * Loads the audience list of the room as of list time tm.
     *
     * @param all the whole list instead of the first page
     */
    public void getWrapUserInfo(String rid, String tm, boolean all) {
        loading = true;
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("rid", rid));
        params.add(new BasicNameValuePair("tm", tm));
        params.add(new BasicNameValuePair("all", all ? "1" : "0"));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // The handler is bound to the main looper, so the reply and every view callback run on the
        // UI thread.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                loading = false;
                String result = msg.getData().getString("result");
                if ("fail".equals(result)) {
                    // Code 1006 means the network layer reported that the request itself failed.
                    notifyError(1006);
                    return;
                }
                try {
                    JSONObject root = new JSONObject(result);
                    // Only flag "001" counts as success; any other flag, and any JSON or parse
                    // exception below, is reported as 1007.
                    if ("001".equals(root.getString("flag"))) {
                        updateSpectator(JsonParseUtils.json2Obj(root.getJSONObject("content").toString(), WrapUserInfo.class));
                    } else {
                        notifyError(1007);
                    }
                } catch (Exception e) {
                    notifyError(1007);
                }
            }
        }, UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "coop-mobile-getRoomUserList.php"), params);
    }

    public void updateSpectator(WrapUserInfo info) {
        // A null snapshot is ignored, keeping the previous one and notifying nobody.
        if (info == null) {
            return;
        }
        wrapUserInfo = info;
        // The guard count is the safe list's size as text, or "0" when the list is null; for
        // example, three entries give "3".
        String guards = info.getSafeList() == null ? "0" : String.valueOf(info.getSafeList().size());
        for (UpdateSpectatorsNumable view : views) {
            view.updataSpectatorSize(info.getNum());
            view.updataGuardSize(guards);
        }
    }

    private void notifyError(int code) {
        for (UpdateSpectatorsNumable view : views) {
            view.updateError(code);
        }
    }

    public WrapUserInfo getmWrapUserInfo() {
        return wrapUserInfo;
    }

    public void onDestroy() {
        views.clear();
        wrapUserInfo = null;
        loading = false;
        // With the instance dropped, the next getInstance builds a new presenter with no views or
        // snapshot.
        instance = null;
    }
}
