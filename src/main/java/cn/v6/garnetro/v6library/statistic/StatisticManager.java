/*
 * Builds analytics events for page loads, clicks, page entries, watch time, list exposure and
 * sound settings, and sends each one as a request URL through NetworkServiceSingleton. Every
 * reporting method follows the same path. It collects name-value pairs, turns them into a URL with
 * UrlUtils.getUrl, and passes that URL to sendAsyncRequest with a main-looper Handler that only
 * calls the superclass. Shared inputs come from StatisticValue (watch id, current page, video
 * owner uid), the current user bean, and the "eventId" preference. The class's only state of its
 * own is loginFromModule, which the four-argument clickStatistic sets. Any exception while
 * building or sending is printed and the event is dropped.
 */
package cn.v6.garnetro.v6library.statistic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.statistic.bean.ShowAnchorBean;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A single shared instance is reached through getInstance; the class declares no constructor, so
 * the default public one still exists.
 */
public class StatisticManager {
    private final static String TAG = "StatisticManager";
    /**
     * Holds the page+module string recorded by the four-argument clickStatistic; it stays null
     * until that overload runs and is read back through getmLoginFromMoudle.
     */
    private String loginFromModule;

    /**
     * The holder's static field is built when getInstance first touches StatisticManagerHolder, so
     * every call returns the same object.
     */
    public static StatisticManager getInstance() {
        return StatisticManagerHolder.instance;
    }

    /**
     * Logs from_module and page, then delegates with an empty urll. As a result, the rid key is
     * sent only when the current page is "vplay" and a video owner uid is set.
     */
    public void pageStatistic(String from_module, String page, String pageid, String module, String page_num, String from_pageid, String from_rid, String rid) {
        LogUtils.e("统计", "--01--from_module:" + from_module);
        LogUtils.e("统计", "--01--page:" + page);
        pageStatistic(from_module, page, pageid, module, page_num, from_pageid, from_rid, rid, "");
    }

