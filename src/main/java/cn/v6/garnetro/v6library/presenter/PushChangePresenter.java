/*
 * Reports this device's push registration to the server through PushChangeEngine. pushChange
 * builds a one-element JSON array holding the device UUID as regId, an empty regIdOld and a
 * channel picked by device maker, then sends the array's string with the caller's usage value.
 */
package cn.v6.garnetro.v6library.presenter;

import cn.v6.garnetro.v6library.engine.PushChangeEngine;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushChangePresenter {
    private PushChangeEngine pushChangeEngine;

    public PushChangePresenter() {
        pushChangeEngine = new PushChangeEngine();
    }

    public void pushChange(final String usage) {

        JSONArray pushDetails = new JSONArray();


        JSONObject details = new JSONObject();
        try {
            details.put("regId", AppInfoUtils.getUUID());
            details.put("regIdOld", "");
            // 按设备厂商选择推送通道
            if (AppInfoUtils.isXiaomi() || AppInfoUtils.isRedmi()) {
                details.put("channel", "XIAOMI");
            } else if (AppInfoUtils.isHuawei()) {
                details.put("channel", "HUAWEI");
            } else if (AppInfoUtils.isOppo()) {
                details.put("channel", "OPPO");
            } else if (AppInfoUtils.isVivo()) {
                details.put("channel", "VIVO");
            } else {
                details.put("channel", "JPUSH");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pushDetails.put(details);
        pushChangeEngine.pushChange(pushDetails.toString(), usage);
    }
}
