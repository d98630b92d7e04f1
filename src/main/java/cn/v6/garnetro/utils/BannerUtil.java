/*
 * Routes a tap on a home banner by the bean's type string: "1" opens a live room, "2" opens a web
 * page or, for links containing ".apk", hands off to an installed app or the browser, and "3" and
 * "4" open other screens. The bean's clickable flag is the shared state. It is set false once a
 * game-parameter request has been issued, so a repeat tap only shows a toast. Both engine
 * callbacks set it back to true. Click statistics are recorded for room banners and for web-page
 * banners.
 */
package cn.v6.garnetro.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.v6.garnetro.bean.GameCenterBean;
import cn.v6.garnetro.engine.GameParamsEngine;
import cn.v6.garnetro.ui.phone.main.activity.ChannelRankActivity;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.PackageInfoUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;

public class BannerUtil {

    /**
     * Only static methods are offered, so no instances are created.
     */
    private BannerUtil() {

    }

    /**
     * 首页 banner 跳转逻辑
     */
    public static void onbannerClick(Activity context, final EventBean bean) {
        // A null bean is ignored without any message.
        if (bean == null) {
            return;
        }
        // The flag is false only while launchAppOrBrowser waits on the game-parameter engine, so a
        // second tap shows "opening" instead of issuing another request.
        if (!bean.isClickable()) {
            ToastUtils.showToast("正在打开...");
            return;
        }
        if ("1".equals(bean.getType())) {//房间直播
            // With an empty url no room opens, but the click statistic below is still recorded.
            if (!TextUtils.isEmpty(bean.getUrl())) {
                // The source module is set to the home page type plus "banner" before the room
                // opens, so the room's statistics carry it.
                StatisticValue.getInstance().setFromRoomPageModule(StatisticValue.getInstance().getHomeTypePage(), "banner");
                // A visible voice-chat float blocks entering any room; the method returns before
                // the statistic is recorded.
                if (FloatChatViewManager.isFloatViewVisible) {
                    ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
                    return;
                } else if (FloatRoomViewManager.isFloatViewVisible) {
                    // Passes true when the banner's url differs from the uid the floating room
                    // view is showing, and false when it is the same room.
                    FloatRoomViewManager.closeFloatView(!bean.getUrl().equals(FloatRoomViewManager.mCurUid));
                }
                // The banner url is passed as the room's first constructor argument, with template
                // type "3".
                SimpleRoomBean simpleRoomBean = new SimpleRoomBean(bean.getUrl(), "");
                simpleRoomBean.setTplType("3");
                IntentUtils.gotoRoomForOutsideRoom(context, simpleRoomBean);
                // The watch id is cleared only after the room intent has been sent.
                StatisticValue.getInstance().clearWatchid();
            }
            StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
                    StatisticValue.getInstance().getHomeTypePage(),
                    "banner",
                    "", "");
        } else if ("3".equals(bean.getType())) {
            IntentUtils.goToFindPlayFragment(context, -1);
        } else if ("2".equals(bean.getType())) {//h5活动链接
            String urlTemp = bean.getUrl();
            if (TextUtils.isEmpty(urlTemp)) {
                ToastUtils.showToast("找不到此链接");
                return;
            }
            // A match anywhere in the url, including the query, takes the app-or-browser path,
            // which records no click statistic.
            if (urlTemp.contains(".apk")) {
                launchAppOrBrowser(urlTemp, bean, context);
            } else {
                LogUtils.e("webview", "首页bannner   url:" + urlTemp);
                // Share text is written into the same bean that the web activity receives, so it
                // must be set before the start call.
                bean.setShareContent("来自于哈密");
                RecordWebviewActivity.startWebViewActivity(context, true, bean);
                StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
                        StatisticValue.getInstance().getHomeTypePage(),
                        "banner",
                        "", urlTemp);
            }
        } else if ("4".equals(bean.getType())) {
            ChannelRankActivity.startSelf(context);
        }
    }
    /**
     * Expects base?query#package. For the example above, url1 is everything before '?', type is
     * "1", gid is "1", and the package is the text after '#'. Without '#', the base url is opened
     * with a VIEW intent.
     */
    private static void launchAppOrBrowser(final String urlTemp, final EventBean bean, final Activity activity) {
        //url例子http://download.example/game.apk?type=1&classname=com.example.game.MainActivity&gid=1#com.example.game
        String urlA[] = urlTemp.split("#");
        // split takes a regex, so '?' must be escaped; '&' below is escaped the same way.
        String urlB[] = urlA[0].split("\\?");
        String url1 = urlB[0];
        String param = "";
        String[] params = {};
        // Without a query, params stays empty and tag, classname and gid all remain null.
        if (urlB.length > 1) {
            param = urlB[1];
            params = param.split("\\&");
        }
        String tag = null;
        String gid = null;
        String classname = null;
        // A repeated key overwrites the earlier value; replace strips every occurrence of the
        // prefix, not only the leading one.
        for (int i = 0; i < params.length; i++) {
            if (params[i].startsWith("type=")) {
                tag = params[i].replace("type=", "").trim();
            } else if (params[i].startsWith("classname=")) {
                classname = params[i].replace("classname=", "").trim();
            } else if (params[i].startsWith("gid=")) {
                gid = params[i].replace("gid=", "").trim();
            }
        }
        // Example: for "...game.apk?type=1&gid=1#com.example.game" the package checked is
        // "com.example.game"; with several '#', only the text between the first two is used.
        if (urlA.length > 1 && PackageInfoUtils.isAppInstalled(activity, urlA[1])) {
            //已安装应用，走应用逻辑
            if ("1".equals(tag)) {
                //有token和userid时获取游戏参数后打开
                String[] str = new String[3];
                // The request arguments are ordered token, user id, gid.
                final String token = Provider.readEncpass();
                str[0] = token;
                UserBean userBean = UserInfoUtils.getUserBean();
                // Without a logged-in user or stored token the method returns silently, sends no
                // request and leaves the bean clickable.
                if (userBean == null || token == null) {
                    return;
                }
                if (userBean == null || TextUtils.isEmpty(userBean.getId())) {
                    str[1] = "";
                } else {
                    str[1] = userBean.getId();
                }
                if (str[1] == null) {
                    return;
                }
                str[2] = gid;
                GameCenterBean gameCenterBean = new GameCenterBean();
                gameCenterBean.setPackagename(urlA[1]);
                gameCenterBean.setClassname(classname);
                // The callback uses the returned action if there is one, otherwise an explicit
                // component built from package and classname.
                GameParamsEngine gameParamsEngine = new GameParamsEngine(new GameParamsEngine.CallBack() {

                    @Override
                    public void onGetParams(GameCenterBean gameCenterBean, String param, String contentJsonData) {
                        bean.setClickable(true);
                        String action = gameCenterBean.getAction();
                        Intent intent = new Intent();
                        if (!TextUtils.isEmpty(action)) {
                            intent.setAction(action);
                        } else {
                            intent.setComponent(new ComponentName(gameCenterBean.getPackagename(), gameCenterBean.getClassname()));
                        }
                        if (!TextUtils.isEmpty(contentJsonData)) {
                            // The JSON payload is added only when non-empty, keyed by the
                            // parameter name the engine returns.
                            intent.putExtra(param, contentJsonData);
                        }
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onGetFail(String result) {
                        bean.setClickable(true);
                        // The failure text is shown only while the activity is still alive.
                        if (!activity.isFinishing()) {
                            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The bean is locked right after the request is issued; only onGetParams or
                // onGetFail unlock it.
                gameParamsEngine.getGameParams(gameCenterBean, str);
                bean.setClickable(false);
            } else {
                //直接按包名打开应用
                Intent appIntent = activity.getPackageManager().getLaunchIntentForPackage(urlA[1]);
                if (appIntent != null) {
                    // setFlags replaces all flags on the launch intent; if the package has no
                    // launch intent nothing happens.
                    appIntent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                    activity.startActivity(appIntent);
                }
            }
        } else {
            //未安装应用，走浏览器
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url1);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }
}