    /**
     * 页面访问统计
     *
     * @param from_module 来源模块
     * @param page        当前页面
     * @param pageid      页面ID
     * @param module      当前模块
     */
    public void pageStatistic(String from_module, String page, String pageid, String module, String page_num, String from_pageid, String from_rid, String rid, String urll) {
        // The rid argument goes out under the key "recid", while urll is what can supply the "rid"
        // key. The event name sent is "load".
        try {
            String data = "";
            // getUserBean is called once for the null check and once per field. Each value is
            // prefixed with "" so the JSON holds strings, for example uid 123 becomes "123".
            if (UserInfoUtils.getUserBean() != null) {
                JSONObject dataJson = new JSONObject();
                dataJson.put("uid", "" + UserInfoUtils.getUserBean().getId());
                dataJson.put("coinrank", "" + UserInfoUtils.getUserBean().getCoin6rank());
                dataJson.put("wealthrank", "" + UserInfoUtils.getUserBean().getWealthrank());
                // data is the user's uid and ranks as JSON. With no user bean it stays
                // "" and the key is still sent.
                data = dataJson.toString();
            }

            // Keys are added in a fixed order, and a null argument is passed to BasicNameValuePair
            // as is. "ver", "platform" and "project" carry the same constants in every stats event
            // of this class.
            List nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("uuid", "" + AppInfoUtils.getUUID()));
            nvps.add(new BasicNameValuePair("page", page));
            nvps.add(new BasicNameValuePair("pageid", pageid));
            nvps.add(new BasicNameValuePair("from_pageid", from_pageid));

            nvps.add(new BasicNameValuePair("event", "load"));
            nvps.add(new BasicNameValuePair("data", data));
            nvps.add(new BasicNameValuePair("from_module", from_module));
            nvps.add(new BasicNameValuePair("module", module));
            nvps.add(new BasicNameValuePair("page_num", page_num));
            nvps.add(new BasicNameValuePair("from_recid", from_rid));
            nvps.add(new BasicNameValuePair("recid", rid));
            nvps.add(new BasicNameValuePair("ver", "1.3"));
            nvps.add(new BasicNameValuePair("platform", "android"));
            nvps.add(new BasicNameValuePair("project", "radio"));
            // The "" + concatenation turns a null watch id into the text "null" rather than
            // dropping the key.
            nvps.add(new BasicNameValuePair("watchid", "" + StatisticValue.getInstance().getWatchid()));
            // The preference value is cast to String. If a non-String is stored under "eventId",
            // the cast throws and the catch below discards the whole event.
            nvps.add(new BasicNameValuePair("eventid", (String) SharedPreferencesUtils.get("eventId", "")));
            // 当前页面为 vplay 且有视频主 uid 时用它作 rid，否则用传入的 rid
            boolean isNeedRid = "vplay".equals(StatisticValue.getInstance().getCurrentPage());
            String ownerUid = StatisticValue.getInstance().getVideoOwnerUid();
            if (isNeedRid && !TextUtils.isEmpty(ownerUid)) {
                nvps.add(new BasicNameValuePair("rid", ownerUid));
            } else if (!TextUtils.isEmpty(urll)) {
                nvps.add(new BasicNameValuePair("rid", urll));
            }

            // All stats events except soundStatistic go to this same base URL. Only the "event"
            // value and the extra keys tell them apart.
            String url = UrlUtils.getUrl("https://stats.example/s.html", nvps);
            // The Handler is bound explicitly to the main looper, so it can be created from any
            // calling thread. Its handleMessage adds nothing, so any reply message is ignored.
            NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            }, url, "");
        } catch (Exception e) {
            // Failures from JSON building, the preference cast or the send are swallowed here. The
            // caller gets no signal and nothing is retried.
            e.printStackTrace();
        }
    }

    /**
     * Only this overload records loginFromModule, by plain concatenation. For example, page "home"
     * and module "banner" store "homebanner". The five- and six-argument overloads leave it
     * unchanged.
     */
    public void clickStatistic(String from_module, String page, String module, String pageid) {
        setmLoginFromMoudle(page + module);
        clickStatistic(from_module, page, module, pageid, "", "");
    }

    public String getmLoginFromMoudle() {
        return loginFromModule;
    }

    public void setmLoginFromMoudle(String mLoginFromMoudle) {
        this.loginFromModule = mLoginFromMoudle;
    }

    /**
     * 点击事件统计
     *
     * @param from_module 从哪个模块过来
     * @param page        当前页面
     * @param module      当前模块
     * @param pageid      页面ID
     * @param url         点击后Url
     */
    public void clickStatistic(String from_module, String page, String module, String pageid, String url) {
        // Same click event without a rid argument. The rid key is then present only when
        // StatisticValue has a video owner uid.
        clickStatistic(from_module, page, module, pageid, url, "");
    }

    /**
     * 点击事件统计
     *
     * @param from_module 哪个模块过来
     * @param page        当前页面
     * @param module      当前模块
     * @param pageid      页面ID
     * @param url         点击后Url
     * @param rid
     */
    public void clickStatistic(String from_module, String page, String module, String pageid, String url, String rid) {
        // Sends event "click". Unlike pageStatistic, there is no pageid-origin or page_num key,
        // and the clicked url may be added.
        try {
            String data = "";
            if (UserInfoUtils.getUserBean() != null) {
                JSONObject dataJson = new JSONObject();
                dataJson.put("uid", "" + UserInfoUtils.getUserBean().getId());
                dataJson.put("coinrank", "" + UserInfoUtils.getUserBean().getCoin6rank());
                dataJson.put("wealthrank", "" + UserInfoUtils.getUserBean().getWealthrank());
                data = dataJson.toString();
            }

            List nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("uuid", "" + AppInfoUtils.getUUID()));
            nvps.add(new BasicNameValuePair("page", page));
            nvps.add(new BasicNameValuePair("event", "click"));
            nvps.add(new BasicNameValuePair("data", data));
            nvps.add(new BasicNameValuePair("module", module));
            nvps.add(new BasicNameValuePair("ver", "1.3"));
            nvps.add(new BasicNameValuePair("from_module", from_module));
            nvps.add(new BasicNameValuePair("pageid", pageid));
            nvps.add(new BasicNameValuePair("platform", "android"));
            nvps.add(new BasicNameValuePair("project", "radio"));
            nvps.add(new BasicNameValuePair("eventid", (String) SharedPreferencesUtils.get("eventId", "")));
            nvps.add(new BasicNameValuePair("watchid", "" + StatisticValue.getInstance().getWatchid()));
            if (!TextUtils.isEmpty(url)) {
                // Only the path part of the clicked url is sent; UrlUtils encodes it, so its "/", "?"
                // and "&" cannot split the outer query string. An empty url omits the key.
                nvps.add(new BasicNameValuePair("url", getUrlPath(url)));
            }
            // Here the video owner uid takes priority on any current page, not just "vplay". The
            // rid argument is used only when no owner uid is set, and neither being present omits
            // the key.
            String ownerUid = StatisticValue.getInstance().getVideoOwnerUid();
            if (!TextUtils.isEmpty(ownerUid)) {
                nvps.add(new BasicNameValuePair("rid", ownerUid));
            } else if (!TextUtils.isEmpty(rid)) {
                nvps.add(new BasicNameValuePair("rid", rid));
            }

            String urlp = UrlUtils.getUrl("https://stats.example/s.html", nvps);
            NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            }, urlp, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getUrlPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            if (url.contains("//")) {
                String siteUrl = url.substring(url.indexOf("//") + "//".length());
                int firstIndex = siteUrl.indexOf("/");
                if (firstIndex != -1) {
                    return siteUrl.substring(firstIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 进入事件统计
     *
     * @param from_module    页面来源模块
     * @param page           来源页面
     * @param module         来源模块
     * @param recid          推荐ID
     * @param pageid         当前页面ID
     * @param topageid       想要去的页面ID
     */
    public void intoStatistic(String from_module, String page, String module, String recid, String pageid, String topageid, String rid) {
        // Sends event "in" with recid and topageid taken directly from the caller. Unlike click
        // and load events, rid here comes only from the argument, never from the video owner uid.
        try {
            String data = "";
            if (UserInfoUtils.getUserBean() != null) {
                JSONObject dataJson = new JSONObject();
                dataJson.put("uid", "" + UserInfoUtils.getUserBean().getId());
                dataJson.put("coinrank", "" + UserInfoUtils.getUserBean().getCoin6rank());
                dataJson.put("wealthrank", "" + UserInfoUtils.getUserBean().getWealthrank());
                data = dataJson.toString();
            }

            List nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("uuid", "" + AppInfoUtils.getUUID()));
            nvps.add(new BasicNameValuePair("page", page));
            nvps.add(new BasicNameValuePair("event", "in"));
            nvps.add(new BasicNameValuePair("data", data));
            nvps.add(new BasicNameValuePair("module", module));
            nvps.add(new BasicNameValuePair("ver", "1.3"));
            nvps.add(new BasicNameValuePair("recid", recid));
            nvps.add(new BasicNameValuePair("from_module", from_module));
            nvps.add(new BasicNameValuePair("pageid", pageid));
            nvps.add(new BasicNameValuePair("topageid", topageid));
            nvps.add(new BasicNameValuePair("platform", "android"));
            nvps.add(new BasicNameValuePair("project", "radio"));
            nvps.add(new BasicNameValuePair("watchid", "" + StatisticValue.getInstance().getWatchid()));
            nvps.add(new BasicNameValuePair("eventid", (String) SharedPreferencesUtils.get("eventId", "")));
            if (!TextUtils.isEmpty(rid)) {
                nvps.add(new BasicNameValuePair("rid", rid));
            }

            String url = UrlUtils.getUrl("https://stats.example/s.html", nvps);
            NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            }, url, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入事件统计
     *
     * @param from_module    页面来源模块
     * @param page           来源页面
     * @param module         来源模块
     * @param recid          推荐ID
     * @param pageid         当前页面ID
     * @param topageid       想要去的页面ID
     */
    public void intoStatistic(String from_module, String page, String module, String recid, String pageid, String topageid) {
        // Delegates with an empty rid, so the resulting entry event carries no rid key.
        intoStatistic(from_module, page, module, recid, pageid, topageid, "");
    }

    /**
     * 观看时长统计
     *
     * @param page        当前页面
     * @param from_module 来源模块
     * @param module      当前模块
     * @param pageid      页面ID
     * @param tm          观看时间
     * @param looktm
     */
    public void watchTimeStatistic(String page, String from_module, String module, String pageid, long tm, long looktm) {
        // tm 为 0 时不上报
        if (tm == 0) {
            return;
        }

        // Negative tm values pass the zero check and are sent. tm and looktm are sent as decimal
        // text, so 1500 becomes "1500".
        try {
            String data = "";
            if (UserInfoUtils.getUserBean() != null) {
                JSONObject dataJson = new JSONObject();
                dataJson.put("uid", "" + UserInfoUtils.getUserBean().getId());
                dataJson.put("coinrank", "" + UserInfoUtils.getUserBean().getCoin6rank());
                dataJson.put("wealthrank", "" + UserInfoUtils.getUserBean().getWealthrank());
                data = dataJson.toString();
            }

            List nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("uuid", "" + AppInfoUtils.getUUID()));
            // Uses event name "loop". This is the only event that carries tm and looktm, and it
            // has no rid argument.
            nvps.add(new BasicNameValuePair("event", "loop"));
            nvps.add(new BasicNameValuePair("page", page));
            nvps.add(new BasicNameValuePair("data", data));
            nvps.add(new BasicNameValuePair("from_module", from_module));
            nvps.add(new BasicNameValuePair("module", module));
            nvps.add(new BasicNameValuePair("pageid", pageid));
            nvps.add(new BasicNameValuePair("tm", "" + tm));
            nvps.add(new BasicNameValuePair("looktm", "" + looktm));
            nvps.add(new BasicNameValuePair("ver", "1.3"));
            nvps.add(new BasicNameValuePair("platform", "android"));
            nvps.add(new BasicNameValuePair("project", "radio"));
            nvps.add(new BasicNameValuePair("watchid", "" + StatisticValue.getInstance().getWatchid()));
            nvps.add(new BasicNameValuePair("eventid", (String) SharedPreferencesUtils.get("eventId", "")));
            // The rid key appears only when StatisticValue holds a non-empty video owner uid.
            String ownerUid = StatisticValue.getInstance().getVideoOwnerUid();
            if (!TextUtils.isEmpty(ownerUid)) {
                nvps.add(new BasicNameValuePair("rid", ownerUid));
            }
            String url = UrlUtils.getUrl("https://stats.example/s.html", nvps);
            NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            }, url, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音效系统统计
     *
     * @param uid
     * @param sound
     * @param reverb
     */
    public void soundStatistic(String uid, int sound, int reverb) {
        // Sends to UrlStrs.URL_INDEX_INFO instead of the stats URL. The target script is named by
        // the padapi value, and there is no uuid, data or watchid key.
        try {
            List nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("padapi", "coop/mobile/soundStatisCount.php"));
            nvps.add(new BasicNameValuePair("uid", uid));
            nvps.add(new BasicNameValuePair("sound", "" + sound));
            nvps.add(new BasicNameValuePair("reverb", "" + reverb));
            // The "" + concatenation converts whatever getCpuAbil returns to text, including
            // "null".
            nvps.add(new BasicNameValuePair("processor", "" + AppInfoUtils.getCpuAbil()));
            nvps.add(new BasicNameValuePair("androidversion", AppInfoUtils.getDeviceVersion()));
            nvps.add(new BasicNameValuePair("eventid", (String) SharedPreferencesUtils.get("eventId", "")));

            String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, nvps);
            NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            }, url, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打点列表上报
     *
     * @param uids
     */
    public void sendShowListStatistic(List<ShowAnchorBean> uids) {
        // A null or empty list returns before anything is logged or sent, so no empty showlist
        // event goes out.
        if (uids == null || uids.size() == 0) {
            return;
        }
        StringBuilder uidsBuilder = new StringBuilder();
        String module = null;
        String recid = null;
        // module and recid are taken from the first bean whose value is non-null and are not
        // overwritten by later beans. If every bean has null, the value stays null and is passed
        // to its pair as is.
        for (int i = 0; i < uids.size(); i++) {
            ShowAnchorBean bean = uids.get(i);
            if (module == null) {
                module = bean.getModule();
            }
            if (recid == null) {
                recid = bean.getRecid();
            }

            // The uids are joined with "|", with no separator after the last one. For example,
            // beans with uids 11, 22 and 33 give "11|22|33", and a single bean gives "11".
            uidsBuilder.append(bean.getUid());
            if (i < uids.size() - 1) {
                uidsBuilder.append("|");
            }
        }
        LogUtils.e("collectAnchorUid", "上报: " + uidsBuilder);
        try {
            String data = "";
            if (UserInfoUtils.getUserBean() != null) {
                JSONObject dataJson = new JSONObject();
                dataJson.put("uid", "" + UserInfoUtils.getUserBean().getId());
                dataJson.put("coinrank", "" + UserInfoUtils.getUserBean().getCoin6rank());
                dataJson.put("wealthrank", "" + UserInfoUtils.getUserBean().getWealthrank());
                data = dataJson.toString();
            }

            List nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("uuid", "" + AppInfoUtils.getUUID()));
            nvps.add(new BasicNameValuePair("event", "showlist"));
            // page and from_module come from StatisticValue rather than from arguments. pageid is
            // always sent empty for this event.
            nvps.add(new BasicNameValuePair("page", StatisticValue.getInstance().getRadioHomePage()));
            nvps.add(new BasicNameValuePair("data", data));
            nvps.add(new BasicNameValuePair("from_module", StatisticValue.getInstance().getFromPageModule()));
            nvps.add(new BasicNameValuePair("module", module));
            nvps.add(new BasicNameValuePair("pageid", ""));
            nvps.add(new BasicNameValuePair("ridlist", uidsBuilder.toString()));
            nvps.add(new BasicNameValuePair("recid", recid));
            nvps.add(new BasicNameValuePair("ver", "1.3"));
            nvps.add(new BasicNameValuePair("platform", "android"));
            nvps.add(new BasicNameValuePair("project", "radio"));
            nvps.add(new BasicNameValuePair("watchid", "" + StatisticValue.getInstance().getWatchid()));
            nvps.add(new BasicNameValuePair("eventid", (String) SharedPreferencesUtils.get("eventId", "")));

            String url = UrlUtils.getUrl("https://stats.example/s.html", nvps);
            NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            }, url, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The nested static holder defers creating the instance until getInstance first reads this
     * field.
     */
    private static class StatisticManagerHolder {
        static final StatisticManager instance = new StatisticManager();
    }
}
