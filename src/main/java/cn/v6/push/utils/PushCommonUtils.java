/*
 * Keeps push registration records as a JSON list under the preference key "key_pushinfo", and
 * turns notification payloads into screen navigation. getSavePushInfo reads that list,
 * savePushInfoKeep merges a newly reported channel and regId into it and returns the previous
 * regId, savePushInfo overwrites it, and infoToChangeInfo maps the stored records to change
 * records. hallToPushDetial takes a "pushJson" string from the intent's "data" bundle while the
 * static isFirst flag is true and hands it to the String gotoActivity. That method handles room
 * and web types itself and passes types 3 to 7 to the PushBean overload. goToSplash relaunches the
 * splash screen with a bundle under "data", the key hallToPushDetial reads.
 */
package cn.v6.push.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.v6.push.bean.PushBean;
import cn.v6.push.bean.PushChangeInfo;
import cn.v6.push.bean.PushInfo;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.activity.WebviewActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * ————————————————————————————————
 *
 * @Description: push 通知处理相关
 */
public class PushCommonUtils {
    /**
     * 从本地sp获取服务器注册过的push信息
     *
     * @return
     */
    public static List<PushInfo> getSavePushInfo() {
        // A missing or empty value returns null. A value that fails to parse also returns null, so
        // callers cannot tell "nothing stored" from "unreadable".
        String info = PreferenceUtil.getString(ContextHolder.getContext(), "key_pushinfo");
        if (!TextUtils.isEmpty(info)) {
            LogUtils.e("推送Push", info);
            try {
                return JsonParseUtils.json2List(info, new TypeToken<List<PushInfo>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据当前信息存储本地sp，并获取上次的regid
     *
     * @param changeInfo
     * @return
     */
    public static PushChangeInfo savePushInfoKeep(PushChangeInfo changeInfo) {
        // The stored list is only rewritten on the paths that return changeInfo. Any exception
        // while parsing or merging is printed, nothing is written, and null is returned at the
        // end.
        String info = PreferenceUtil.getString(ContextHolder.getContext(), "key_pushinfo");
        if (!TextUtils.isEmpty(info)) {
            LogUtils.e("推送Push", info + "1--------");
            try {
                //获取pushinfo bean
                List<PushInfo> list = JsonParseUtils.json2List(info, new TypeToken<List<PushInfo>>() {}.getType());
                //获取当前请求的up类型，获取缓存regid
                PushInfo infoNew = new PushInfo();
                // The probe record carries the channel and the new regId. contains and indexOf
                // match entries through PushInfo's equals, so that method decides which fields
                // make two records the same.
                infoNew.channel = changeInfo.channel;
                infoNew.regIdOld = changeInfo.regId;
                LogUtils.e("推送Push", JsonParseUtils.obj2Json(infoNew) + "1--1--------");
                //当前infobeanList已存在
                if (list.contains(infoNew)) {
                    LogUtils.e("推送Push", info + "11--------");

                    //最新regid保存到当前
                    int i = list.indexOf(infoNew);
                    // Swaps the ids. Example: stored {channel c, regIdOld "A"} and incoming regId
                    // "B" give changeInfo.regIdOld = "A", and the stored entry becomes "B". The
                    // stored regIdOld therefore holds the latest reported regId. When no entry
                    // matches, the probe is appended and changeInfo.regIdOld stays as passed in.
                    changeInfo.regIdOld = list.get(i).regIdOld;
                    list.get(i).regIdOld = changeInfo.regId;
                } else {
                    //直接添加newRegid bean到当前列表
                    list.add(infoNew);
                }
                info = JsonParseUtils.obj2Json(list);

                LogUtils.e("推送Push", info + "2-------------");
                PreferenceUtil.putString(ContextHolder.getContext(), "key_pushinfo", info);
                // Returns the same changeInfo object it was given, now updated in place.
                return changeInfo;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //首次安装
            List<PushInfo> list = new ArrayList<>();
            // With nothing stored, a one-element list holding the channel and the new regId is
            // saved, and changeInfo.regIdOld is left unchanged.
            PushInfo infoNew = new PushInfo();
            infoNew.regIdOld = changeInfo.regId;

            infoNew.channel = changeInfo.channel;
            list.add(infoNew);
            info = JsonParseUtils.obj2Json(list);
            LogUtils.e("推送Push", info + "3--------");
            PreferenceUtil.putString(ContextHolder.getContext(), "key_pushinfo", info);
            return changeInfo;
        }
        return null;
    }

    /**
     * 存储服务器推送配置到本地sp
     *
     * @param infos
     */
    public static void savePushInfo(List<PushInfo> infos) {
        // A null or empty list returns without writing, so it never clears records already stored.
        if (infos == null || infos.size() == 0) {
            return;
        }
        String json = JsonParseUtils.obj2Json(infos);
        PreferenceUtil.putString(ContextHolder.getContext(), "key_pushinfo", json);
    }

    /**
     * 将PushInfo bean 转换为 PushChangeInfobean
     *
     * @param infos
     * @return
     */
    public static List<PushChangeInfo> infoToChangeInfo(List<PushInfo> infos) {
        if (infos == null || infos.size() == 0) {
            return null;
        }
        List<PushChangeInfo> changeInfos = new ArrayList<PushChangeInfo>(infos.size());
        for (PushInfo info : infos) {
            PushChangeInfo changeInfo = new PushChangeInfo();
            changeInfo.channel = info.channel;
            changeInfo.regIdOld = info.regIdOld;
            // regId and regIdOld both get the stored id, so each produced record reports the same
            // old and new id. Null or empty input gives null, not an empty list.
            changeInfo.regId = changeInfo.regIdOld;
            changeInfos.add(changeInfo);
        }
        return changeInfos;
    }

    /**
     * 推送通知跳转：国内版
     *
     * @param pushBean
     */
    public static void gotoActivity(Activity activity, PushBean pushBean) {
        //消息类型:1-直播间分享，2-活动分享，3-接单中心分享，4-im，5-个人主页，6-详情，7-首页
        if ("1".equals(pushBean.type) && !TextUtils.isEmpty(pushBean.rid)) {
            // 如果要进的房间id跟当前房间id一样,那么则不进房间
            if (!pushBean.rid.equals(Provider.readRoomId(activity))) {
                // Reached only when the target rid differs from the stored room id. If it is the
                // same room, nothing opens, but the statistic below is still recorded. The stored
                // room id is cleared before entering.
                Provider.writeRoomId("");
                SimpleRoomBean bean = new SimpleRoomBean();
                bean.setTplType(pushBean.tplType);
                bean.setUid(pushBean.uid);
                // tagId "201" sets the send-order type to "1"; any other tagId sets "0".
                bean.setIsSendOrderType("201".equals(pushBean.tagId) ? "1" : "0");
                IntentUtils.gotoRoomForOutsideRoom(activity, bean);
            }

        } else if ("2".equals(pushBean.type) && !TextUtils.isEmpty(pushBean.url)) {
            WebviewActivity.startWebViewActivity(activity, pushBean.title, pushBean.url, pushBean.alias, "", 0);
        } else if ("3".equals(pushBean.type)) {
            // 接单中心
            Routers.routeActivity(activity, Routers.Action.ACTION_RADIO_RECEIVEORDERCENTER, null);
        } else if ("4".equals(pushBean.type)) {
            // 打开IM
            if (UserInfoUtils.isLoginWithTips(activity)) {
                // IM opens only for a logged-in user. Otherwise a toast is shown and the main
                // activity is routed to.
                Intent intent = new Intent();
                intent.setAction(Routers.Action.ACTION_IM_CONVERSATION);
                intent.putExtra("targetId", pushBean.uid);
                intent.putExtra("SessionTypeEnum", 0);
                activity.startActivity(intent);
            } else {
                ToastUtils.showToast("请登录查看");
                Routers.routeActivity(activity, Routers.Action.ACTION_RMAIN_ACTIVITY, null);
            }
        } else if ("5".equals(pushBean.type)) {
            // A profile needs a uid. Without one, the main activity opens with a "user not found"
            // toast.
            if (!TextUtils.isEmpty(pushBean.uid)) {
                Intent intent = new Intent();
                intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
                intent.putExtra("uid", pushBean.uid);
                intent.putExtra("from", "1");
                Routers.routeActivity(activity, intent);
            } else {
                Routers.routeActivity(activity, Routers.Action.ACTION_RMAIN_ACTIVITY, null);
                ToastUtils.showToast("用户不存在");
            }
        } else if ("6".equals(pushBean.type)) {
            // Order details need an oid; otherwise the main activity opens.
            if (!TextUtils.isEmpty(pushBean.oid)) {
                Intent intent = new Intent();
                intent.setAction(Routers.Action.ACTION_ORDER_DETAILS_ACTIVITY);
                intent.putExtra("order_id", pushBean.oid);
                intent.putExtra("from", "1");
                Routers.routeActivity(activity, intent);
            } else {
                Routers.routeActivity(activity, Routers.Action.ACTION_RMAIN_ACTIVITY, null);
            }
        } else if ("7".equals(pushBean.type)) {
            Routers.routeActivity(activity, Routers.Action.ACTION_RMAIN_ACTIVITY, null);
        } else {
            // Unknown types also land here, as do type 1 with no rid and type 2 with no url.
            Routers.routeActivity(activity, Routers.Action.ACTION_RMAIN_ACTIVITY, null);
        }

        // Recorded on every path through this overload, including the same-room case where nothing
        // opens.
        StatiscProxy.clickStaticToNotification(pushBean.type, pushBean.rid, pushBean.url);
    }


    /**
     * Public and static. It is set to false after the first push payload is handled, and nothing
     * in this file sets it back. Later intents carrying pushJson are therefore ignored and return
     * false.
     */
    public static boolean isFirst = true;


    /**
     *  从大厅跳转到push详情：国内版
     * @param activity
     * @param intent
     * @return 是否用户点击推送进入启动页生命周期
     */
    public static boolean hallToPushDetial(Activity activity, Intent intent) {
        LogUtils.e("推送Push", "hallToPushDetial");
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("data");
            LogUtils.e("推送Push", "intent !=null" + "bundle=null" + (bundle == null) + "  isfisrst=" + isFirst);

            // All three conditions must hold. For example, a bundle without "pushJson", or a
            // second push after isFirst is cleared, falls through to false.
            if (bundle != null && bundle.containsKey("pushJson") && isFirst) {
                isFirst = false;
                LogUtils.e("推送Push", "no applaction to hall");
                String pushInfo = bundle.getString("pushJson");
                gotoActivity(activity, pushInfo);

                return true;
            }
        }
        return false;
    }




    /**
     * 打开启动页面
     *
     * @param activity
     * @param bundle
     */
    public static void goToSplash(Activity activity, Bundle bundle) {
        Intent intent = null;
        try {
            // The splash class is loaded by name. If it is absent, the exception is printed and
            // nothing starts. FLAG_ACTIVITY_NEW_TASK plus the MAIN action and LAUNCHER category
            // start it the way a launcher would.
            intent = new Intent(activity, Class.forName("cn.v6.garnetro.ui.phone.RSplashActivity"));
            if (bundle != null) {
                intent.putExtra("data", bundle);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * 推送通知跳转：国内版
     *
     * @param pushJson
     */
    public static void gotoActivity(Activity activity, String pushJson) {

        LogUtils.e("推送Push", "gotoActivity--" + pushJson);
        PushBean pushBean = null;
        // Empty or non-JSON input, or a failed parse, returns before navigating or recording any
        // statistic.
        if (!TextUtils.isEmpty(pushJson) && JsonParseUtils.isJson(pushJson)) {
            pushBean = JsonParseUtils.json2Obj(pushJson, PushBean.class);
        }
        if (pushBean == null) {
            return;
        }
        //消息类型:1-直播间分享，2-活动分享，3-接单中心分享，4-im，5-个人主页，6-详情，7-首页
        if ("1".equals(pushBean.type) && !TextUtils.isEmpty(pushBean.rid)) {
            if (!pushBean.rid.equals(Provider.readRoomId(activity))) {
                Provider.writeRoomId("");
                // Unlike the PushBean overload, the room bean is built from uid and rid only,
                // without tplType or tagId.
                SimpleRoomBean bean = IntentUtils.generateSimpleRoomBean(pushBean.uid, pushBean.rid);
                IntentUtils.gotoRoomForOutsideRoom(activity, bean);
            }
        } else if ("2".equals(pushBean.type) && !TextUtils.isEmpty(pushBean.url)) {
            IntentUtils.gotoEventWithTitle(activity, pushBean.url, pushBean.title);
        } else if ("3".equals(pushBean.type) || "4".equals(pushBean.type) || "5".equals(pushBean.type)
                || "6".equals(pushBean.type) || "7".equals(pushBean.type)) {
            // Types 3 to 7 are handled by the overload, which records the statistic itself.
            // Returning here keeps it from being recorded twice.
            gotoActivity(activity, pushBean);
            return;
        }

        // Reached for types 1 and 2 and for any unlisted type. An unlisted type navigates nowhere
        // here, while the PushBean overload would open the main activity for it.
        StatiscProxy.clickStaticToNotification(pushBean.type, pushBean.rid, pushBean.url);
    }

}
